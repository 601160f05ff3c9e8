/*
 * Shows paged goods from the click-log API in a three-column grid with refresh and load-more
 * enabled. setData stores the query type and goods id in fields and starts a reload. Each page
 * request then reads those fields, so all pages of one load share the same type and id until
 * setData is called again.
 */
package com.talravex.huaihai.module.goods.lishi_list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;

import java.util.ArrayList;

public class GoodsLisListView extends BaseLitsViewGroup {
    /**
     * type starts at 2, the same value the left tab passes.
     */
    private int type = 2,goodsId;

    public GoodsLisListView(Context context) {
        super(context);
    }

    public GoodsLisListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsLisListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsLisListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GdelLisAdapter(new ArrayList<>());
    }

    @Override
    protected RecyclerView.LayoutManager setLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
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
    protected void httpRequestData(int page) {
        // Arguments are evaluated when the request is built, so a later setData does not change a
        // request already sent.
        CommonApi.buildGoodsClickLog(page, type, goodsId).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> responseData) {
                // Loading is hidden on both success and failure; a non-200 code adds no items.
                hideLoading();
                if(responseData.getCode() == 200){
                    // Passes the page's list, together with the server's page number and total
                    // page count, to the base class's paging.
                    simpleRequestData(responseData.getContent().list,responseData.getContent().pageNumber, responseData.getContent().totalPage);
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    public void setData(int type,int goodsId){
        this.type = type;
        this.goodsId = goodsId;
        refreshLoading();
    }
}
