/*
 * Hosts the purchase-request list fragment under a title bar whose right-hand 添加 action opens
 * DemandAddActivity. onCreateUI binds the views through ButterKnife, then initView sets both
 * titles and puts a new DemandFragment into fragment_content. onResume asks that fragment to
 * refresh, so the list reloads each time the screen comes back, including on return from the add
 * screen.
 */
package com.talravex.huaihai.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.main.page_min.demand.fragment.DemandFragment;

public class DemandListActivity extends BaseActivity {

    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, DemandListActivity.class));
    }

    ///////////////////////////////////////////////////////////////////////////
    // 布局
    ///////////////////////////////////////////////////////////////////////////
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private DemandFragment demandFragment;
    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_demand);
        // Binding must happen before initView, because initView writes to the bound title views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleCenter.setText("我的求购");
        tvTitleRight.setText("添加");
        demandFragment = DemandFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, demandFragment).commit();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                DemandAddActivity.start(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so it relies on onCreateUI having already created the
        // fragment.
        demandFragment.refreshData();
    }
}
