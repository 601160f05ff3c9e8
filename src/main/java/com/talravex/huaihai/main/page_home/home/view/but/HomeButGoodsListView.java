/*
 * A home-page section combines a horizontal tab row of goods packages with a two-column grid of
 * HomeButGoodsAdapter items. Choosing a tab marks it selected and stores its goods_package_id in
 * type. The choice goes to the host through callback code 100, and the host loads goods and passes
 * each page back through simpleRequestData. The grid's adapter owns itemList, and every change to
 * it happens through adapter.getData(), so click positions index the same list.
 */
package com.talravex.huaihai.main.page_home.home.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.goods_list.GoodsAddPop;
import com.talravex.huaihai.main.page_home.home.XNewHomeFragment;
import com.talravex.huaihai.main.page_home.home.x_bean.HomeButListBase;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeButGoodsListView extends BaseXViewGroup {
    /**
     * This is the same list object the adapter holds as its data, so clear and addData on
     * adapter.getData() also change this list.
     */
    private List<HomeButListBase> itemList;
    private HomeButGoodsAdapter adapter;
    /**
     * setTitleData replaces this field and hands the same list to titleAdapter, so the click
     * handler and the adapter read the same entries.
     */
    private List<HomeButTitleInfo> titleList;
    private HomeButTitleAdapter titleAdapter;
    private RecyclerView tjbut_re;
    private RecyclerView tjbut_title_re;
    private XNewHomeFragment xNewHomeFragment;
    /**
     * page is the last page number taken in by simpleRequestData. type is the goods_package_id of
     * the selected tab, which callers read to build requests.
     */
    private int page = 0;
    private int type = 0;

    public HomeButGoodsListView(Context context) {
        super(context);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        itemList = new ArrayList<>();
        adapter = new HomeButGoodsAdapter(itemList);
        titleList = new ArrayList<>();
        titleAdapter = new HomeButTitleAdapter(titleList);
    }

    @Override
    public void iniView() {
        super.iniView();
        tjbut_re = findViewById(R.id.tjbut_re);
        tjbut_re.setAdapter(adapter);
        // The goods grid uses two columns, and nested scrolling is disabled, so the outer page
        // scrolls and this list does not.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        tjbut_re.setLayoutManager(layoutManager);
        tjbut_re.setNestedScrollingEnabled(false);

        tjbut_title_re = findViewById(R.id.tjbut_title_re);
        tjbut_title_re.setAdapter(titleAdapter);
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        tjbut_title_re.setLayoutManager(titleLayoutManager);
        tjbut_title_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tab tap clears every selection flag, marks the tapped tab and records its package id
        // as type. It then shows the fragment's loading view, if a fragment was set, and asks the
        // host through code 100 to load that package.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < titleList.size(); i++) {
                    titleList.get(i).isChack = false;
                }
                HomeButTitleInfo homeButTitleInfo = titleList.get(position);
                homeButTitleInfo.isChack = true;
                type = homeButTitleInfo.goods_package_id;
                if(xNewHomeFragment!=null){
                    xNewHomeFragment.showLoadingView();
                }
                getListener().onCallback(100,homeButTitleInfo);
                titleAdapter.notifyDataSetChanged();
            }
        });
        // Child ids come from HomeButGoodsAdapter.setGoods. Banner items register only their image
        // id, which no case here handles.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.home_but_lyout:
                        Goods goods = itemList.get(position).goodsList;
                        // A goods id of 0 shows a toast and opens no detail page.
                        if (goods.getId() == 0) {
                            ToastUtils.show("\u672a\u67e5\u8be2\u5230\u5546\u54c1\u4fe1\u606f");
                            return;
                        }
                        GoodsDetailActivity.start(getContext(), goods.getId());
                        break;
                    case R.id.home_but_add:
                        Goods up_goods = itemList.get(position).goodsList;
                        // The add popup opens only for a quantity above zero. Otherwise a fixed
                        // message is shown as a toast.
                        if (up_goods.getQuantity()>0) {
                            GoodsAddPop pop = new GoodsAddPop(getContext(), GoodsAddPop.setData(up_goods));
                            pop.show();
                        } else {
                            ToastUtils.show("\u6682\u65e0\u5e93\u5b58");
                        }
                        break;
                }
            }
        });
    }

    public int getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The first tab is selected automatically, the goods grid is shown, and a load of that package
     * is requested with callback code 100. Any exception in this block resets the tabs to an empty
     * list and hides the grid. That includes a null or empty list, since get(0) then throws.
     */
    public void setTitleData(XNewHomeFragment xNewHomeFragment,List<HomeButTitleInfo>  titleList) {
        this.titleList = titleList;
        this.xNewHomeFragment = xNewHomeFragment;
        try{
            titleList.get(0).isChack = true;
            titleAdapter.setNewData(this.titleList);
            tjbut_re.setVisibility(VISIBLE);
            HomeButTitleInfo homeButTitleInfo = titleList.get(0);
            type = homeButTitleInfo.goods_package_id;
            getListener().onCallback(100,homeButTitleInfo);
        }catch (Exception e){
            this.titleList=new ArrayList<>();
            titleAdapter.setNewData(this.titleList);
            tjbut_re.setVisibility(GONE);
        }

    }

    /**
     * A null result clears the grid and disables load-more while page stays unchanged. Otherwise
     * page becomes newPage, and load-more stays on only while newPage is below totalPage. Page 1
     * or lower replaces the data, and later pages append. For example, with totalPage 3, page 1
     * replaces the data with load-more on, and page 3 appends with load-more off. The raw list
     * must hold HomeButListBase items.
     */
    public void simpleRequestData(List goodsList, int newPage, int totalPage, SmartRefreshLayout smartRefreshLayout) {
        if (goodsList == null) {//当前请求结果为空
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            smartRefreshLayout.setEnableLoadMore(false);
            return;
        }
        page = newPage;
        if (newPage >= totalPage) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
        }
        if (newPage <= 1) {
            adapter.getData().clear();
            adapter.addData(goodsList);
        } else {
            adapter.addData(goodsList);
        }
    }
}
