/*
 * Shows a titled screen listing combination bundles through ComListView, and opens a quantity
 * popup when a bundle's add control is tapped. initListener reads the adapter of the list found in
 * initView, so the view lookup must run first.
 */
package com.talravex.huaihai.main.page_home.combination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;

public class ComActivity extends BaseXActivity {

    private ComListView con_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ComActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_com;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("组合购");
    }


    @Override
    protected void initView() {
        super.initView();
        // refreshLoading starts the first page request, and ComListView.httpRequestData fills the
        // adapter when the reply arrives.
        con_list_view = findViewById(R.id.con_list_view);
        con_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        con_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.re_com_add) {
                    // The popup gets the same ComBean object the adapter holds, so quantity
                    // changes made there stay on that list item.
                    ComBean comBean = (ComBean) con_list_view.getAdapter().getData().get(position);
                    ComAddPop comAddPop = new ComAddPop(ComActivity.this, comBean);
                    comAddPop.show();
                }

            }

        });

    }
}
