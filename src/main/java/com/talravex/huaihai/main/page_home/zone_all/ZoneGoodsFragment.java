/*
 * Shows a goods zone for one group: it loads that group's menu tags and then lists goods filtered
 * by the selected tag and any search keyword. getMunid asks for the tags by groupId, fills the
 * search view with them, marks the first one checked and loads goods for its tag_id. The search
 * view reports later changes through one callback: type 100 carries a ZTitleItemBean whose tag_id
 * replaces the label, and type 101 carries a String that replaces the keyword. Both cases write to
 * the one shared GoodsWords, so changing the tag keeps the current keyword and changing the
 * keyword keeps the current tag.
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
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneGoodsListView;
import com.talravex.huaihai.main.page_home.zone_all.view.ZoneSearchView;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.OnAppListener;
import com.talravex.huaihai.tools.item.GoodsItemGo;

import java.util.List;

public class ZoneGoodsFragment extends ZoneBaseFragment {

    /**
     * Group whose menu tags are requested; it is read from the arguments and passed unchanged to
     * the API.
     */
    private String groupId;
    private String color;

    private LinearLayout view_zone_lyout;
    private ZoneSearchView view_zone_search;
    private ZoneGoodsListView view_zone_goods;

    /**
     * Tag list from the last successful menu response; its first entry is preselected.
     */
    private List<ZTitleItemBean> itemMunList;
    /**
     * Filter sent to the goods list each time it loads; it is created fresh in initCreate and then
     * only changed in place.
     */
    private GoodsWords words;

    public static ZoneGoodsFragment newInstance(String groupId, String color) {
        Bundle args = new Bundle();
        args.putSerializable("groupId", groupId);
        args.putSerializable("color", color);
        ZoneGoodsFragment view = new ZoneGoodsFragment();
        view.setArguments(args);
        return view;
    }

    @Override
    protected void initCreate(View contentView) {
        super.initCreate(contentView);
        words = new GoodsWords();
        Bundle args = getArguments();
        if (args != null) {
            groupId = (String) args.getSerializable("groupId");
            color = (String) args.getSerializable("color");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        view_zone_lyout = (LinearLayout) findViewById(R.id.view_zone_lyout);
        view_zone_search = (ZoneSearchView) findViewById(R.id.view_zone_search);
        view_zone_goods = (ZoneGoodsListView) findViewById(R.id.view_zone_goods);
        if (!TextUtils.isEmpty(color)) {
            view_zone_lyout.setBackgroundColor(Color.parseColor(color));
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        view_zone_search.setOnViewChangeListener(new OnAppListener.OnViewChangeListener() {
            @Override
            public void onCallback(int type, Object... args) {
                // Any other type is ignored.
                switch (type) {
                    case 100:
                        // 更新标签
                        ZTitleItemBean bean = (ZTitleItemBean) args[0];
                        words.customizedLabel = bean.tag_id;
                        view_zone_goods.upData(words);
                        break;
                    case 101:
                        String keyWorld = (String) args[0];
                        words.keyWords = keyWorld;
                        view_zone_goods.upData(words);
                        break;
                }
            }
        });
        view_zone_goods.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the goods adapter's data list, so it picks the Goods shown in
                // the tapped row.
                final Goods bean = (Goods) view_zone_goods.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(getContext(), view, bean);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // No goods are requested directly; they load only after the tag list arrives.
        getMunid();
    }

    private void getMunid() {
        showLoadingView();
        CommonApi.buildGetMenusById(groupId).submit(new RequestBack<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> backBean) {
                hideLoadingView();
                // A code other than 200, or an empty tag list, leaves the search view and goods
                // list untouched, so nothing loads.
                if (backBean.getCode() == 200) {
                    itemMunList = backBean.getContent();
                    if (!ListUtils.isEmpty(itemMunList)) {
                        view_zone_search.setData(itemMunList);
                        // The first tag is flagged checked after it is handed to the search view,
                        // which shares the same list objects and so sees the flag.
                        itemMunList.get(0).isCheck = true;
                        words.customizedLabel = itemMunList.get(0).tag_id;
                        view_zone_goods.upData(words);
                    }
                }
            }

            @Override
            public void onFailed(ERR e) {
                // On failure only the loading view is hidden; no tags or goods are shown.
                hideLoadingView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods;
    }

}
