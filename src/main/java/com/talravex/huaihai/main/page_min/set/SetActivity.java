/*
 * Builds the settings screen from the locally stored user (UserTool.getUser()). initView fills the
 * name, member type, contact fields, invitation code and app version, then starts an asynchronous
 * version check that labels the version row. Taps are sent to onClick, which opens other screens,
 * re-runs the version check or copies the invitation code. Each onStop calls save(). save() reads
 * the email and QQ fields that initView looked up, and only when they differ from the stored user
 * does it update that user and post the contact details to the server.
 */
package com.talravex.huaihai.main.page_min.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.user.AssetsBean;
import com.talravex.huaihai.bean.user.XUserBean;
import com.talravex.huaihai.main.page_afront.ForgetActivity;
import com.talravex.huaihai.main.page_afront.LoginActivity;
import com.talravex.huaihai.main.page_afront.replace.Replace1Activity;
import com.talravex.huaihai.main.page_afront.replace.Replace2Activity;
import com.talravex.huaihai.main.page_home.live.TLiveListActivity;
import com.talravex.huaihai.main.page_min.address.AddressShowActivity;
import com.talravex.huaihai.main.page_min.clear_user.ClearXUserActivity;
import com.talravex.huaihai.main.page_min.news.NewsActivity;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.manage.VersionManager;
import com.talravex.huaihai.tools.APKVersionCodeUtils;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;
import com.talravex.huaihai.ui.activits.DiaLogActivtiy;
import com.talravex.huaihai.ui.activits.WXBindActivity;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseXActivity {
    //设置
    private TextView set_hy;//会员类型
    /**
     * Shown for main accounts and hidden for sub-accounts, based on user_info.userSub in initView.
     */
    private LinearLayout set_sub_lyout;//子账户
    /**
     * Made visible in initView only when the stored user has a non-empty invitation code;
     * otherwise it keeps the visibility set by the layout.
     */
    private LinearLayout set_tjm_lyout;
    private TextView set_tjm_fz;
    private TextView set_tjm;
    private TextView set_bbh;//版本号
    /**
     * Receives the result text of the version check started in initView.
     */
    private TextView set_bbh_right;
    private TextView set_name;
    /**
     * Editable; save() reads its text back on every onStop, together with set_qq.
     */
    private EditText set_yx;//邮箱
    private EditText set_qq;//QQ
    private TextView set_lxfs;//联系电话

    /**
     * Passes no extras, because everything shown comes from UserTool.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("设置");
    }

    /**
     * 显示
     */
    @Override
    protected void initView() {
        super.initView();
        set_sub_lyout = (LinearLayout) findViewById(R.id.set_sub_lyout);
        set_tjm_lyout = (LinearLayout) findViewById(R.id.set_tjm_lyout);
        set_tjm_fz = (TextView) findViewById(R.id.set_tjm_fz);
        set_tjm = (TextView) findViewById(R.id.set_tjm);
        set_bbh_right = (TextView) findViewById(R.id.set_bbh_right);
        set_bbh = (TextView) findViewById(R.id.set_bbh);

        set_name = (TextView) findViewById(R.id.set_name);
        set_yx = (EditText) findViewById(R.id.set_yx);
        set_qq = (EditText) findViewById(R.id.set_qq);
        set_lxfs = (TextView) findViewById(R.id.set_lxfs);
        set_hy = (TextView) findViewById(R.id.set_hy);


        //设置邮箱和qq
        XUserBean usXUserBean = UserTool.getUser();
        // Dereferences the stored user, user_info and contact_info with no null check, so a
        // logged-in user record must exist before this screen opens.
        set_name.setText(usXUserBean.user_info.username);
        // Maps the account type code 1–4 to its label; any other value, for example 0 or 5, shows
        // 未知.
        switch (usXUserBean.user_info.type) {
            case 1://药店
                set_hy.setText("药店");
                break;
            case 2:
                set_hy.setText("诊所");
                break;
            case 3:
                set_hy.setText("连锁公司");
                break;
            case 4:
                set_hy.setText("商业公司");
                break;
            default:
                set_hy.setText("未知");
                break;
        }
        // An empty value leaves the field's layout text untouched; save() treats the literal texts
        // "邮箱" and "QQ" as empty.
        if (!TextUtils.isEmpty(usXUserBean.contact_info.email))
            set_yx.setText(usXUserBean.contact_info.email);
        if (!TextUtils.isEmpty(usXUserBean.contact_info.qq))
            set_qq.setText(usXUserBean.contact_info.qq);
        if (!TextUtils.isEmpty(usXUserBean.contact_info.contact_number))
            set_lxfs.setText(usXUserBean.contact_info.contact_number);
        // Reads UserTool.getUser() again rather than the local copy; both come from the same
        // source.
        if (!TextUtils.isEmpty(UserTool.getUser().contact_info.invitation_code)) {
            set_tjm_lyout.setVisibility(View.VISIBLE);
            set_tjm.setText(UserTool.getUser().contact_info.invitation_code);
        }

        if (usXUserBean.user_info.userSub) {
            set_sub_lyout.setVisibility(View.GONE);
        } else {
            set_sub_lyout.setVisibility(View.VISIBLE);
        }
        // The installed version name is prefixed with "v", for example "2.3.1" becomes "v2.3.1".
        set_bbh.setText("v" + APKVersionCodeUtils.getVerName(this));
        //判断检测版本号

        VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {
            @Override
            public void onBack(VersionManager.AppVersion appVersion) {
                if (appVersion.update) {
                    set_bbh_right.setText("发现新版本");
                } else {
                    set_bbh_right.setText("已是最新版本");
                }
            }

            @Override
            public void onFail(String errString) {
                ToastUtils.show(errString);
            }
        });


        // Every id listed here is handled in onClick below; the long press on set_bbh is
        // registered separately in initListener.
        setOnClick(
                R.id.set_wx_lyout,
                R.id.set_shdz_lyout,
                R.id.set_phone_lyout,
                R.id.set_out,
                R.id.set_pass_lyout,
                R.id.set_xx_lyout,
                R.id.set_bbh_lyout,
                R.id.set_tjm_fz,
                R.id.ll_clear);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs each time the screen stops, including when one of the onClick targets covers it, so
        // edited contact fields are saved before the next screen is in front.
        save();
    }

    /**
     * Pushes edited email/QQ: normalises the two fields, compares them with the stored user, and
     * on any change updates the stored copy first and then posts all three contact values.
     */
    public void save() {
        // When logged out nothing is read or sent.
        if (UserTool.isLogin()) {
            XUserBean usXUserBean = UserTool.getUser();
            String email = "";
            String qq = "";
            if (set_yx.getText().toString().trim().equals("邮箱")) {
                email = "";
            } else {
                email = set_yx.getText().toString().trim();
            }
            if (set_qq.getText().toString().trim().equals("QQ")) {
                qq = "";
            } else {
                qq = set_qq.getText().toString().trim();
            }
            //判断是否值是否修改
            if (!email.equals(usXUserBean.contact_info.email) || !qq.equals(usXUserBean.contact_info.qq)) {
                usXUserBean.contact_info.email = email;
                usXUserBean.contact_info.qq = qq;
                // The local user is updated before the request and whatever the server replies,
                // because onSuccess below is empty and the response is not checked.
                UserTool.upUser(usXUserBean);
                Map<String, String> spts = new HashMap<>();
                // The contact number is sent back unchanged from the stored user, because set_lxfs
                // is a TextView that this screen never edits.
                spts.put("contactNumber", usXUserBean.contact_info.contact_number);
                spts.put("email", usXUserBean.contact_info.email);
                spts.put("qq", usXUserBean.contact_info.qq);
                OKHttp.post(spts, "https://pc.shop.example/api/user/info/updateContact", new StringCallBack<HttpRoot<AssetsBean>>(this) {
                    @Override
                    public void onSuccess(Response<HttpRoot<AssetsBean>> response) {
                    }
                });
            }

        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A long press on the version text opens TLiveListActivity; returning false means the
        // event is not reported as consumed.
        set_bbh.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                TLiveListActivity.start(SetActivity.this);
                return false;
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.set_wx_lyout://绑定微信
                // The second argument is 1 when bind_wechat is non-empty and 0 otherwise; the name
                // and mobile come from the stored user.
                WXBindActivity.start(this, TextUtils.isEmpty(UserTool.getUser().contact_info.bind_wechat) ? 0 : 1,
                        UserTool.getUser().user_info.business_name, UserTool.getUser().user_info.username, UserTool.getUser().user_info.mobile);
                break;
            case R.id.set_shdz_lyout://收货地址
                AddressShowActivity.start(this);
                break;
            case R.id.set_xx_lyout://系统消息
                NewsActivity.start(this);
                break;
            case R.id.set_pass_lyout://密码
                ForgetActivity.start(this);
                break;
            case R.id.set_bbh_lyout://版本号
                //判断检测版本号
                VersionManager.getInstance().checkVersion(2, new VersionManager.CallBack() {
                    @Override
                    public void onBack(VersionManager.AppVersion appVersion) {
                        if (appVersion.update) {
                            DiaLogActivtiy.start(SetActivity.this);
                        } else {
                            CmToast.showLong(SetActivity.this, "已经是最新版本，无需更新");
                        }
                    }

                    @Override
                    public void onFail(String errString) {
                        CmToast.showLong(SetActivity.this, errString);
                    }
                });
                break;
            case R.id.set_out:
                // Opens LoginActivity with the value 1; this screen does not clear any user data
                // itself.
                LoginActivity.start(this, 1);
                break;
            case R.id.set_phone_lyout:
                // An empty mobile, or one containing 未绑定, opens Replace2Activity with an empty
                // argument, and otherwise Replace1Activity opens. Any exception here, such as a
                // missing user or user_info, also leads to Replace2Activity.
                try {
                    LogUtils.e(UserTool.getUser().user_info.mobile);
                    if (TextUtils.isEmpty(UserTool.getUser().user_info.mobile) || UserTool.getUser().user_info.mobile.contains("未绑定")) {
                        Replace2Activity.start(this, "");
                    } else {
                        Replace1Activity.start(this);
                    }
                } catch (Exception e) {
                    Replace2Activity.start(this, "");
                }

                break;
            case R.id.set_tjm_fz:
                // Copies the stored invitation code through Tools.copy; the success toast is shown
                // without checking the result.
                Tools.copy(this, UserTool.getUser().contact_info.invitation_code);
                CmToast.showLong(this, "复制成功");
                break;

            case R.id.ll_clear:
                ClearXUserActivity.start(this);

                break;
        }
    }
}
