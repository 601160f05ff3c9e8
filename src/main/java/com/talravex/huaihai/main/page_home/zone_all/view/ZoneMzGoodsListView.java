/*
 * A paged, pull-to-refresh goods list like the general goods list, except that it requests pages
 * through buildGetMzGoodsList. The filter comes from upData as a GoodsWords. Each page request
 * made by the base list group goes to httpRequestData, and the rows with pageNumber and totalPage
 * return through simpleRequestData. Backdrop, header and footer are transparent, with C2-coloured
 * text.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneGoodsAdapter;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;

public class ZoneMzGoodsListView extends BaseLitsViewGroup {

    /**
     * The filter sent with every page request. It is null until upData runs, and while it is null
     * no request is made.
     */
    private GoodsWords words;


    public ZoneMzGoodsListView(Context context) {
        super(context);
    }

    public ZoneMzGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneMzGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneMzGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isErr() {
        return false;
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());
    }

    @Override
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int pageNum) {
        // Without a filter the method only ends loading, so the loading state does not hang.
        if (words == null) {
            hideLoading();
            return;
        }

        CommonApi.buildGetMzGoodsList(pageNum, words).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> rb) {
                hideLoading();
                if (rb.getCode() == 200) {
                    // Sends the rows and the pageNumber and totalPage paging values to the base
                    // list.
                    simpleRequestData(rb.getContent().list, rb.getContent().pageNumber, rb.getContent().totalPage);
                } else {
                    // A non-200 code shows up as an empty page with paging 0 and 0, plus a toast
                    // of the server's message.
                    simpleRequestData(new ArrayList<>(), 0, 0);
                    ToastUtils.show(rb.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // On network failure the method just stops loading; existing rows stay.
                hideLoading();
            }
        });
    }

    /**
     * Stores the new filter, then restarts loading through refreshLoading.
     */
    public void upData(GoodsWords gw) {
        this.words = gw;
        refreshLoading();
    }
}
