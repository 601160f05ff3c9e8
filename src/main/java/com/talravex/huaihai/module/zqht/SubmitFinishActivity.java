/*
 * Confirms a finished signing with a fixed title and offers three exits: back just closes it,
 * while home and about open MainActivity with 0 or 3 and then close this screen so it is not left
 * on the back stack.
 */
package com.talravex.huaihai.module.zqht;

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
import com.talravex.huaihai.main.MainActivity;

public class SubmitFinishActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SubmitFinishActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        // The layout must contain the title, back, home and about ids, since the binding treats
        // each as required.
        setContentView(R.layout.activity_period_finish);
        ButterKnife.bind(this);
        tvTitleCenter.setText("签署成功");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back: {
                finish();
                break;
            }
            case R.id.tv_btn_home: {
                MainActivity.start(this,0);
                finish();
                break;
            }
            case R.id.tv_btn_about: {
                MainActivity.start(this,3);
                finish();
                break;
            }
        }
    }
 }
