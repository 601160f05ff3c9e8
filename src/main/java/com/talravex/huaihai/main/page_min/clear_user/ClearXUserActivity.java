/*
 * Shows the account-deletion notice and sends the deletion request once the user confirms.
 * initView puts the app name into the two notice texts, and the confirm button goes on only when
 * the checkbox is ticked. getHttp then shows a loading view and submits the request. A response
 * code of 200 shows a success toast and opens the login screen with argument 1.
 */
package com.talravex.huaihai.main.page_min.clear_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

/**
 * 账号注销
 */
public class ClearXUserActivity extends BaseXActivity {

    private TextView clear_msg;
    private TextView clear_one;

    private CheckBox zx_checkbox;
    private TextView zx_ok;

    public static void start(Context mActivity) {
        mActivity.startActivity(new Intent(mActivity, ClearXUserActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("账号注销");
    }

    @Override
    protected void initView() {
        super.initView();
        clear_msg = findViewById(R.id.clear_msg);
        clear_one = findViewById(R.id.clear_one);
        // The app name is read from the string resource, so the notice carries whatever name the
        // build defines.
        clear_msg.setText("很遗憾，"+getString(R.string.app_name)+"无法继续为您提供服务，感谢您一直以来的陪伴。注销账号前，我们需要对以下信息进行审核，以保证您的账户安全。");
        clear_one.setText("(1) 自愿放弃在"+getString(R.string.app_name)+"商城的资产和虚拟权益。");
        zx_checkbox = findViewById(R.id.zx_checkbox);
        zx_ok = findViewById(R.id.zx_ok);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zx_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An unticked checkbox stops here with a toast, so no request is sent without
                // confirmation.
                if (!zx_checkbox.isChecked()) {
                    CmToast.showLong(ClearXUserActivity.this, "请认真阅注意事项");
                    return;
                }
                getHttp();
            }
        });
    }

    /**
     * 注销账号
     */
    private void getHttp() {
        showLoadingView();
        CommonApi.buildInvalid().submit(new RequestBack<ResponseData<Boolean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> responseData) {
                hideLoadingView();
                // Any code other than 200 only dismisses the loading view, with no message, and
                // the screen stays open.
                if (responseData.getCode() == 200) {
                    ToastUtils.show("注销成功");
                    LoginActivity.start(ClearXUserActivity.this, 1);
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request also only clears the loading view, leaving the user on this
                // screen.
                hideLoadingView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clear_user;
    }
}
