/*
 * Shows a titled section with a horizontal row of selectable tabs (SelectionItem) above a
 * horizontal row of goods (HomeItem) from the selected tab. setData takes a SelectionBean, marks
 * its first tab selected and fills both rows. Tapping a tab clears every isClick flag, sets the
 * flag on the tapped tab, and swaps the goods row to that tab's list. Tapping a goods item opens
 * its detail page by id, and the "more" button jumps using the bean's targetType and url.
 * titleList and goodsList must stay equal to what each adapter shows, because the click handlers
 * index them by adapter position.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.main.page_home.home.bean.SelectionBean;
import com.talravex.huaihai.main.page_home.home.bean.SelectionItem;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeWeekAdapter;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeWeekTitleAdapter;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class HomeWeekView extends BaseXViewGroup {

    private TextView tv_title;                      //标题
    private LinearLayout tv_btn_more;                    //字 更多
    private RecyclerView rc_Title;                  //头RV
    private HomeWeekTitleAdapter titleAdapter;      //头Adapter
    private List<SelectionItem> titleList;          //头List

    private RecyclerView rc_Goods;                  //底RV
    private HomeWeekAdapter goodsApater;            //底Adapter
    private List<HomeItem> goodsList;               //底List

    /**
     * Read by the "more" button for targetType and url; it is null until setData runs.
     */
    private SelectionBean data;                     //顶部RVData

    //构造方法
    public HomeWeekView(Context context) {
        super(context);
    }
    public HomeWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        //顶部RVList、Adapter
        titleList = new ArrayList<>();
        titleAdapter = new HomeWeekTitleAdapter(titleList);

        //底部RVList、Adapter
        goodsList = new ArrayList<>();
        goodsApater = new HomeWeekAdapter(goodsList);

        // The section stays hidden until setData fills it.
        setVisibility(GONE);
    }

    @Override
    public void iniView() {
        super.iniView();

        //标题
        tv_title = findViewById(R.id.tv_title);

        //更多
        tv_btn_more = findViewById(R.id.tv_btn_more);

        //顶部RV 初始化相关
        rc_Title = findViewById(R.id.rc_Title);

        //底部RV 初始化相关
        rc_Goods = findViewById(R.id.rc_goods);
        rc_Goods.setAdapter(goodsApater);
        // A span count of 1 with HORIZONTAL orientation gives a single row that scrolls sideways.
        rc_Goods.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        rc_Goods.setNestedScrollingEnabled(false);

        //顶部RV 初始化相关
        rc_Title.setAdapter(titleAdapter);
        rc_Title.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        rc_Title.setNestedScrollingEnabled(false);

        // Hidden again after layout setup; only setData makes the section visible.
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        //点击：更多
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipNotif(getContext(), data.targetType, data.url);
            }
        });

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag on every tab, so after this handler only the tapped tab is
                // marked.
                for (int i = 0; i < titleList.size(); i++) {
                    SelectionItem selectionItem = titleList.get(i);
                    selectionItem.isClick = false;
                }
                SelectionItem selectionItem = titleList.get(position);
                selectionItem.isClick = true;

                // A full refresh rebinds both the previously selected tab and the new one.
                titleAdapter.notifyDataSetChanged();

                // goodsList must follow the adapter's data so the goods click handler below
                // resolves the right id.
                goodsList = titleList.get(position).list;
                goodsApater.setNewData(goodsList);
            }
        });

        goodsApater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsList, which is the list most recently handed to
                // goodsApater.
                GoodsDetailActivity.start(getContext(), goodsList.get(position).id);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_week_goods;  //布局
    }




    public void setData(SelectionBean selectionBean){
        this.data = selectionBean;

        // Adopts the bean's list as the tab list, so tab clicks now index this list rather than
        // the one from iniCreate.
        titleList = selectionBean.data;
        tv_title.setText(selectionBean.name);

        // Requires at least one tab, because get(0) on an empty list throws
        // IndexOutOfBoundsException; the first tab starts selected and supplies the initial goods.
        titleList.get(0).isClick = true;
        goodsList = titleList.get(0).list;

        titleAdapter.setNewData(titleList);
        goodsApater.setNewData(goodsList);

        setVisibility(VISIBLE);
    }


    /**
     * Exposes the tab RecyclerView to callers; getRe below does the same for the goods row.
     */
    public RecyclerView getReTop(){

        return rc_Title;
    }

    public RecyclerView getRe(){
        return rc_Goods;

    }

}
