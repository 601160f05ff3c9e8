/*
 * Shows a coupon zone page: a coupon view above a goods list, both inside one pull-to-refresh
 * layout that takes the optional background colour. initData loads the coupons and the first page
 * of goods, and a pull reloads both of them again. Tapping a child view in a goods row passes the
 * tapped view and its Goods to GoodsItemGo for handling.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneCouponGoodsView;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneCouponView;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class ZoneCouponsFragment extends ZoneBaseFragment {

    /**
     * Colour string from the arguments; null or empty leaves the background unchanged.
     */
    private String color;

    private SmartRefreshLayout zone_coupon_refresh;
    private ZoneCouponView zone_coupon_view;
    private ZoneCouponGoodsView zone_goods_view;

    public static ZoneCouponsFragment newInstance(String color) {
        Bundle args = new Bundle();
        args.putSerializable("color", color);
        ZoneCouponsFragment view = new ZoneCouponsFragment();
        view.setArguments(args);
        return view;
    }

    @Override
    protected void initCreate(View contentView) {
        super.initCreate(contentView);
        Bundle args = getArguments();
        if (args != null) {
            color = (String) args.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        zone_coupon_refresh = (SmartRefreshLayout) findViewById(R.id.zone_coupon_refresh);
        zone_coupon_view = (ZoneCouponView) findViewById(R.id.zone_coupon_view);
        zone_goods_view = (ZoneCouponGoodsView) findViewById(R.id.zone_goods_view);
        // The goods view receives this fragment, an empty GoodsWords filter and the shared refresh
        // layout, so that it is set up before any loading starts.
        zone_goods_view.setFragment(this);
        zone_goods_view.setGoodsWords(new GoodsWords());
        zone_goods_view.setSmartRefreshLayout(zone_coupon_refresh);
        if (!TextUtils.isEmpty(color)) {
            zone_coupon_refresh.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        zone_coupon_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A single pull refreshes both views, so coupons and goods come back together.
                zone_coupon_view.getCoupenList();
                zone_goods_view.refresh();
            }
        });
        zone_goods_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the goods adapter's data list, so it picks the Goods shown in
                // the tapped row.
                final Goods bean = (Goods) zone_goods_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(getContext(), view, bean);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The first load uses refreshLoading on the goods view, while a later pull uses refresh.
        zone_coupon_view.getCoupenList();
        zone_goods_view.refreshLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_coupons;
    }

}
