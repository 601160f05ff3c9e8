/*
 * Hosts a MoreListView for the HomeNav given to newInstance and routes child clicks in its goods
 * rows to GoodsItemGo. onCreate reads the entry back from the arguments, and initView finds the
 * list. initListener attaches the click handler to the list's adapter, which relies on initView
 * having run first. initData then hands the entry to the list, which calls refreshLoading.
 */
package com.talravex.huaihai.main.page_home.home.more;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.bean.common.HomeNav;
import com.talravex.huaihai.bean.goods.Goods;
import com.talravex.huaihai.tools.item.GoodsItemGo;

public class NewMoreFrgament extends BaseXFragment {
    private HomeNav nav;
    private MoreListView more_list_view;

    public static NewMoreFrgament newInstance(HomeNav navs) {
        Bundle bundle = new Bundle();
        // The key must match the one onCreate reads; otherwise nav stays null and initData passes
        // null to the list.
        bundle.putSerializable("HomeNav", navs);
        NewMoreFrgament fragment = new NewMoreFrgament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            nav = (HomeNav) bundle.getSerializable("HomeNav");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frgament_more_new;
    }

    @Override
    protected void initView() {
        super.initView();
        more_list_view = (MoreListView) findViewById(R.id.more_list_view);

    }

    @Override
    protected void initListener() {
        super.initListener();
        more_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's Goods is taken by position from the adapter's data and passed to
                // GoodsItemGo together with the tapped view.
                Goods item = (Goods) more_list_view.getAdapter().getData().get(position);
                GoodsItemGo.goods_start_go(getContext(), view, item);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        more_list_view.setData(nav);
    }
}
