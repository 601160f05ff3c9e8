/*
 * Shows a fixed clinic notice popup with auto-hide turned off. Its confirm button reports callback
 * code 1 to the registered listener, and the caller decides what happens next.
 */
package com.talravex.huaihai.module.columnclinic.dialog;

import android.app.Activity;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;

/**
 * 诊所提示框
 */
public class HintClinicPop extends BaseXPopup {
    public HintClinicPop(Activity in) {
        super(in, 2);
        setAutoHide(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_clinic_no;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_btn_sure).setOnClickListener(v -> getListener().onCallback(1));
    }


}
