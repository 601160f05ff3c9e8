/*
 * A paged, load-more list of promotion goods built on BaseLitsViewGroup. setData stores a pageType
 * and starts a refresh, and the base class then calls httpRequestData with a page number. The
 * response's list, current page and total pages go back through simpleRequestData. Any non-200
 * code or failed request switches the view to its empty state.
 */
package com.talravex.huaihai.main.page_home.prom.list;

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
import com.talravex.huaihai.main.page_home.home.bean.PageList;

import java.util.ArrayList;

public class NewPromListView extends BaseLitsViewGroup {

    public NewPromListView(Context context) {
        super(context);
    }

    public NewPromListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPromListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewPromListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts with an empty list, and rows arrive through simpleRequestData.
        return new NPListAdapter(new ArrayList<Goods>());
    }

    @Override
    protected boolean isLoadMore() {
        // Returning true asks the base class to fetch further pages when scrolled.
        return true;
    }

    @Override
    protected void httpRequestData(int this_page) {
        // pageType comes from setData, so it is null if a request runs before setData is called.
        CommonApi.buildPromotionAreaApi1(this_page, pageType, 9).submit(new RequestBack<ResponseData<PageList<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageList<Goods>> response) {
                if (response.getCode() == 200) {
                    // The base class uses pageNumber and totalPage to decide whether more pages
                    // remain, for example page 2 of 2 ends loading more.
                    simpleRequestData(response.getContent().list, response.getContent().pageNumber, response.getContent().totalPage);
                } else {
                    // A response that arrives but is not 200 shows the empty state with no
                    // message.
                    setIsEmpty(true);
                }
                hideLoading();
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                // Unlike a non-200 response, a failure also shows the error text in a long toast.
                setIsEmpty(true);
                CmToast.showLong(getContext(), err.msg);
            }
        });
    }

    private String pageType;

    /**
     * pageType is assigned before refreshLoading so the request it triggers already sees the new
     * value.
     */
    public void setData(String pageType) {
        this.pageType = pageType;
        refreshLoading();
    }
}
