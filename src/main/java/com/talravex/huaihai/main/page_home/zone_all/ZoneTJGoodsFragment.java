/*
 * Shows a recommended-goods zone: a menu and search bar above a goods list, with an optional
 * background color. initData loads the menu for groupId. When the menu is not empty, its first
 * entry is marked checked and its url becomes the first filter for the goods list. All filters
 * live in one GoodsWords object created in initCreate. A menu pick sets spwName and a search sets
 * keyWords, and each change reloads the list with both fields, so a menu choice and a keyword
 * apply together. Tapping a child view in a goods row passes that row's Goods and the tapped view
 * to GoodsItemGo.goods_start_go.
 */
package com.talravex.huaihai.main.page_home.zone_all;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.GoodsWords;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.main.page_home.zone_all.bean.ZTitleItemBean;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneSearchView;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneTjGoodsListView;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.item.GoodsItemGo;

import java.util.List;

/**
 * 好物推荐
 */
public class ZoneTJGoodsFragment extends ZoneBaseFragment {
    private ZoneSearchView view_zone_search;
    private ZoneTjGoodsListView view_zone_goods;
    private LinearLayout view_zone_lyout;

    private String groupId;
    private String color;
    private List<ZTitleItemBean> itemMunList;
    /**
     * Shared filter state. Its fields are only overwritten and never cleared, so the last menu url
     * and the last keyword both stay in force.
     */
    private GoodsWords words;

    /**
     * groupId selects which menu getMunid loads; color is optional.
     */
    public static ZoneTJGoodsFragment newInstance(String groupId, String color) {
        Bundle args = new Bundle();
        args.putSerializable("groupId", groupId);
        args.putSerializable("color", color);
        ZoneTJGoodsFragment fragment = new ZoneTJGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_tj;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        // Created first because the listeners and the menu reply all write into this one object.
        words = new GoodsWords();
        Bundle arguments = getArguments();
        if (arguments != null) {
            groupId = (String) arguments.getSerializable("groupId");
            color = (String) arguments.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = (LinearLayout) findViewById(R.id.view_zone_lyout);
        view_zone_search = (ZoneSearchView) findViewById(R.id.view_zone_search);
        view_zone_goods = (ZoneTjGoodsListView) findViewById(R.id.view_zone_goods);
        // Any color that is not empty must be a string Color.parseColor accepts, or the call
        // throws.
        if (!TextUtils.isEmpty(color)) {
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int code, Object... args) {

                // Code 100 carries a menu item and code 101 a search string; any other code is
                // ignored. Example: choose a menu, then search for "tea", and the reload uses that
                // menu's url together with keyWords "tea".
                switch (code) {
                    case 100:
                        ZTitleItemBean item = (ZTitleItemBean) args[0];
                        words.spwName = item.url;
                        view_zone_goods.upData(words);
                        break;
                    case 101:
                        String keyString = (String) args[0];
                        words.keyWords = keyString;
                        view_zone_goods.upData(words);
                        break;
                }
            }
        });

        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are Goods objects, and position indexes the adapter's current data.
                Goods goods = (Goods) view_zone_goods.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(getContext(), view, goods);
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        getMunid();
    }

    private void getMunid() {
        // The loading view is hidden in both callbacks.
        showLoadingView();
        CommonApi.buildGetMenusById(groupId)
                .submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<List<ZTitleItemBean>> data) {
                        hideLoadingView();
                        if (data.getCode() == 200) {
                            itemMunList = data.getContent();
                            // An empty menu, like a non-200 code, means no goods query is made.
                            if (!ListUtils.isEmpty(itemMunList)) {
                                view_zone_search.setData(itemMunList);
                                //第一个默认选中
                                itemMunList.get(0).isCheck = true;

                                // The filter is set directly here, not through the code-100
                                // callback, so the first load uses the first menu entry's url.
                                words.spwName = itemMunList.get(0).url;
                                view_zone_goods.upData(words);
                            }
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // On failure neither the menu nor the goods are loaded.
                        hideLoadingView();
                    }
                });
    }
}
