/*
 * Shows a refreshable, pageable list of goods for one home navigation entry, built on
 * BaseLitsViewGroup. httpRequestData fetches one page and passes its goods, page number and page
 * total to simpleRequestData. On the first page, the sub-categories are shown once as a header
 * holding a HomeMoreTopView. setData must be called before any request, because httpRequestData
 * reads nav.id and nav.level.
 */
package com.talravex.huaihai.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.CateBean;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeNav;
import com.talravex.huaihai.main.page_home.home.bean.MoreBean;
import com.talravex.huaihai.main.page_home.home.bean.PageData;
import com.talravex.huaihai.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreListView extends BaseLitsViewGroup {
    private HomeNav nav;

    public MoreListView(Context context) {
        super(context);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MoreListAdapter(new ArrayList<>());
    }

//    =========================网络请求相关===========================

    @Override
    protected void httpRequestData(int pageIndex) {
        // The request is keyed by the category id and level from nav plus the page index passed
        // in.
        CommonApi.buildAppIndexMenu(nav.id, nav.level, pageIndex).submit(new RequestBack<ResponseData<PageData<MoreBean>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageData<MoreBean>> response) {
                // Loading is hidden on every success, whatever the code, just as in onFailed.
                MoreListView.this.hideLoading();
                if (response.getCode() == 200) {
                    setIsEmpty(false);
                    MoreBean returnDta = response.getContent().data;
                    // The first page's sub-categories head the list, added once.
                    if (pageIndex == 1 && !ListUtils.isEmpty(returnDta.category) && getAdapter().getHeaderLayoutCount() == 0) {
                        getAdapter().addHeaderView(getTopView(returnDta.category));
                    }
                    simpleRequestData(returnDta.list, response.getContent().pageNumber, response.getContent().totalPage);
                } else {
                    // A non-200 code marks the list empty and shows the server's message.
                    setIsEmpty(true);
                    CmToast.showLong(getContext(), response.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                MoreListView.this.hideLoading();
                setIsEmpty(true);
                CmToast.showLong(getContext(), "数据获取失败");
            }
        });
    }

    /**
     * Both pull-up loading and pull-to-refresh are switched on for this list.
     */
    @Override
    protected boolean isLoadMore() {
        return true;
    }

    @Override
    protected boolean isRefresh() {
        return true;
    }


    /**
     * Stores the entry before calling refreshLoading, because httpRequestData reads nav.
     */
    public void setData(HomeNav nav) {
        this.nav = nav;
        refreshLoading();
    }

    /**
     * Inflates view_top_more without a parent, fills the HomeMoreTopView inside it with the
     * categories, and returns the outer view to be used as the list header.
     */
    private View getTopView(List<CateBean> childd) {
        View inflate = inflate(getContext(), R.layout.view_top_more, null);
        HomeMoreTopView more_list_top = (HomeMoreTopView) inflate.findViewById(R.id.more_list_top);
        more_list_top.setDiamandDatas(childd);
        return inflate;
    }
}
