/*
 * Shows a goods list that pages through search results in two steps for each page. First a search
 * request built from the page number and the current GoodsWords returns goods ids with paging
 * data. Then getGoods posts those ids to fetch full goods details and hands them to
 * simpleRequestData from the base class. On the first page it also fetches an advert strip, and
 * the view built from it is added as a list header once goods arrive. setData stores the filter
 * words and starts a refresh, so words must be set before any page is requested.
 */
package com.talravex.huaihai.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.Const;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseLitsViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.base.xxbase.http.post.PostClass;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.common.HomeItem;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.bean.common.ListGoodsKey;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_cate.new_cate.bean.PostGoods;
import com.talravex.huaihai.main.page_home.goods_list.adapter.GoodsListAdapter;
import com.talravex.huaihai.tools.ImgDown;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.SkipTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsAutoListView extends BaseLitsViewGroup {

    private GoodsWords words;
    private View topView;

    public GoodsAutoListView(Context context) {
        super(context);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAutoListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Refresh, load more and automatic load more are all turned on for this list.
     */
    @Override
    protected boolean isAutoLoadMore() {
        return true;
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
    protected int setLoading_bg() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        // Starts the adapter empty; rows come only from simpleRequestData.
        return new GoodsListAdapter(new ArrayList());
    }

    @Override
    protected void httpRequestData(int page) {
        // Each page is a separate search on the same words, so changing words needs a new setData
        // to restart at page one.
        OKHttp.post(PostClass.post_onCondition(page, words), "https://mall.example/api/goods/search/onCondition", new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<ListGoodsKey>> response) {
                ListGoodsKey bean = response.body().content;
                // The page number and total page count from the search response are passed on, so
                // paging follows the server rather than a local counter.
                getGoods(bean.getList(), bean.pageNumber, bean.totalPage);
            }

            @Override
            public void onError(Response<HttpRoot<ListGoodsKey>> response) {
                // The empty state is shown only when no header exists, so a list showing the
                // advert strip is not blanked by a failed search.
                if (getAdapter().getHeaderLayoutCount() == 0){
                    setIsEmpty(true);
                }
                hideLoading();
                CmToast.showLong(getContext(), response.getException().getMessage());
            }
        });
        // The advert strip is fetched only with the first page, which refresh always requests, so
        // it is not reloaded while paging.
        if (page == 1) {
            getBanner();
        }
    }

    /**
     * 获取详情
     */
    public void getGoods(List<ListGoodsKey.Item> items, final int page, final int max) {
        // The ids keep the search order, and columnType and customizedLabel are copied from words,
        // so words must not be null here.
        List<String> list = new ArrayList<>();
        for (ListGoodsKey.Item item : items) {
            list.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods goods = new PostGoods();
        goods.goodsIdList = list;
        goods.columnType = words.columnType;
        goods.customizedLabel = words.customizedLabel;
        String json = JSONTools.toJSON(goods);
        OKHttp.post(json, "https://mall.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance()) {
            @Override
            public void onFinish() {
                // Loading is hidden in onFinish so it ends after either success or error of the
                // detail request.
                hideLoading();
            }

            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response) {
                // The header is added only if the strip has already been built and no header
                // exists yet, so refreshes never stack a second copy.
                if (topView != null && getAdapter().getHeaderLayoutCount() == 0) getAdapter().addHeaderView(topView);
                setIsEmpty(false);
                List<Goods> data = response.body().content;
                simpleRequestData(data,page,max);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response) {
                if (getAdapter().getHeaderLayoutCount() == 0){
                    setIsEmpty(true);
                }
                CmToast.showLong(getContext(), response.getException().getMessage());
            }
        });
    }


    private void getBanner(){
        String qq = "buyFree";
        CommonApi.buildAdvApi(qq).submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200){
                    // The map is read by the same key the request used; a non-empty item list
                    // replaces topView, and an empty one keeps any earlier view.
                    List<HomeItem> items = data.getContent().get(qq).getItems();
                    if (!ListUtils.isEmpty(items)){
                        topView = getExcList(items);
                        setIsEmpty(false);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {

            }

            @Override
            public void onStart() {

            }
        });
    }




    /**
     * A null words value is stored but starts no load.
     */
    public void setData(GoodsWords words) {
        this.words = words;
        if (words != null) {
            refreshLoading();
        }
    }

    public void setData(GoodsWords words,View topView) {
        this.words = words;
        // A null topView keeps the one already held, so callers can change words without dropping
        // the header.
        if (topView != null) {
            this.topView = topView;
        }
        if (words != null) {
            refreshLoading();
        }
    }



    public View getExcList(List<HomeItem> list){
        View parent = View.inflate(getContext(), R.layout.view_ecx_top,null);
        LinearLayout linearLayout = parent.findViewById(R.id.view_ecx_root);
        linearLayout.removeAllViews();
        // Each advert gets its own item view, with the image height scaled to screen width by the
        // shared banner ratio; the multiplication comes before the division so integer rounding
        // happens only once.
        for (int i = 0; i < list.size(); i++){
            View view = View.inflate(getContext(), R.layout.view_ecx_titem,null);
            ImageView img = view.findViewById(R.id.view_ecx_img);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            ViewGroup.LayoutParams para1;
            para1 = img.getLayoutParams();
            para1.height = dm.widthPixels * Const.HOME_banner_height / Const.HOME_banner_width;
            img.setLayoutParams(para1);
            ImgDown.loadBanner(img, list.get(i).img);
            linearLayout.addView(view);
            // The loop index is copied to a final local so the click listener opens the advert at
            // that row.
            int finalI = i;
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    SkipTools.skipAdv(getContext(), list.get(finalI));
                }
            });
        }
        return parent;
    }
}
