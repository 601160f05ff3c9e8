/*
 * Shows a paged goods list in two requests per page: httpRequestData asks for one page of goods
 * ids filtered by words, then getGoods turns those ids into full Goods records and passes them to
 * simpleRequestData. The page number and total page count from the first reply are carried into
 * the second call, so paging follows the id request. Both requests read the same words filter, so
 * setUpData has to set it before it starts a refresh.
 */
package com.talravex.huaihai.main.page_cate.low_cate.cate_list;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.ListGoodsKey;
import com.talravex.huaihai.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class CateListView extends BaseLitsViewGroup {

    /**
     * Filter sent with both requests. It stays null until setUpData is called.
     */
    GoodsWords words;

    public CateListView(Context context) {super(context);}

    public CateListView(Context context, AttributeSet attrs) {super(context, attrs);}

    public CateListView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

    public CateListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {super(context, attrs, defStyleAttr, defStyleRes);}

    @Override
    protected boolean isRefresh() {return true;}

    @Override
    protected boolean isLoadMore() {return true;}

    @Override
    protected BaseQuickAdapter setAdapter() {return new CateListAdapter(new ArrayList<>());}

    @Override protected void httpRequestData(int pageNum) {
        CommonApi.buildGoodsList1Api2(pageNum, words).submit(new RequestBack<ResponseData<ListGoodsKey>>() {
            @Override public void onSuccess(ResponseData<ListGoodsKey> data) {
                if (200 == data.getCode()) {
                    // An empty id page only hides the loading view, so nothing is added to the
                    // list and no second request is made.
                    if (data.getContent().getList().size() > 0) getGoods(data.getContent().getList(), data.getContent().pageNumber, data.getContent().totalPage);
                    else hideLoading();
                } else if (900008 == data.getCode()) {
                    ((Activity) getContext()).finish();
                    CmToast.showLong(getContext(), data.getMessage());
                    hideLoading();
                } else {
                    hideLoading();
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoading();
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
            }

            @Override public void onStart() {}
        });
    }

    public void getGoods(List<ListGoodsKey.Item> list, final int pageNum, final int totalPage) {
        List<String> idList = new ArrayList<>();
        // Ids are sent as strings, in the same order as the id page.
        for (ListGoodsKey.Item i : list) idList.add(String.valueOf(i.getGoodsId()));
        CommonApi.buildGoodsList2Api(idList, false, words).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override public void onSuccess(ResponseData<List<Goods>> s) {
                // Loading is hidden before the code is checked, so the spinner stops on both
                // success and error codes.
                hideLoading();
                if (200 == s.getCode()) simpleRequestData(s.getContent(), pageNum, totalPage);
                else CmToast.showLong(getContext(), s.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "查询失败,请检查网络是否通畅");
                hideLoading();
            }

            @Override public void onStart() {}
        });
    }

    /**
     * The filter is replaced before refreshLoading, because the requests that follow read words
     * when they are built.
     */
    public void setUpData(GoodsWords w) {
        this.words = w;
        refreshLoading();
    }
}
