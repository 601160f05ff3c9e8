/*
 * Shows a row of up to four tabs above a horizontal goods list and reloads the goods when a
 * different tab is chosen. setTitleData trims the tabs to four, marks the first as chosen and
 * fetches its goods. Tapping another tab clears every isChack flag, sets the tapped one and
 * fetches that tab's goods_package_id. getRecommendedFloor shows a spinner, asks for the first
 * page of up to 50 goods and replaces goodsList with the reply; tapping a goods item opens its
 * detail page by id.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeHuaihaiAdapter;
import com.talravex.huaihai.main.page_home.home.view.adapter.HomeHuaihaiTopAdapter;
import com.talravex.huaihai.main.page_home.home.view.but.HomeButTitleInfo;
import com.talravex.huaihai.module.goods.GoodsDetailActivity;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页分类推荐商品 view
 */

public class HomeHuaihaiView extends BaseXViewGroup {

    private RecyclerView huaihai_top_re,huaihai_list_re;
    private ProgressBar huaihai_list_loading;

    /**
     * Tabs shown by topAdapter; setTitleData checks the first, and clicks keep a single tab
     * checked.
     */
    private List<HomeButTitleInfo> topList;
    private HomeHuaihaiTopAdapter topAdapter;

    /**
     * Replaced by each response, so item clicks index the list the adapter is showing.
     */
    private List<Goods> goodsList;
    private HomeHuaihaiAdapter goodsAdapter;
    
    public HomeHuaihaiView(Context context) {
        super(context);
    }

    public HomeHuaihaiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHuaihaiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeHuaihaiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_huaihai;
    }

    @Override
    public void iniCreate(Context mContext) {
        super.iniCreate(mContext);
        topList = new ArrayList<>();
        topAdapter = new HomeHuaihaiTopAdapter(topList);

        goodsList = new ArrayList<>();
        goodsAdapter = new HomeHuaihaiAdapter(goodsList);
    }

    @Override
    public void iniView() {
        super.iniView();
        huaihai_list_loading = findViewById(R.id.huaihai_list_loading);
        huaihai_top_re = findViewById(R.id.huaihai_top_re);
        huaihai_top_re.setAdapter(topAdapter);
        // Four columns, matching the four-tab cap in setTitleData.
        huaihai_top_re.setLayoutManager(new GridLayoutManager(getContext(),4));

        huaihai_list_re = findViewById(R.id.huaihai_list_re);
        huaihai_list_re.setAdapter(goodsAdapter);
        // Goods scroll horizontally in one row.
        huaihai_list_re.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
    }

    @Override
    protected void initListener() {
        super.initListener();
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the tab already chosen does nothing, so it sends no repeat request.
                if(topList.get(position).isChack)
                    return;

                // Clears every tab's flag before setting the tapped one, so exactly one stays
                // checked.
                int i = 0;
                while (i< topList.size()){
                    topList.get(i).isChack = false;
                    i=i+1;
                }

                topList.get(position).isChack = true;
                topAdapter.notifyDataSetChanged();

                getRecommendedFloor(topList.get(position).goods_package_id);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads goodsList, which getRecommendedFloor keeps equal to the adapter's data.
                GoodsDetailActivity.start(getContext(),goodsList.get(position).getId());
            }
        });
    }

    /**
     * 设置top 数据
     */
    public void setTitleData(List<HomeButTitleInfo> topList){

        // Any exception while applying the tabs hides the whole view.
        try {
            if(ListUtils.isEmpty(topList)){
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            // Keeps only the first four tabs; e.g. six tabs become indexes 0 to 3. subList is a
            // view of the caller's list, so flags set below change that list too.
            if(topList.size()>4)
                topList = topList.subList(0,4);

            this.topList = topList;
            // The first tab starts checked and its goods load right away.
            this.topList.get(0).isChack = true;
            topAdapter.setNewData(this.topList);
            getRecommendedFloor(this.topList.get(0).goods_package_id);
        }catch (Exception e){
            setVisibility(GONE);
        }
    }

    /**
     * 获取商品
     * @param goods_package_id 商品包id
     */
    public void getRecommendedFloor(int goods_package_id){
        // Spinner shows until onFinish; every call asks for page 1 with up to 50 items, so no
        // further pages are loaded here.
        huaihai_list_loading.setVisibility(VISIBLE);
        Map<String ,Object> map = new HashMap<>();
        // client_type 1, the fixed page values and the package id go out as request parameters.
        map.put("client_type",1);
        map.put("pageNumber",1);
        map.put("goods_package_id",goods_package_id);
        map.put("pageSize",50);
        OKHttp.get(map, "https://pc.shop.example/api/promotion/ad/intact/recommended_get_goods", new StringCallBack<HttpRoot<XPageData<Goods>>>(getContext()) {
            @Override
            public void onFinish() {
                // Hides the spinner once the request finishes.
                huaihai_list_loading.setVisibility(GONE);
            }

            @Override
            public void onSuccess(Response<HttpRoot<XPageData<Goods>>> response) {
                // Swaps in the new page so item clicks read the same list the adapter now shows.
                goodsList = response.body().content.data;
                goodsAdapter.setNewData(goodsList);
            }
        });
    }
}
