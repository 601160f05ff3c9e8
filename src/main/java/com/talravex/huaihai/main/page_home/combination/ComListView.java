/*
 * Paged, refreshable list of combination bundles. httpRequestData loads one page by number. Each
 * item's quantity in the reply is reset to its minimum, and the list is passed on with the page
 * bounds through simpleRequestData.
 */
package com.talravex.huaihai.main.page_home.combination;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;

import java.util.ArrayList;

public class ComListView extends BaseLitsViewGroup {
    public ComListView(Context context) {
        super(context);
    }

    public ComListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ComListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts empty; rows arrive only through page requests.
        return new ComBinAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(final int pageNum) {
        CommonApi.buildPackList(pageNum).submit(new RequestBack<ResponseData<XPageList<ComBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<ComBean>> responseData) {
                // The loading indicator is hidden on success and on failure alike, before the code
                // is checked.
                hideLoading();
                if (responseData.getCode() == 200) {
                    // Each bundle's num starts at its minimum, so the popup opens with the
                    // smallest allowed count. For example, minimum 3 gives num 3.
                    for (int i = 0; i < responseData.getContent().list.size(); i++) {
                        responseData.getContent().list.get(i).num = responseData.getContent().list.get(i).minimum;
                    }
                    // The list goes along with current_page and last_page, the paging bounds taken
                    // from the reply.
                    simpleRequestData(responseData.getContent().list, responseData.getContent().current_page, responseData.getContent().last_page);
                } else {
                    // A non-200 reply adds no rows and only shows the server message.
                    CmToast.showLong(getContext(), responseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                CmToast.showLong(getContext(), "获取失败,请检查网络");
            }
        });
    }

    @Override
    protected boolean isRefresh() {
        // Both flags return true, turning on pull-to-refresh and loading of further pages in the
        // base list.
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }
}
