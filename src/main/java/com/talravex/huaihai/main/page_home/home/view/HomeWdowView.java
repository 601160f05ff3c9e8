/*
 * Shows a three-column grid of HomeBanner entries and opens each entry's target through
 * SkipTools.newSkipAdv when it is tapped. iniCreate builds the list and adapter, and iniView
 * attaches them to the RecyclerView and hides the view. initListener wires the taps, and setData
 * later swaps in new data, showing the view only when that data is non-empty. The click handler
 * reads beanList, so setData must replace that field along with the adapter's data or tap
 * positions would point at the wrong entries.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.main.page_home.home.bean.HomeBanner;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeWdowAdapter;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.List;

public class HomeWdowView extends BaseXViewGroup {


    private RecyclerView view_wdow_re;             //RV
    private List<HomeBanner> beanList;             //RV List
    private HomeWdowAdapter adapter;               //RV Adapter

    //构造方法
    public HomeWdowView(Context context) {
        super(context);
    }
    public HomeWdowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public HomeWdowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        //RV List、Adapter
        beanList = new ArrayList<>();
        // The adapter starts on this empty list; iniView attaches it, so iniCreate has to run
        // first.
        adapter = new HomeWdowAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();

        //RV 初始化相关
        view_wdow_re = findViewById(R.id.view_wdow_re);
        view_wdow_re.setAdapter(adapter);
        // Three columns: seven entries, for example, lay out as rows of 3, 3 and 1.
        view_wdow_re.setLayoutManager(new GridLayoutManager(getContext(),3));
        // The grid does not take part in nested scrolling with an enclosing scroller.
        view_wdow_re.setNestedScrollingEnabled(false);

        // Stays hidden until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes beanList, which setData keeps equal to the list handed to
                // the adapter.
                HomeBanner homeBanner = beanList.get(position);
                SkipTools.newSkipAdv(getContext(), homeBanner);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_wdow;  //布局
    }




    public void setData(List<HomeBanner> beanList){
        // The field is replaced before the emptiness check, so it also changes when the view is
        // about to be hidden.
        this.beanList = beanList;

        // When ListUtils.isEmpty reports the list empty, the view hides and the adapter keeps
        // showing its previous items.
        if(ListUtils.isEmpty(beanList)){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        adapter.setNewData(this.beanList);
    }

}
