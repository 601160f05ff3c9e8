/*
 * A paged list view that searches goods-qualification records by keyword and shows them through
 * InfoAdapter. upData stores the keyword and triggers a refresh, and the base class then asks for
 * pages through httpRequestData. Each request reads the stored keyword, so a keyword change takes
 * effect from the next page fetched.
 */
package com.talravex.huaihai.main.page_min.information;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InfoListView extends BaseLitsViewGroup {
    public InfoListView(Context context) {
        super(context);
    }

    public InfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InfoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new InfoAdapter(new ArrayList<>());
    }

    @Override
    protected int setLoading_bg() {
        // Uses a transparent loading background so the loading layer does not hide the screen
        // behind it.
        return getContext().getColor(R.color.transparent);
    }

    /**
     * Set only by upData and read on every page request; it starts as null until upData is first
     * called.
     */
    private String keyWords;

    @Override
    protected void httpRequestData(int pageNumber) {
        // The loading view shown here is hidden again in onFinish, which OkGo calls after the
        // request ends.
        showLoadingView();
        Map<String, Object> httpMap = new HashMap<>();
        httpMap.put("keyWords", keyWords);
        httpMap.put("pageNumber", pageNumber);
        // Each page asks for 30 records, so page 2 starts at the 31st match.
        httpMap.put("pageSize", 30);
        OKHttp.get(httpMap, "https://shop.example/api/goods/goodsQualification", new StringCallBack<HttpRoot<XPageData<InfoBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<XPageData<InfoBean>>> response) {
                // Passes the page's records, the server's current page and the total count to the
                // base paging logic, which decides how to append and whether more pages exist.
                simpleRequestData(response.body().content.data, response.body().content.current_page, response.body().content.total);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }


    public void upData(String keyWords) {
        // The keyword must be stored before refreshLoading, because the reload reads this field
        // when it builds its request.
        this.keyWords = keyWords;
        refreshLoading();
    }
}
