/*
 * Shows a paged, refreshable list of offline orders. The base list view calls httpRequestData with
 * a page number. That method turns the current PostSearch filter into query parameters, fetches
 * the page over OKHttp and hands the rows and page bounds back through simpleRequestData. upData
 * swaps in a new filter and restarts loading from the top.
 */
package com.talravex.huaihai.main_driver.xianx_list.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.PostSearch;
import com.talravex.huaihai.bean.driver_bean.DriverOrderBean;
import com.talravex.huaihai.main_driver.xianx_list.adapter.XianxOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XianxOrderListView extends BaseLitsViewGroup {
    /**
     * Current search filter; null until upData sets it or the first request fills it with a
     * default PostSearch.
     */
    private PostSearch postSearch;

    public XianxOrderListView(@NonNull Context context) {
        super(context);
    }

    public XianxOrderListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XianxOrderListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XianxOrderListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new XianxOrderAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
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
        // A null filter, including one passed to upData, is replaced by a default PostSearch so
        // the field reads below cannot throw.
        if (postSearch == null) {
            postSearch = new PostSearch();
        }
        Map<String, Object> map = new HashMap<>();
        // Only page changes between load-more calls; every other parameter is read from the same
        // filter, so paging stays within one search.
        map.put("page", page);
        map.put("page_size", postSearch.page_size);
        map.put("pay_status", postSearch.string_type);
        map.put("order_number", postSearch.edt_ddh);
        map.put("business_name", postSearch.edt_dwm);
        map.put("start_time", postSearch.start_time);
        map.put("end_time", postSearch.end_time);
        OKHttp.get(map, "https://pc.example/api/offlineOrder/orderList", new StringCallBack<HttpRoot<XPageData<DriverOrderBean>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<DriverOrderBean>>> response) {
                // Unwraps body, then content, and passes its rows with current_page and last_page
                // to the base list's paging handler.
                simpleRequestData(response.body().content.data, response.body().content.current_page, response.body().content.last_page);
            }

            @Override
            public void onFinish() {
                // onFinish runs after success and failure alike, so the loading indicator is
                // cleared whatever the outcome.
                hideLoading();
            }
        });
    }

    /**
     * Stores the new filter before refreshLoading so the refresh request it starts reads these
     * values.
     */
    public void upData(PostSearch postSearch) {
        this.postSearch = postSearch;
        refreshLoading();
    }
}
