/*
 * Contact panel with two data sources. The first is the logged-in user's manager_user from
 * UserTool, which is read again on each tap. The second is a YwyBean fetched over HTTP in iniData.
 * iniView fills in the manager_user name. The click handlers open the phone dialer with a number,
 * show a KfuEwmPop with the qr_code image, or show a toast when the needed field is null or empty.
 * The dial button for the fetched contact works only after getNameHttp has stored a YwyBean that
 * has a mobile number.
 */
package com.talravex.huaihai.main.page_min.min.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.page_min.min.bean.YwyBean;
import com.talravex.huaihai.main.page_min.min.pop.KfuEwmPop;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

public class MinKfuView extends BaseXViewGroup {
    private TextView min_kf_tel;
    private TextView min_kf_ewm;
    private TextView min_kf_phone;
    private TextView min_kf_name;
    private TextView min_yw_name;
    private TextView min_yw_tel;

    private YwyBean ywyBean;

    public MinKfuView(Context context) {
        super(context);
    }


    public MinKfuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinKfuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MinKfuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        min_kf_tel = findViewById(R.id.min_kf_tel);
        min_kf_ewm = findViewById(R.id.min_kf_ewm);
        min_kf_phone = findViewById(R.id.min_kf_phone);
        min_kf_name = findViewById(R.id.min_kf_name);
        min_yw_name = findViewById(R.id.min_yw_name);
        min_yw_tel = findViewById(R.id.min_yw_tel);


        // The name is set only once here and nothing in this view rewrites it, although the click
        // handlers read UserTool again on each tap.
        if (UserTool.getUser().manager_user!=null){
            min_kf_name.setText("您的专属客服: "+UserTool.getUser().manager_user.username);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        min_kf_tel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //拨打电话
                if (UserTool.getUser().manager_user == null || TextUtils.isEmpty( UserTool.getUser().manager_user.mobile)){
                    // A null manager_user and an empty mobile both end here, so no tel Uri is ever
                    // built from an empty number.
                    ToastUtils.show("暂无专属客服");
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed and the user still has to press call.
                Uri uri = Uri.parse("tel:"+ UserTool.getUser().manager_user.mobile);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });
        min_kf_ewm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //弹出微信二维码
                if (UserTool.getUser().manager_user == null || TextUtils.isEmpty( UserTool.getUser().manager_user.qr_code)){
                    ToastUtils.show("暂无微信");
                    return;
                }
                // The qr_code string is the popup's only extra value, and KfuEwmPop reads it as
                // the image URL that the user can save with a long press.
                KfuEwmPop kfuEwmPop = new KfuEwmPop(getContext(), UserTool.getUser().manager_user.qr_code);
                kfuEwmPop .show();
            }
        });
        min_yw_tel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // ywyBean stays null until getNameHttp succeeds with a mobile number, so taps made
                // before the response, or after an empty response, only show this toast.
                if (ywyBean == null || TextUtils.isEmpty( ywyBean.mobile)){
                    ToastUtils.show("暂无专属业务员");
                    return;
                }
                Uri uri = Uri.parse("tel:"+ ywyBean.mobile);
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(uri);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void iniData() {
        super.iniData();
        // The request runs on each iniData call, and each accepted response overwrites ywyBean and
        // the name text.
        getNameHttp();
    }
    //获取业务员姓名

    private void getNameHttp() {
        // The StringCallBack gets this view's context; results arrive in onSuccess, and onFinish
        // does nothing here.
        OKHttp.get("https://shop.example/api/user/info/salesman", new StringCallBack<HttpRoot<YwyBean>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<YwyBean>> response) {
                // A null content and a content without a mobile number are both rejected: ywyBean
                // is left as it was and min_yw_name keeps its old text.
                if (response.body().content == null || TextUtils.isEmpty(response.body().content.mobile)){
                    ToastUtils.show("暂无专属业务员");
                    return;
                }
                if (response.body().content != null) {
                    min_yw_name.setText("您的专属业务员: "+response.body().content.username);
                }
                // Stored only after the mobile check passes, which is what the min_yw_tel handler
                // depends on.
                ywyBean = response.body().content;
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_min_kf;
    }
}
