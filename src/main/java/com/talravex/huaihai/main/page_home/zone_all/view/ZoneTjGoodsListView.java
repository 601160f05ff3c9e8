/*
 * Paged goods list with pull-to-refresh and load-more, built on BaseLitsViewGroup, whose rows come
 * from a request keyed by a GoodsWords value. upData stores that value and calls refreshLoading.
 * httpRequestData sends the page number and the words, then passes the returned page to
 * simpleRequestData. The overrides set transparent backgrounds, C2 text colour for header and
 * footer, and turn the error state off.
 */
package com.talravex.huaihai.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageList;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.zone_all.adapter.ZoneGoodsAdapter;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;

public class ZoneTjGoodsListView extends BaseLitsViewGroup {
    /**
     * Stays null until upData is called; while it is null no request is made.
     */
    private GoodsWords words;

    public ZoneTjGoodsListView(Context context) {
        super(context);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZoneTjGoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected boolean isErr() {
        return false;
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
    protected int setfooter_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setfooter_color() {
        return getContext().getColor(R.color. transparent);
    }

    @Override
    protected int setHeander_txt_color() {
        return getContext().getColor(R.color.C2);
    }

    @Override
    protected int setHeander_color() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new ZoneGoodsAdapter(new ArrayList<>());

    }

    @Override
    protected void httpRequestData(int currPage) {
        // With no words there is nothing to query, so only the loading indicator is hidden and the
        // list is left as it was.
        if (words==null){
            hideLoading();
            return;
        }

        CommonApi. buildGetTjGoodsList(currPage,words).submit(new RequestBack<ResponseData<XPageList<Goods>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<XPageList<Goods>> o) {
                hideLoading();
                // Code 200 hands over the list with its pageNumber and totalPage; any other code
                // feeds an empty page with 0 and 0 and shows the server's message.
                if (o.getCode()==200){
                    simpleRequestData(o.getContent().list,o.getContent().pageNumber,o.getContent().totalPage);

                }else {
                    simpleRequestData(new ArrayList<Goods>(),0,0);
                    ToastUtils.show(o.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only hides the loading indicator; the rows already shown stay,
                // and no message appears.
                hideLoading();
            }
        });

    }

    public void upData(GoodsWords words) {
        // The words are replaced before the refresh so that the reload uses the new value.
        this.words = words;
        refreshLoading();

    }
}
