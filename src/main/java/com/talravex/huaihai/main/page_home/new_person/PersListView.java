/*
 * List of new-user goods built on BaseLitsViewGroup. setAdapter supplies a PersListAdapter that
 * starts empty, and both refresh and load-more are switched on. httpRequestData fetches from
 * CommonApi.buildnewPerson. A response with code 200 is handed to simpleRequestData, and any other
 * code shows the server's message as a toast.
 */
package com.talravex.huaihai.main.page_home.new_person;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class PersListView extends BaseLitsViewGroup {
    public PersListView(Context context) {
        super(context);
    }

    public PersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PersListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new PersListAdapter(new ArrayList<>());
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
        // The page argument is not sent, so refresh and load-more both issue the same request.
        CommonApi.buildnewPerson().submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> bean) {
                // The loading indicator is cleared on success and on failure, so it never stays up
                // after a response.
                hideLoading();
                if (bean.getCode() == 200) {
                    simpleRequestData(bean.getContent(),0,0);
                }else {
                    CmToast.showLong(getContext(),bean.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only clears the loading indicator and shows no message.
                hideLoading();
            }
        });
    }
}
