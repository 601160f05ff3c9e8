/*
 * Lets the user switch to another member account tied to the same phone. initData fetches the
 * account summary and list. A non-empty list fills SwithListView and shows the unit_other area,
 * while an empty one shows a hint instead. Tapping a row posts that row's username. On success the
 * returned content is stored as the new token, user data is refreshed through PublicHttp, and
 * MainActivity is started with 0 and 1. Both requests show the loading view first and hide it in
 * onFinish.
 */
package com.talravex.huaihai.main.page_min.sub_accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.PublicHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_min.switch_user.AccountData;
import com.talravex.huaihai.main.page_min.switch_user.AccountItem;
import com.talravex.huaihai.main.page_min.switch_user.SwithListView;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwitchSubActivity extends BaseXActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchSubActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("切换门店");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_sub;
    }

    private SwithListView swith_list_view;
    private TextView tv_name;
    private TextView tv_company;
    private TextView tv_phone;
    private TextView tv_hint;
    private LinearLayout unit_other;

    @Override
    protected void initView() {
        super.initView();
        swith_list_view = findViewById(R.id.swith_list_view);
        tv_name = findViewById(R.id.tv_name);
        tv_company = findViewById(R.id.tv_company);
        tv_phone = findViewById(R.id.tv_phone);
        tv_hint = findViewById(R.id.tv_hint);
        unit_other = findViewById(R.id.unit_other);
    }

    @Override
    protected void initListener() {
        super.initListener();
        swith_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the adapter data that getHttp filled with the
                // fetched list.
                AccountItem accountItem = (AccountItem) swith_list_view.getAdapter().getData().get(position);
                stateUser(accountItem);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    private void stateUser(AccountItem accountItem) {
        showLoadingView();
        Map<String, String> postMap = new HashMap<>();
        // Only the target account's username is sent.
        postMap.put("username", accountItem.username);
        OKHttp.post(postMap, "https://api.example/api/user/common/changeUser", new StringCallBack<HttpRoot<String>>(this) {

            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                ToastUtils.show("切换成功");
                // The new token is stored before getUpUser is called, so that refresh comes after
                // the switch is saved.
                UserTool.setToken(response.body().content);
                PublicHttp.getInstance().getUpUser();
                MainActivity.startNew(SwitchSubActivity.this, 0, 1);

            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                // A failure only shows a toast; the stored token is not touched in this path.
                ToastUtils.show(response);
            }

            @Override
            public void onFinish() {
                // Clears the loading view shown at the start of stateUser.
                hideLoadingView();
            }
        });
    }

    private void getHttp() {
        showLoadingView();
        OKHttp.get("https://api.example/api/user/common/multipleList", new StringCallBack<HttpRoot<AccountData>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<AccountData>> response) {
                AccountData accountData = response.body().content;
                // The business name goes to tv_name and the username to tv_company.
                tv_name.setText(accountData.getBusiness_name());
                tv_company.setText(accountData.getUsername());
                // e.g. a list of 2 accounts hides the hint, shows the phone and both rows; a list
                // of 0 takes the else branch.
                if (accountData.getList().size() > 0) {
                    tv_hint.setVisibility(View.GONE);
                    tv_phone.setText(accountData.getMobile());
                    swith_list_view.setData(accountData.getList());
                    unit_other.setVisibility(View.VISIBLE);
                } else {
                    // The empty-list hint depends on the phone: no phone gives the not-bound
                    // message, otherwise the phone is placed inside the no-other-members message.
                    if (TextUtils.isEmpty(accountData.getMobile())) {
                        tv_hint.setText("暂未绑定手机号");
                    } else {
                        tv_hint.setText("手机号为" + accountData.getMobile() + "暂无其他会员");
                    }
                    tv_hint.setVisibility(View.VISIBLE);
                    // An empty list is set so the list view holds no rows in this case.
                    swith_list_view.setData(new ArrayList<AccountItem>());
                    unit_other.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<HttpRoot<AccountData>> response) {
                // Shows the message of the exception carried by the failed response.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }
}
