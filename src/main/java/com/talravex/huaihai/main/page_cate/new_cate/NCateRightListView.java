/*
 * Shows a paged, refreshable goods list for the current search conditions, using two requests.
 * httpRequestData posts the conditions and page to the condition search. getGoods then posts the
 * returned goods ids, with the conditions' column type and customized label, to the goods info
 * endpoint. The info list goes to simpleRequestData with the search's page numbers. setData is the
 * entry point: it stores the conditions in words and starts a refresh when they are non-null, and
 * results of a search started under older conditions are discarded.
 */
package com.talravex.huaihai.main.page_cate.new_cate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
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
import com.talravex.huaihai.main.page_cate.new_cate.adapter.NCateRightAdapter;
import com.talravex.huaihai.main.page_cate.new_cate.bean.PostGoods;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class NCateRightListView extends BaseLitsViewGroup
{
    /**
     * Current search conditions, read by both requests; null until setData gives some, and while
     * null no search is sent.
     */
    private GoodsWords words;

    public NCateRightListView(Context context)
    {
        super(context);
    }

    public NCateRightListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NCateRightListView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public NCateRightListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected View setEmptyView()
    {
        return getCateEmpView();
    }

    @Override
    protected int setLoading_bg()
    {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected BaseQuickAdapter setAdapter()
    {
        return new NCateRightAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isLoadMore()
    {
        return true;
    }

    @Override
    protected boolean isRefresh()
    {
        return true;
    }

    @Override
    protected void httpRequestData(int page)
    {
        // Without conditions there is nothing to search, so the loading indicator is hidden here
        // instead of by a callback.
        if (null == words)
        {
            hideLoading();
            return;
        }
        // Snapshot of the conditions this request was built from; onSuccess compares references,
        // so after setData(a) and then setData(b) before the reply, a != b and the reply is
        // dropped even if b holds the same values as a.
        final GoodsWords requestWords = words;
        OKHttp.post(PostClass.post_onCondition(page, words), "https://pc.shop.example/api/goods/search/onCondition",
                new StringCallBack<HttpRoot<ListGoodsKey>>(MyApp.getInstance())
                {
                    @Override
                    public void onSuccess(Response<HttpRoot<ListGoodsKey>> response)
                    {
                        // Conditions changed while the search was pending; these results belong
                        // to the old conditions and are dropped.
                        if (requestWords != words)
                        {
                            // setData starts no new request for null conditions, so nothing else
                            // would hide the loading indicator; for non-null new conditions the
                            // request they started takes care of it.
                            if (null == words)
                            {
                                hideLoading();
                            }
                            return;
                        }
                        ListGoodsKey key = response.body().content;
                        // Page number and total pages come from the search response and are passed
                        // through, since the goods info reply carries only goods.
                        getGoods(key.getList(), key.pageNumber, key.totalPage);
                    }

                    @Override
                    public void onError(Response<HttpRoot<ListGoodsKey>> response)
                    {
                        setIsEmpty(true);
                        hideLoading();
                        CmToast.showLong(getContext(), response.getException().getMessage());
                    }

                    @Override
                    public void onFinish()
                    {
                    }
                });
    }

    //x. 获取数据
    public void getGoods(List<ListGoodsKey.Item> list, int page, int pageAll)
    {
        // Ids keep the search order; for items with ids 12 and 7 the body gets ["12", "7"], and an
        // empty result still posts an empty id list.
        List<String> goodsIds = new ArrayList<>();
        for (ListGoodsKey.Item item : list)
        {
            goodsIds.add(String.valueOf(item.getGoodsId()));
        }
        PostGoods goods = new PostGoods();
        goods.goodsIdList = goodsIds;
        // Reads the current words; callers drop search results whose conditions have changed.
        goods.columnType = words.columnType;
        goods.customizedLabel = words.customizedLabel;
        OKHttp.post(JSONTools.toJSON(goods), "https://pc.shop.example/api/goods/goodsInfo/list", new StringCallBack<HttpRoot<List<Goods>>>(MyApp.getInstance())
        {
            @Override
            public void onSuccess(Response<HttpRoot<List<Goods>>> response)
            {
                // The empty flag is reset on every success, undoing a set left by an earlier
                // failed request.
                setIsEmpty(false);
                List<Goods> list = response.body().content;
                simpleRequestData(list, page, pageAll);
            }

            @Override
            public void onError(Response<HttpRoot<List<Goods>>> response)
            {
                setIsEmpty(true);
                CmToast.showLong(getContext(), response.getException().getMessage());
            }

            @Override
            public void onFinish()
            {
                // Loading is hidden here for success and error alike; the search request's own
                // onFinish is empty because this call, its onError or the early returns already
                // hide it.
                hideLoading();
            }
        });
    }

    //x. 分发数据
    public void setData(GoodsWords words)
    {
        // Stored before the refresh so the request it triggers, and any older reply still pending,
        // see the new conditions.
        this.words = words;
        if (null != words)
        {
            refreshLoading();
        }
    }

    private View getCateEmpView()
    {
        View view = View.inflate(getContext(), R.layout.simple_empty_view, null);
        LinearLayout lyout = view.findViewById(R.id.simple_empty_lyout);
        lyout.setBackgroundColor(getContext().getColor(R.color.C7));
        view.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View view)
            {
                // Tapping the empty view reloads with the stored conditions.
                refreshLoading();
            }
        });
        return view;
    }

    @Override
    protected boolean isAutoLoadMore()
    {
        return true;
    }
}
