/*
 * Gold-coin exchange screen that sets its title bar, places GoldCoinChangeFragment in
 * fragment_content and routes back and right-title clicks through onViewClicked. initView also
 * creates an AdvFragment. initData requests the tiered advert data and passes the poster items to
 * that fragment.
 */
package com.talravex.huaihai.ui.activits;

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
import com.talravex.huaihai.dialog.ShortcutMenu;
import com.talravex.huaihai.module.means.MeansActivity;
import com.talravex.huaihai.ui.base.AdvFragment;
import com.talravex.huaihai.ui.fragments.GoldCoinChangeFragment;

import java.util.HashMap;

public class GoldCoinChangeActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;


    /**
     * Created in initView; initData hands advert items to it.
     */
    private AdvFragment advFragment;

    private ShortcutMenu shortcutMenu;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoldCoinChangeActivity.class));
    }


    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goldcoin_change);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {

        tvTitleCenter.setText("金币兑换");
        // The right title is made visible with a my-coins label; tapping it leads to
        // MeansActivity.
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("我的金币");

        advFragment = AdvFragment.newInstance();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, GoldCoinChangeFragment.newInstance())
                .commit();

    }


    /**
     * 广告详情
     */
    private void initData(){

        // Requests adverts for the key tiered. On code 200 the items under tieredPoster go to
        // advFragment, any other code shows the server message as a long toast, and onFailed does
        // nothing.
        CommonApi.buildAdvApi("tiered").submit(new RequestBack<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode()==200){
                    advFragment.setDatas(data.getContent().get("tieredPoster").getItems());
                }else{
                    CmToast.showLong(GoldCoinChangeActivity.this,data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {}

        });
    }
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                // The screen finishes before MeansActivity.start(this, 7) opens the next screen,
                // so going back from there does not return here.
                finish();
                MeansActivity.start(this,7);
                break;
        }

    }
}
