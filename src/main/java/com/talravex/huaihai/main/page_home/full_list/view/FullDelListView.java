/*
 * Shows one combination's goods as a paged list with pull-to-refresh and load-more, built on
 * BaseLitsViewGroup. The base class is given a FullDelAdapter over an empty Goods list, and
 * httpRequestData fetches a page for the id stored by setIds, handing the page's data,
 * current_page and last_page to simpleRequestData. combinationId stays 0 until setIds is called,
 * so callers must set it before the list can load the right goods.
 */
package com.talravex.huaihai.main.page_home.full_list.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.full_list.adapter.FullDelAdapter;

import java.util.ArrayList;

public class FullDelListView extends BaseLitsViewGroup {
    public FullDelListView(Context context) {
        super(context);
    }

    public FullDelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullDelListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {

        return new FullDelAdapter(new ArrayList<Goods>());
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }

    @Override
    protected void httpRequestData(int page) {
        // Both combinationId and the page number go into the request; a non-200 code shows the
        // server's message and does not call simpleRequestData, so the list keeps its current
        // rows.
        CommonApi.buildFullCombinationInfo(combinationId,page).submit(new RequestBack<ResponseData<XPageData<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<Goods>> responseData) {
                hideLoading();
                if (responseData.getCode() == 200) {
                    simpleRequestData(responseData.getContent().data,responseData.getContent().current_page,responseData.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only clears the loading state; no message reaches the user.
                hideLoading();

            }
        });
    }
    private int combinationId;
    public void setIds(int combinationId){
        // The id is stored before refreshLoading so that any reload it starts requests the new
        // combination.
        this.combinationId=combinationId;
        refreshLoading();
    }
}
