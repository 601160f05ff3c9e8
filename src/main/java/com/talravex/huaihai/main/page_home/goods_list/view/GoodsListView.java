/*
 * Loads a paged goods list with two requests per page. httpRequestData posts the page number and
 * the search conditions held in words to the onCondition endpoint, which returns goods ids plus
 * pageNumber and totalPage. getGoods then posts those ids, with the column type and label from
 * words, to the goodsInfo/list endpoint and hands the full goods records to simpleRequestData.
 * setData stores the conditions and reloads, and setRefresh supplies the outer refresh layout and
 * goods container that each round trip closes and reveals when it ends.
 */
package com.talravex.huaihai.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.base.xxbase.http.post.PostClass;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.ListGoodsKey;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_cate.new_cate.bean.PostGoods;
import com.talravex.huaihai.main.page_home.goods_list.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListView extends BaseLitsViewGroup {

    /**
     * Search conditions used by every request; null until setData is called, and replaced as a
     * whole by each later setData.
     */
    private GoodsWords words;
    /**
     * Optional outer refresh layout; when present, its refresh and load-more indicators are
     * finished after each round trip ends.
     */
    private SmartRefreshLayout refresh;
    /**
     * Container made visible once a round trip completes or fails; null until setRefresh is
     * called.
     */
    private LinearLayout goods_lyout_view;

    public GoodsListView(Context context) {
        super(context);
    }

    public GoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLoading_bg() {
        // Resolves the transparent color against the current context and returns it as the loading
        // background.
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsListAdapter(new ArrayList<>());
    }

    @Override
    protected void httpRequestData(int page) {
        // setData only starts loading when words is non-null, and later getGoods reads
        // words.columnType, so nothing is requested while words is null.
        if(words==null){
            hideLoading();
            if(refresh!=null){
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
            return;
        }
        // First step: the page and conditions go to the search endpoint. The loading indicator
        // stays up on success because it is cleared only when the second request finishes.
        OKHttp.post(PostClass.post_onCondition(page,words), "https://api.mall.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                // The pageNumber and totalPage from this response, not the page argument, are
                // passed on, so paging follows what the server reports.
                ListGoodsKey content = response.body().content;
                getGoods(content.getList(),content.pageNumber,content.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // A failed search never reaches getGoods, so this branch repeats the cleanup that
                // getGoods does in onFinish for the second request.
                setIsEmpty(true);
                hideLoading();
                if(refresh!=null){
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }
                if(goods_lyout_view!=null){
                    goods_lyout_view.setVisibility(VISIBLE);
                }
                CmToast.showLong(getContext(), response.getException().getMessage());
            }
        });
    }

    public void getGoods(List<ListGoodsKey.Item> list, int page, int pageAll){
        // Ids are sent as strings; an empty id list still produces a second request.
        List<String> list1 = new ArrayList<>();
        for (ListGoodsKey.Item item : list) {
            list1.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods goods = new PostGoods();
        goods.goodsIdList=list1;
        // words is read again when the first response arrives, so the conditions sent are whatever
        // setData last stored.
        goods.columnType = words.columnType;
        goods.customizedLabel = words.customizedLabel;

        OKHttp.post(JSONTools.toJSON(goods), "https://api.mall.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                // Cleared before the data is applied, so the empty state left by an earlier
                // failure does not persist.
                setIsEmpty(false);
                List<Goods> content = response.body().content;
                simpleRequestData(content,page,pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                // Only the empty flag and a toast are set here; the shared cleanup runs in
                // onFinish.
                setIsEmpty(true);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                // Runs after either outcome of the second request, so the indicators and container
                // are handled in one place.
                hideLoading();
                if(refresh!=null){
                    refresh.finishRefresh();
                    refresh.finishLoadMore();
                }
                if(goods_lyout_view!=null){
                    goods_lyout_view.setVisibility(VISIBLE);
                }
            }
        });

    }

    public void setRefresh(SmartRefreshLayout refresh,LinearLayout goods_lyout_view){
        this.refresh=refresh;
        this.goods_lyout_view=goods_lyout_view;
    }

    public void setData(GoodsWords wd){
        words=wd;
        // A null argument clears the conditions without reloading, so later page requests end
        // immediately.
        if(wd!=null){
            refreshLoading();
        }
    }

    @Override
    protected boolean isAutoLoadMore() {
        return true;
    }

    @Override
    protected boolean isLoadMore() {
        return true;
    }
}
