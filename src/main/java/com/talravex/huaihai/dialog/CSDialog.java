/*
 * Shows a dialog with one customer-service contact's name, mobile, telephone, WeChat and QQ, all
 * taken from the bean passed to the constructor. initWidget looks up the five text views and wires
 * the close button, two dial buttons and two copy buttons. initData fills those views, or
 * dismisses the dialog when the bean is null, so it must run after initWidget has found them.
 * Dialing goes through the system dialer, and copying uses Tools.copy followed by a toast.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.common.AboutBean;
import com.talravex.huaihai.tools.Tools;

public class CSDialog extends BaseDialog {

    private TextView tvName;
    private TextView tvMobile;
    private TextView tvPhone;
    private TextView tvWx;
    private TextView tvQq;
    private AboutBean.CustomerServiceBean customerService;

    /**
     * The bean may be null; initData checks for that and closes the dialog instead of showing
     * empty fields.
     */
    public CSDialog(Activity activity,AboutBean.CustomerServiceBean customerService) {
        super(activity, R.style.dialog_customer_service);
        this.customerService=customerService;
    }

    @Override
    protected void initWidget() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvWx = (TextView) findViewById(R.id.tv_wx);
        tvQq = (TextView) findViewById(R.id.tv_qq);
        findViewById(R.id.iv_btn_close).setOnClickListener((view) -> {
            dismiss();
        });

        findViewById(R.id.iv_btn_1).setOnClickListener((view) -> {
            // ACTION_DIAL only opens the dialer with the mobile number filled in, so no call
            // permission is needed and the user still places the call.
            Uri uri = Uri.parse("tel:" + customerService.getMobile());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            getContext().startActivity(intent);
        });
        findViewById(R.id.iv_btn_2).setOnClickListener((view) -> {
            // Same as the first button, but dials the landline telephone field.
            Uri uri = Uri.parse("tel:" + customerService.getTelephone());
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(uri);
            getContext().startActivity(intent);
        });
        findViewById(R.id.iv_btn_3).setOnClickListener((view) -> {
            // Copies the bean's WeChat value rather than the text shown in tvWx, then confirms
            // with a long toast.
            Tools.copy(getContext(), customerService.getWechat());
            CmToast.showLong(getContext(), "复制成功");
        });
        findViewById(R.id.iv_btn_4).setOnClickListener((view) -> {
            Tools.copy(getContext(), customerService.getQq());
            CmToast.showLong(getContext(), "复制成功");
        });

    }

    @Override
    protected void initData() {
        if (customerService!=null){
            tvName.setText(customerService.getUsername());
            // The mobile has no placeholder, unlike the three fields below, which show "暂无" when
            // their value is null or empty (TextUtils.isEmpty covers both).
            tvMobile.setText(customerService.getMobile());
            tvPhone.setText(TextUtils.isEmpty(customerService.getTelephone())?"暂无":customerService.getTelephone());
            tvWx.setText(TextUtils.isEmpty(customerService.getWechat())?"暂无":customerService.getWechat());
            tvQq.setText(TextUtils.isEmpty(customerService.getQq())?"暂无":customerService.getQq());
        }else {
            // With no bean there is nothing to show, so the dialog closes itself right after
            // setup.
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_customer_service;
    }
}
