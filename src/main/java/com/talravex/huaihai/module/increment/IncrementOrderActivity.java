/*
 * Shows the value-added order list. A radio group switches between two IncrementOrderFragment
 * instances, one created with 1000 and one with 1001. Both fragments are created once in initView
 * and then reused, and each switch replaces whatever fragment is in the content container. The
 * coupon fragment is shown first.
 */
package com.talravex.huaihai.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.BaseActivity;
import com.talravex.huaihai.module.increment.fragment.IncrementOrderFragment;

public class IncrementOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    @BindView(R.id.rg_type)
    RadioGroup rgType;


    private IncrementOrderFragment rechargeFragment;
    private IncrementOrderFragment couponFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncrementOrderActivity.class));
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_increment);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        tvTitleCenter.setText("增值订单");
        // The two fragments differ only in the number passed here. Keeping them in fields means
        // switching back and forth reuses the same instances instead of creating new ones.
        rechargeFragment = IncrementOrderFragment.newInstance(1000);
        couponFragment = IncrementOrderFragment.newInstance(1001);
        // The coupon list is displayed first, before the user touches the radio group.
        switchFragment(couponFragment);
    }

    private void initListener() {
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only rb_type_1 selects the recharge list. Any other checked id, including -1
                // when the selection is cleared, falls back to the coupon list.
                if (i == R.id.rb_type_1) {
                    switchFragment(rechargeFragment);
                } else {
                    switchFragment(couponFragment);
                }
            }
        });
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // The back button finishes this screen and returns to the screen that opened it.
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    /**
     * replace removes the fragment currently in the container. A fragment shown again therefore
     * builds its view again, but it keeps its instance.
     */
    private void switchFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

}
