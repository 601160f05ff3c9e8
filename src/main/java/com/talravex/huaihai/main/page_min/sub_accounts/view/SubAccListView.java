/*
 * A refreshable list of the user's sub-accounts. setAdapter supplies an AccListAdapter that starts
 * with an empty list, and httpRequestData fetches page p of sub-accounts. On success it passes the
 * returned list to simpleRequestData for display. Only code 200 fills the list; any other code
 * shows the server message as a long toast, and a network failure only clears the loading state.
 */
package com.talravex.huaihai.main.page_min.sub_accounts.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_min.sub_accounts.adapter.AccListAdapter;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.AccBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账号列表
 */
public class SubAccListView extends BaseLitsViewGroup {


    public SubAccListView(Context context) {
        super(context);
    }

    public SubAccListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubAccListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SubAccListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new AccListAdapter(new ArrayList<AccBean>());
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


    @Override
    protected void httpRequestData(int p) {

        // The page number p goes into the request unchanged, so paging follows whatever value the
        // caller passes in.
        CommonApi.buildUserSubList(p).submit(new RequestBack<ResponseData<List<AccBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<AccBean>> data) {
                hideLoading();
                // Only code 200 counts as success. Any other code leaves the list untouched and
                // shows the server message for a long toast.
                if(data.getCode()==200){
                    simpleRequestData(data.getContent(), 0, 0);
                }else {
                    CmToast.showLong(getContext(),data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failure only hides the loading indicator; no message is shown and the current
                // rows stay as they were.
                hideLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
