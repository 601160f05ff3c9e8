/*
 * Lets the user edit one existing sub-account, starting from the AccBean passed in the Intent.
 * initView sets the status toggle from that AccBean, and initData calls getEdt to load the full
 * record. getEdt then overwrites the toggle, name and phone, clears the password and marks the
 * selected stores in SubStateListView. The confirm button runs createUser, which validates the
 * form, builds a NewUserPost from the fields, kaiType and the store list, and submits it. On
 * success a popup closes the screen when tapped.
 */
package com.talravex.huaihai.main.page_min.sub_accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.talravex.huaihai.main.page_min.sub_accounts.bean.AccBean;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.EdtUserBean;
import com.talravex.huaihai.main.page_min.sub_accounts.bean.NewUserPost;
import com.talravex.huaihai.main.page_min.sub_accounts.view.SubStateListView;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;
import com.talravex.huaihai.tools.Tools;

/**
 * 编辑子账号
 */
public class EdtSubUserActivity extends BaseXActivity {
    /**
     * Set in initCreate from the "AccBean" extra; initView and initData dereference it without a
     * null check.
     */
    private AccBean accBean;
    private SubStateListView edtsub_list_view;
    private EditText edtsub_name;
    private EditText edtsub_phone;
    private EditText edtsub_pass;
    private ImageView edtsub_kai;
    private ImageView edtsub_guan;
    /**
     * Holds 1 when edtsub_kai is selected and 0 when edtsub_guan is; only setKaiType writes it,
     * and createUser sends it as status.
     */
    private int kaiType = 0;
    private TextView edtsub_ok;
    /**
     * Filled only by a successful getEdt; before that load or after it failed, createUser sends the
     * id this screen was opened with, the one getEdt asks for.
     */
    private EdtUserBean edtUserBean;


    /**
     * The key "AccBean" must match the key that initCreate reads; the bean travels as a
     * Serializable extra.
     */
    public static void start(Context context, AccBean accBean) {
        Intent intent = new Intent(context, EdtSubUserActivity.class);
        intent.putExtra("AccBean", accBean);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edt_sub_user;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("编辑子账号");
        accBean = (AccBean) getIntent().getSerializableExtra("AccBean");
    }

    @Override
    protected void initView() {
        super.initView();
        edtsub_name = (EditText) findViewById(R.id.edtsub_name);
        edtsub_phone = (EditText) findViewById(R.id.edtsub_phone);
        edtsub_pass = (EditText) findViewById(R.id.edtsub_pass);

        Tools.setListenerFotEditText(edtsub_name);
        Tools.setListenerFotEditText(edtsub_phone);
        Tools.setListenerFotEditText(edtsub_pass);


        edtsub_kai = (ImageView) findViewById(R.id.edtsub_kai);
        edtsub_guan = (ImageView) findViewById(R.id.edtsub_guan);
        edtsub_ok = (TextView) findViewById(R.id.edtsub_ok);

        edtsub_list_view = (SubStateListView) findViewById(R.id.edtsub_list_view);
        // Sets the initial toggle from the list row: status 1 selects edtsub_kai and any other
        // value selects edtsub_guan. getEdt replaces this once the full record loads.
        if (accBean.status == 1) {
            setKaiType(true);
        } else {
            setKaiType(false);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the full record by the id of the row that was opened.
        getEdt(accBean.id);
    }

    @Override
    protected void initListener() {
        super.initListener();
        edtsub_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                createUser();
            }
        });

        edtsub_kai.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setKaiType(true);
            }
        });
        edtsub_guan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                setKaiType(false);
            }
        });
    }

    /**
     * 显示类型
     */
    private void setKaiType(boolean isKai) {
        // The two images work as a radio pair: one always shows the ok icon and the other the un
        // icon, and kaiType follows whichever is ok.
        if (isKai) {
            kaiType = 1;
            edtsub_kai.setImageResource(R.drawable.icon_checkbox_cart_ok);
            edtsub_guan.setImageResource(R.drawable.icon_checkbox_cart_un);
        } else {
            kaiType = 0;
            edtsub_kai.setImageResource(R.drawable.icon_checkbox_cart_un);
            edtsub_guan.setImageResource(R.drawable.icon_checkbox_cart_ok);
        }
    }

    /**
     * 提交编辑
     */
    private void createUser() {
        // The checks run in this order and the first failure shows a toast and returns. For
        // example, phone "1380013800" (10 chars) gives 请填写正确的手机号码, and password "12345" gives
        // 密码至少需要六位.
        if (TextUtils.isEmpty(edtsub_phone.getText())) {
            ToastUtils.show("请填写手机号码");
            return;
        }
        if (edtsub_phone.getText().length() != 11) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(edtsub_name.getText())) {
            ToastUtils.show("请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(edtsub_pass.getText())) {
            ToastUtils.show("请填写密码");
            return;
        }

        if (edtsub_pass.getText().length() < 6) {
            ToastUtils.show("密码至少需要六位");
            return;
        }

        // At least one store must be selected in the list view.
        if (ListUtils.isEmpty(edtsub_list_view.getStateList())) {
            ToastUtils.show("请选择适用门店");
            return;
        }
        NewUserPost newUserPost = new NewUserPost();
        newUserPost.name = edtsub_name.getText().toString();
        newUserPost.mobile = edtsub_phone.getText().toString();
        newUserPost.user_sub_id = edtUserBean != null ? edtUserBean.id : accBean.id;
        newUserPost.password = edtsub_pass.getText().toString();
        newUserPost.status = kaiType;
        newUserPost.userList = edtsub_list_view.getStateList();
        // Both onSuccess and onFailed hide the loading view; onStart does nothing.
        showLoadingView();
        CommonApi.buildUserEdt(newUserPost).submit(new RequestBack<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> objectResponseData) {
                hideLoadingView();
                // Only code 200 counts as success; other codes show the server message, while
                // onFailed shows nothing.
                if (objectResponseData.getCode() == 200) {
                    XXPopup xxPopup = new XXPopup(EdtSubUserActivity.this, "编辑子账号成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onBackPressed();
                        }
                    });
                    // The popup stays until tapped, and the tap calls onBackPressed to leave the
                    // screen.
                    xxPopup.setAutoHide(false);
                    xxPopup.show();
                } else {
                    CmToast.showLong(EdtSubUserActivity.this, objectResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 获取账号
     */
    private void getEdt(int id) {
        // Shows loading and fetches the sub-account by id; on code 200 it stores the record in
        // edtUserBean and refills the whole form from it.
        showLoadingView();
        CommonApi.buildUserEdt(id).submit(new RequestBack<ResponseData<EdtUserBean>>() {
            @Override
            public void onSuccess(ResponseData<EdtUserBean> objectResponseData) {
                hideLoadingView();
                if (objectResponseData.getCode() == 200) {
                    // The content is used without a null check whenever the code is 200.
                    edtUserBean = objectResponseData.getContent();
                    if (edtUserBean.status == 1) {
                        setKaiType(true);
                    } else {
                        setKaiType(false);
                    }
                    edtsub_name.setText(edtUserBean.name);
                    edtsub_phone.setText(edtUserBean.mobile);
                    // The password box is always emptied, so each submit needs a newly typed
                    // password of at least six characters.
                    edtsub_pass.setText("");
                    // The stored store ids are marked first and the list is then redrawn, so the
                    // checks become visible only after refresh.
                    edtsub_list_view.setStateCheck(edtUserBean.user_ids);
                    edtsub_list_view.refresh();
                } else {
                    CmToast.showLong(EdtSubUserActivity.this, objectResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
