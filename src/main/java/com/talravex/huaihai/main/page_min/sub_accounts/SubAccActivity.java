/*
 * Shows the signed-in member's name and unit from UserTool and lists sub-accounts in
 * SubAccListView. The add button opens NewSubUserActivity, and a row's edit control opens
 * EdtSubUserActivity. The list reloads on every onResume, so changes made on those screens appear
 * when the user comes back.
 */
package com.talravex.huaihai.main.page_min.sub_accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.AccBean;
import com.talravex.huaihai.main.page_min.sub_accounts.view.SubAccListView;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class SubAccActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SubAccActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("账号管理");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_acc;
    }

    private TextView aclist_name;
    private TextView aclist_dw;
    private TextView aclist_ok;
    private SubAccListView sub_list_view;

    @Override
    protected void initView() {
        super.initView();
        aclist_name = findViewById(R.id.aclist_name);
        aclist_dw = findViewById(R.id.aclist_dw);
        aclist_ok = findViewById(R.id.aclist_ok);
        sub_list_view = findViewById(R.id.sub_list_view);
        // Both labels read UserTool.getUser(), so a user must already be loaded when this screen
        // opens.
        aclist_name.setText("会员名：" + UserTool.getUser().user_info.username);
        aclist_dw.setText("单位名：" + UserTool.getUser().user_info.business_name);


    }

    @Override
    protected void initData() {
        super.initData();
        // Only shows the list's loading state; the load itself happens in onResume, which follows
        // creation.
        sub_list_view.showLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sub_list_view.refresh();
    }

    @Override
    protected void initListener() {
        super.initListener();

        sub_list_view.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.re_aclist_bji) {
                    // position indexes the adapter's current data, so the tapped row's AccBean is
                    // the one handed to the edit screen.
                    AccBean accBean = (AccBean) sub_list_view.getAdapter().getData().get(position);
                    EdtSubUserActivity.start(SubAccActivity.this, accBean);
                }
            }
        });
        aclist_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                NewSubUserActivity.start(SubAccActivity.this);
            }
        });
    }
}
