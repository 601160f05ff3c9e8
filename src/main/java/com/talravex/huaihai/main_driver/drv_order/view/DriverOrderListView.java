/*
 * Shows a paged, refreshable list of orders fetched from the order-list API, filtered by a
 * PostSearch. upData stores the filter and starts a refresh; the base class then calls
 * httpRequestData with a page number, and the response's data, current page and last page go back
 * to it through simpleRequestData. Loading is hidden when each request finishes.
 */
package com.talravex.huaihai.main_driver.drv_order.view;

import android.content.Context;
import android.util.AttributeSet;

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
import com.talravex.huaihai.main_driver.drv_order.adapter.DriverOrderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DriverOrderListView extends BaseLitsViewGroup {
    /**
     * Filter for every request; null until upData is called, in which case httpRequestData falls
     * back to a default PostSearch.
     */
    private PostSearch postSearch;

    public DriverOrderListView(Context context) {
        super(context);
    }

    public DriverOrderListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DriverOrderListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DriverOrderListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts empty; rows come only from simpleRequestData.
        return new DriverOrderAdapter(new ArrayList<DriverOrderBean>());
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
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected void httpRequestData(int page) {
        // Creating a default filter here keeps a request made before any upData call from throwing
        // on postSearch fields.
        if (postSearch == null)
            postSearch = new PostSearch();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // page_size comes from the filter, so a default PostSearch supplies whatever page size its
        // own fields hold.
        map.put("page_size", postSearch.page_size);

        // pay_status takes string_type, which DriverSearchView sets to "" for all orders, "1" for
        // paid or "0" for unpaid.
        map.put("pay_status", postSearch.string_type);
        map.put("order_number", postSearch.edt_ddh);
        map.put("business_name", postSearch.edt_dwm);
        map.put("start_time", postSearch.start_time);
        map.put("end_time", postSearch.end_time);


        OKHttp.get(map, "https://pc.service.example/api/offlineOrder/orderList"
                , new StringCallBack<HttpRoot<XPageData<DriverOrderBean>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess(Response<HttpRoot<XPageData<DriverOrderBean>>> response) {
                        // The body's content carries the page items plus current_page and
                        // last_page, which the base class uses to tell whether more pages can be
                        // loaded.
                        simpleRequestData(response.body().content.data, response.body().content.current_page
                                , response.body().content.last_page);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after success or failure, so the loading view is hidden
                        // even when onSuccess is not called.
                        hideLoading();
                    }
                });
    }

    /**
     * Replaces the filter and reloads from the start; the new filter applies to every later page
     * request until upData is called again.
     */
    public void upData(PostSearch postSearch) {
        this.postSearch = postSearch;
        refreshLoading();
    }
}
