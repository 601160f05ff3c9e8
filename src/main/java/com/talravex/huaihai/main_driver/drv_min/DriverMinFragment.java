/*
 * The driver's profile tab shows the name and mobile number of UserTool.getUser().driver_user.
 * setUiData draws them once in initView and again whenever the upDriverUser callback in initEvery
 * returns. It offers three actions: changing the phone, which picks one of two screens by whether
 * a number is bound; changing the password through ForgetActivity in mode 1; and logging out after
 * a confirmation popup.
 */
package com.talravex.huaihai.main_driver.drv_min;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXFragment;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.main.page_afront.ForgetActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.replace.Replace1Activity;
import com.talravex.huaihai.main.page_afront.replace.Replace2Activity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.OnAppListener;

public class DriverMinFragment extends BaseXFragment {

    public static DriverMinFragment newInstance() {
        Bundle args = new Bundle();
        DriverMinFragment fragment = new DriverMinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dirver_min;
    }

    /**
     * dri_min_phone and dri_min_phone2 both display the same mobile value.
     */
    private TextView dri_min_name,dri_min_phone,dri_min_phone2;
    private LinearLayout dri_min_xgsj,dri_min_xgmm;
    private TextView dri_min_out;

    @Override
    protected void initView() {
        super.initView();
        dri_min_name = findViewById(R.id.dri_min_name);
        dri_min_phone = findViewById(R.id.dri_min_phone);
        dri_min_phone2 = findViewById(R.id.dri_min_phone2);
        dri_min_xgsj = findViewById(R.id.dri_min_xgsj);
        dri_min_xgmm = findViewById(R.id.dri_min_xgmm);
        dri_min_out = findViewById(R.id.dri_min_out);
        setUiData();
    }

    @Override
    protected void initEvery() {
        super.initEvery();
        // The callback redraws the fields whatever type it receives, so a failed request also
        // redraws from the stored user.
        PublicHttp.getInstance().upDriverUser(new OnAppListener.OnHttpListener() {
            @Override
            public void onCallback(int type, Object... args) {
                setUiData();
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        dri_min_xgsj.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Any exception in this lookup, such as a null user or driver_user, falls back to
                // the same screen as an unbound phone.
                try {
                    LogUtils.e(UserTool.getUser().driver_user.mobile);
                    // An empty mobile, or one containing the placeholder text, opens
                    // Replace2Activity with an empty argument. Any other number opens
                    // Replace1Activity.
                    if (TextUtils.isEmpty(UserTool.getUser().driver_user.mobile)||UserTool.getUser().driver_user.mobile.contains("未绑定")) {
                        Replace2Activity.start(getContext(),"");
                    } else {
                        Replace1Activity.start(getContext());
                    }
                }catch (Exception e){
                    Replace2Activity.start(getContext(),"");
                }
            }
        });
        dri_min_xgmm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ForgetActivity.start(getContext(),1);
            }
        });
        dri_min_out.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The arguments are the prompt, the confirm label, the cancel label and then the
                // two listeners. Confirm opens LoginActivity with mode 1, and the cancel listener
                // does nothing itself.
                new XXPopup(getContext(), "是否退出登录", "确定", "点错了", new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        LoginActivity.start(getContext(),1);
                    }
                }, new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {

                    }
                }).show();
            }
        });
    }



    /**
     * The user is read from UserTool on every call instead of being cached, so a call made after
     * the refresh shows the latest stored values.
     */
    public void setUiData() {
        dri_min_name.setText(UserTool.getUser().driver_user.name);
        dri_min_phone.setText(UserTool.getUser().driver_user.mobile);
        dri_min_phone2.setText(UserTool.getUser().driver_user.mobile);
    }




}
