/*
 * Gives its paging base view the parts of the feedback list: an empty-state layout, a
 * ListTsAdapter that starts with no rows, and a request for each page. Each page response is
 * passed back with its current_page and last_page values. Error codes show the server message, and
 * transport failures only end the loading state.
 */
package com.talravex.huaihai.main.page_home.live.tishi_act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.LiveTsBean;
import com.talravex.huaihai.tools.XToast;

import java.util.ArrayList;

public class LiveTsListView extends BaseLitsViewGroup {
    public LiveTsListView(Context context) {
        super(context);
    }

    public LiveTsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveTsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView() {
        return getEmpView();
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // The adapter starts with an empty list; rows come from the page requests.
        return new ListTsAdapter(new ArrayList<LiveTsBean>());
    }

    @Override
    protected void httpRequestData(int page) {
        // page is supplied by the base view, and the response wraps one page of records.
        CommonApi.buildComplainList(page).submit(new RequestBack<ResponseData<XPageData<LiveTsBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<LiveTsBean>> t) {
                // Loading is hidden before the code is checked, so it ends on both the success
                // branch and the error branch.
                hideLoading();
                if (t.getCode() == 200) {
                    // Passes the rows along with current_page and last_page taken from the
                    // response, not the page number that was requested.
                    simpleRequestData(t.getContent().data, t.getContent().current_page, t.getContent().last_page);
                } else {
                    // A non-200 code shows the server's message as a toast and passes on no rows.
                    XToast.show(t.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure only hides loading, with no toast and no rows.
                hideLoading();
            }
        });
    }

    private View getEmpView() {
        return inflate(getContext(), R.layout.layout_list_empty_ts, null);
    }
}
