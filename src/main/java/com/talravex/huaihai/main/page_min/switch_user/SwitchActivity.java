/*
 * Lists the other member accounts linked to the current login and switches into one. On load,
 * getHttp fetches the account summary and fills the header text. It then either feeds the accounts
 * into swith_list_view or shows a hint when there are none. Tapping a row sends its username to
 * stateUser, which stores the returned token, refreshes user info and restarts MainActivity. Both
 * requests show a loading view and hide it in onFinish, whatever the outcome.
 */
package com.talravex.huaihai.main.page_min.switch_user;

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
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SwitchActivity extends BaseXActivity {
    private SwithListView swith_list_view;
    private TextView tv_name;
    private TextView tv_company;
    private TextView tv_phone;
    private TextView tv_hint;
    private LinearLayout unit_other;

    /**
     * Launches the screen with no extras; all of its data is fetched in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SwitchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("切换会员");
    }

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
        // Relies on initView having already bound swith_list_view, otherwise getAdapter would be
        // called on null.
        swith_list_view.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's own data list, so it matches whatever the last
                // setData call supplied.
                AccountItem item = (AccountItem) swith_list_view.getAdapter().getData().get(position);
                stateUser(item);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getHttp();
    }

    /**
     * Posts the chosen account's username. On success the response content is saved as the new
     * token before the user info refresh and the MainActivity restart are started.
     */
    private void stateUser(final AccountItem item) {
        showLoadingView();
        Map<String, String> maps = new HashMap<>();
        maps.put("username", item.username);
        OKHttp.post(maps, "https://pc.shop.example/api/user/common/changeUser",
                new StringCallBack<HttpRoot<String>>(this) {
                    @Override
                    public void onSuccess(Response<HttpRoot<String>> response) {
                        ToastUtils.show("切换成功");
                        UserTool.setToken(response.body().content);
                        PublicHttp.getInstance().getUpUser();
                        MainActivity.startNew(SwitchActivity.this, 0, 1);
                    }

                    @Override
                    public void onError(Response<HttpRoot<String>> response) {
                        ToastUtils.show(response);
                    }

                    @Override
                    public void onFinish() {
                        hideLoadingView();
                    }
                });
    }

    /**
     * Loads the account summary. The header name fields are set in both branches, while the phone
     * text, the list and the other-accounts section change with the list size.
     */
    private void getHttp() {
        showLoadingView();
        OKHttp.get("https://pc.shop.example/api/user/common/multipleList", new StringCallBack<HttpRoot<AccountData>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<AccountData>> response) {
                AccountData data = response.body().content;
                // business_name goes in tv_name and username in tv_company, the same mapping
                // SwithAdapter uses for each row.
                tv_name.setText(data.getBusiness_name());
                tv_company.setText(data.getUsername());
                // Example: three linked accounts hide the hint and show the list section; an empty
                // list shows the hint instead and hides that section.
                if (data.getList().size() > 0) {
                    tv_hint.setVisibility(View.GONE);
                    tv_phone.setText(data.getMobile());
                    swith_list_view.setData(data.getList());
                    unit_other.setVisibility(View.VISIBLE);
                } else {
                    // With no accounts, the hint text depends only on whether a mobile number is
                    // bound.
                    if(TextUtils.isEmpty(data.getMobile())){
                        tv_hint.setText("暂未绑定手机号");
                    }else {
                        tv_hint.setText("手机号为" + data.getMobile() + "暂无其他会员");
                    }
                    tv_hint.setVisibility(View.VISIBLE);
                    // An empty list is still passed, so the list view is refreshed with no items.
                    swith_list_view.setData(new ArrayList<AccountItem>());
                    unit_other.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<HttpRoot<AccountData>> response) {
                // Only the exception message is shown here, unlike stateUser, which passes the
                // whole response to ToastUtils.
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }
}
