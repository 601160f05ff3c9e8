/*
 * Lists the full-gift campaigns and opens the detail screen for one of them. `initView` finds
 * `FullListView` and calls `refreshLoading` on it to fill the list. `initListener` listens for
 * item-child taps on that view's adapter. When the tapped child is `re_fl_go`, it passes the
 * campaign at that position to `FullDelActivity.start`.
 */
package com.talravex.huaihai.main.page_home.full_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.main.page_home.full_list.bean.FullListBean;
import com.talravex.huaihai.main.page_home.full_list.view.FullListView;

public class FullListActivity extends BaseXActivity {
    private FullListView full_list_view;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FullListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("满赠活动");
    }

    @Override
    protected void initView() {
        super.initView();
        full_list_view = findViewById(R.id.full_list_view);
        // Loading starts here, as soon as the view is found; no other code in this activity
        // triggers it.
        full_list_view.refreshLoading();
    }

    @Override
    protected void initListener() {
        super.initListener();
        full_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only `re_fl_go` is handled; taps on any other child id fall through the switch
                // and do nothing.
                switch (view.getId()) {
                    case R.id.re_fl_go:
                        FullListBean fullListBean = (FullListBean) full_list_view.getAdapter().getData().get(position);
                        FullDelActivity.start(FullListActivity.this, fullListBean);
                        break;
                }
            }
        });
    }
}
