/*
 * Shows the list of full combinations as a paged list with pull-to-refresh and load-more, built on
 * BaseLitsViewGroup. The base class gets a FullListAdapter over an empty FullListBean list, and
 * httpRequestData fetches a given page. A 200 response hands the page's data, current_page and
 * last_page to simpleRequestData, any other code shows the server's message, and a network failure
 * only hides the loading state.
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
import com.talravex.huaihai.main.page_home.full_list.adapter.FullListAdapter;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;

import java.util.ArrayList;

public class FullListView extends BaseLitsViewGroup {
    public FullListView(Context context) {
        super(context);
    }

    public FullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {

        // Starts empty; rows are supplied later by simpleRequestData from each successful page.
        return new FullListAdapter(new ArrayList<FullListBean>());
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
        // Unlike FullDelListView, the request takes only the page number, so no setup call is
        // needed before loading.
        CommonApi.buildFullCombinationList(page).submit(new RequestBack<ResponseData<XPageData<FullListBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageData<FullListBean>> responseData) {
                hideLoading();
                if (responseData.getCode() == 200) {
                    simpleRequestData(responseData.getContent().data,responseData.getContent().current_page,responseData.getContent().last_page);
                } else {
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // The error is not shown to the user; only the loading indicator is cleared.
                hideLoading();

            }
        });
    }
}
