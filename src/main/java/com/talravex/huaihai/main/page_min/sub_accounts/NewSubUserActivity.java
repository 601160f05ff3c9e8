/*
 * Provides a form for creating a sub-account from a name, phone, SMS code, password, the
 * newsub_kai/newsub_guan image pair and the stores picked in SubStateListView. The send-code
 * button checks the phone and requests an SMS through CommonApi. On a 200 reply it starts a
 * 30-second TimeCount that relabels and disables that button until the countdown ends. The confirm
 * button checks every field in a fixed order and stops at the first failure with a toast. It then
 * posts a NewUserPost whose status comes from kaiType, and a 200 reply shows a popup whose click
 * leaves the screen.
 */
package com.talravex.huaihai.main.page_min.sub_accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.NewUserPost;
import com.talravex.huaihai.main.page_min.sub_accounts.view.SubStateListView;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

public class NewSubUserActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, NewSubUserActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("新建子账号");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_sub_user;
    }

    /**
     * Bound in initView; setKaiType touches newsub_kai and newsub_guan, so it must not run before
     * those two lookups.
     */
    private EditText newsub_name;
    private EditText newsub_phone;
    private EditText newsub_code;
    private EditText newsub_pass;
    private TextView newsub_code_fs;
    private ImageView newsub_kai;
    private ImageView newsub_guan;
    private TextView newsub_ok;
    private SubStateListView newsub_list_view;

    @Override
    protected void initView() {
        super.initView();
        newsub_name = findViewById(R.id.newsub_name);
        newsub_phone = findViewById(R.id.newsub_phone);
        newsub_code = findViewById(R.id.newsub_code);
        newsub_pass = findViewById(R.id.newsub_pass);
        Tools.setListenerFotEditText(newsub_name);
        Tools.setListenerFotEditText(newsub_phone);
        Tools.setListenerFotEditText(newsub_code);
        Tools.setListenerFotEditText(newsub_pass);
        newsub_code_fs = findViewById(R.id.newsub_code_fs);
        newsub_kai = findViewById(R.id.newsub_kai);
        newsub_guan = findViewById(R.id.newsub_guan);
        newsub_ok = findViewById(R.id.newsub_ok);
        // Runs after newsub_kai and newsub_guan are bound because setKaiType swaps their images;
        // the form therefore opens with kaiType 1 and newsub_kai checked.
        setKaiType(true);
        newsub_list_view = findViewById(R.id.newsub_list_view);
        // Loads the store choices that createUser later reads through getStateList.
        newsub_list_view.refresh();


    }

    @Override
    protected void initListener() {
        super.initListener();
        newsub_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                createUser();
            }
        });
        newsub_code_fs.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getCodeHttp();
            }
        });
        newsub_kai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setKaiType(true);
            }
        });
        newsub_guan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setKaiType(false);
            }
        });
    }

    /**
     * Status sent in NewUserPost: 1 after setKaiType(true), 0 after setKaiType(false); initView
     * sets it to 1 before the user can act.
     */
    private int kaiType = 0;

    private void createUser() {
        // Checks stop at the first failure, so only one toast shows; e.g. an empty phone and an
        // empty name together report only the phone.
        if (TextUtils.isEmpty(newsub_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        // The character count must be exactly 11, so a 10- or 12-character entry is rejected here.
        if (newsub_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(newsub_name.getText())) {
            ToastUtils.show("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(newsub_code.getText())) {
            ToastUtils.show("请填写验证码");
            return;
        }

        if (TextUtils.isEmpty(newsub_pass.getText())) {
            ToastUtils.show("请填写密码");
            return;
        }
        // Five characters stop here; six or more pass.
        if (newsub_pass.getText().length() < 6) {
            ToastUtils.show("密码至少需要六位");
            return;
        }
        // Submission needs at least one store from the list view.
        if (ListUtils.isEmpty(newsub_list_view.getStateList())) {
            ToastUtils.show("请选择适用门店");
            return;
        }
        NewUserPost newUserPost = new NewUserPost();
        newUserPost.name = newsub_name.getText().toString();
        newUserPost.mobile = newsub_phone.getText().toString();
        newUserPost.code = newsub_code.getText().toString();
        newUserPost.password = newsub_pass.getText().toString();
        newUserPost.status = kaiType;
        newUserPost.userList=newsub_list_view.getStateList();
        // The loading view shown here is hidden in both onSuccess and onFailed.
        showLoadingView();
        CommonApi.buildUserCreate(newUserPost).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                // Any code other than 200 shows the server message and leaves the form filled, so
                // the user can change it and submit again.
                if (data.getCode() == 200) {
                    XXPopup xxPopup = new XXPopup(NewSubUserActivity.this, "新建子账号成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                    // The popup is set not to auto-hide; its click handler calls onBackPressed to
                    // leave this screen.
                    xxPopup.setAutoHide(false);
                    xxPopup.show();

                } else {
                    CmToast.showLong(NewSubUserActivity.this, data.getMessage());
                }

            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
            }
        });
    }

    /**
     * Holds the latest countdown; each successful SMS request assigns a new 30-second timer here.
     */
    TimeCount time;

    private void getCodeHttp() {
        // Same phone checks as createUser, so a code is requested only for an 11-character number.
        if (TextUtils.isEmpty(newsub_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (newsub_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        showLoadingView();
        CommonApi.buildSendSms(newsub_phone.getText().toString().trim()).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<Object> data) {
                hideLoadingView();
                if (data.getCode() == 200) {
                    // 30000 ms total with 1000 ms ticks gives about thirty onTick calls before
                    // onFinish makes the button clickable again.
                    time = new TimeCount(30000, 1000);
                    time.start();
                    ToastUtils.show("发送成功");

                } else {
                    CmToast.showLong(NewSubUserActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
            }
        });
    }

    /**
     * Keeps kaiType and the two images in step, so exactly one of newsub_kai and newsub_guan shows
     * the checked icon.
     */
    private void setKaiType(boolean kt) {
        if (kt) {
            kaiType = 1;
            newsub_kai.setImageResource(R.drawable.icon_checkbox_cart_ok);
            newsub_guan.setImageResource(R.drawable.icon_checkbox_cart_un);
        } else {
            kaiType = 0;
            newsub_kai.setImageResource(R.drawable.icon_checkbox_cart_un);
            newsub_guan.setImageResource(R.drawable.icon_checkbox_cart_ok);
        }
    }


    /**
     * An inner, non-static class, so it can reach newsub_code_fs of the enclosing activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//当前倒计时结束时调用的方法
            newsub_code_fs.setText("获取验证码");
            newsub_code_fs.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick while counting; e.g. 29400 ms left shows (29) because the
            // integer division truncates.
            newsub_code_fs.setClickable(false);
            newsub_code_fs.setText("重新获取(" + (millisUntilFinished / 1000) + ")");

        }
    }
}
