/*
 * Shows the deposit area screen: a title bar with a purchase-history link, an advertising fragment
 * at the top and a DepositFragment list below it. onCreateUI sets the layout, binds the annotated
 * views and only then calls initView, because initView writes to those bound views. The message
 * helper created in initView is unregistered again in onDestroy.
 */
package com.talravex.huaihai.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.HomeUnit;
import com.talravex.huaihai.main.page_min.msg.MsgClass;
import com.talravex.huaihai.module.increment.fragment.DepositFragment;
import com.talravex.huaihai.ui.base.AdvFragment;

import java.util.HashMap;

public class DepositActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private AdvFragment advFragment;

    /**
     * Opens this screen from any Context. No extras are passed, so the screen needs no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_deposit);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitleCenter.setText("预付款专区");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("购买历史");
        // The message helper is attached to the "more" button. onDestroy checks it for null before
        // unregistering, which covers the case where initView never ran.
        msgClass = new MsgClass(this, findViewById(R.id.iv_btn_more));
        // The advertising fragment is kept in a field so its poster items can be set later. The
        // DepositFragment instance is not kept, because nothing here refers to it again.
        advFragment = AdvFragment.newInstance();
        // A single transaction fills both containers. Using replace instead of add leaves one
        // fragment per container, even if this code runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DepositFragment.newInstance())
                .commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgClass != null) {
            msgClass.unRegister();
        }
    }

    /**
     * The back button finishes this screen. The right-hand title text opens the order history
     * screen, IncrementOrderActivity.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                IncrementOrderActivity.start(DepositActivity.this);
                break;
        }
    }

    private void initData() {
        CommonApi.buildAdvApi("")
                .submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                        if (data.getCode() == 200) {
                            advFragment.setDatas(data.getContent().get("tieredPoster").getItems());
                        } else {
                            CmToast.showLong(DepositActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                    }
                });
    }

}
