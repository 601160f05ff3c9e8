/*
 * Shows the user's qualification status and lets them pick an applicant kind and an organisation
 * kind, then fill in and submit document pictures. On start it takes default lists from the
 * QualModel singleton. getMsgHttp then loads the saved record, and updateDataUI pushes it into the
 * model, the status badge, the message block and both selectors. The tab bar chooses userType,
 * which sets the documents itemList holds, and the radio group chooses authType, which sets the
 * ID-card list userList holds. Both listeners re-read their list from the model and call setEdit,
 * the one place that hands the lists to the adapters, while submitting goes through a confirm
 * popup into postQual.
 */
package com.talravex.huaihai.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.model.Response;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.AppManager;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.OKHttp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.main.MainActivity;
import com.talravex.huaihai.main.page_min.qual.adapter.QualItemAdapter;
import com.talravex.huaihai.main.page_min.qual.adapter.QualUserAdapter;
import com.talravex.huaihai.main.page_min.qual.bean.PictureItem;
import com.talravex.huaihai.main.page_min.qual.bean.PostQualBean;
import com.talravex.huaihai.main.page_min.qual.bean.QualBean;
import com.talravex.huaihai.main.page_min.qual.bean.QualItemBean;
import com.talravex.huaihai.main.page_min.qual.bean.QualMsg;
import com.talravex.huaihai.main.page_min.qual.bean.QualPost;
import com.talravex.huaihai.tools.ListUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资质界面
 *
 */
public class QualAddActivity extends BaseXActivity {

    private LinearLayout qual_layout;
    private RadioGroup qual_apply;
    private TextView qual_status_text;
    private TextView qual_btn_submit;
    private TextView qual_btn_edit;
    private RecyclerView qual_item_re;
    private RecyclerView qual_user_re;

    private QualUserAdapter userAdapter;
    private List<QualItemBean> userList;
    private QualItemAdapter itemAdapter;
    private List<QualItemBean> itemList;

    /**
     * 1 selects the legal-person list and 2 the agent lists in QualModel.state_user_list; after
     * start it is changed only by the radio listener.
     */
    private int authType = 1;
    /**
     * Values 1 to 4 match the four tabs in order; the default 2 asks state_list for the clinic
     * list, which is empty until the model holds a record.
     */
    private int userType = 2;
    private int stateType = 0;//审核状态
    /**
     * Current edit mode, kept so the tab and radio listeners can swap lists without changing
     * whether they are editable.
     */
    private boolean isClick;
    private LinearLayout qual_msglist_layout;
    private CommonTabLayout qual_common_tab;
    private ArrayList<CustomTabEntity> tabEntityList;
    private ArrayList<String> stringList;
    private LinearLayout apply_layout;

    public static void start(Context context) {
        Intent intent = new Intent(context, QualAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qual_add;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("上传资质");
        // Before any record is loaded, the model only has its built-in ID-card lists, so
        // state_list returns an empty list here unless the singleton was filled earlier.
        userList = QualModel.getInstance().state_user_list(authType);
        userAdapter = new QualUserAdapter(userList);
        itemList = QualModel.getInstance().state_list(userType);
        itemAdapter = new QualItemAdapter(itemList);

        tabEntityList=new ArrayList<>();
        stringList=new ArrayList<>();
        stringList.add("药店");
        stringList.add("诊所");
        stringList.add("连锁公司");
        stringList.add("商业公司");
        // Each entry captures its own index in finalI, so its title reads back the string at that
        // position; both icon ids are 0.
        for (int i = 0; i < stringList.size(); i++) {
            int finalI = i;
            tabEntityList.add(new CustomTabEntity() {

                @Override
                public String getTabTitle() {
                    return stringList.get(finalI);
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }

    }

    @Override
    protected void initView() {
        super.initView();
        qual_msglist_layout = findViewById(R.id.qual_msglist_layout);
        apply_layout = findViewById(R.id.apply_layout);
        qual_layout = findViewById(R.id.qual_layout);
        qual_apply = findViewById(R.id.qual_apply);
        qual_status_text = findViewById(R.id.qual_status_text);
        qual_btn_submit = findViewById(R.id.qual_btn_submit);
        qual_btn_edit = findViewById(R.id.qual_btn_edit);
        qual_common_tab = findViewById(R.id.qual_common_tab);
        // Relies on initCreate having filled tabEntityList before this runs.
        qual_common_tab.setTabData(tabEntityList);

        qual_user_re = findViewById(R.id.qual_user_re);
        qual_item_re = findViewById(R.id.qual_item_re);
        qual_item_re.setAdapter(itemAdapter);
        qual_item_re.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not scroll on its own inside the page.
        qual_item_re.setNestedScrollingEnabled(false);
        setOnClick(R.id.qual_btn_submit, R.id.qual_btn_edit);
    }

    @Override
    public void onClick(View view) {
        // The edit button turns the read-only view back into an editable form and shows submit;
        // submit only opens the confirm popup.
        switch (view.getId()) {
            case R.id.qual_btn_edit:
                qual_btn_edit.setVisibility(View.GONE);
                qual_btn_submit.setVisibility(View.VISIBLE);
                setEdit(true);
                break;
            case R.id.qual_btn_submit:
                toSure();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        qual_common_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab is matched by its title, so these labels must equal the entries in
                // stringList; an unmatched title leaves userType unchanged.
                switch (stringList.get(position)){
                    case "药店":
                        userType = 1;
                        break;
                    case "诊所":
                        userType = 2;
                        break;
                    case "连锁公司":
                        userType = 3;

                        break;
                    case "商业公司":
                        userType = 4;
                        break;
                }
                // Only the field is replaced here; setEdit pushes the new list into the adapter
                // with the current edit flag.
                itemList = QualModel.getInstance().state_list(userType);
                setEdit(isClick);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Any other checked id keeps the previous authType.
        qual_apply.setOnCheckedChangeListener((radioGroup, id) -> {
            if (id == R.id.rb_apply_1) {
                authType = 1;
            } else if (id == R.id.rb_apply_2) {
                authType = 2;
            }
            userList = QualModel.getInstance().state_user_list(authType);
            setEdit(isClick);
        });




    }

    @Override
    protected void initData() {
        super.initData();
        getMsgHttp();
    }

    /**
     * 获取资质信息
     */
    public void getMsgHttp() {
        showLoadingView();
        OKHttp.get("https://app.example/api/user/qualification/getUserQualification", new StringCallBack<HttpRoot<QualBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<QualBean>> response) {
                // A null content is passed on, and updateDataUI returns without touching the
                // views.
                QualBean qualBean = response.body().content;
                updateDataUI(qualBean);
            }

            @Override
            public void onError(Response<HttpRoot<QualBean>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    /**
     * Builds one ImgInfo per entry in itemList, joining its non-empty picture URLs with spaces
     * removed and a comma after each; URLs "a b" and "c" give "ab,c,". The first required entry
     * (qualifyTypeMust == 1) with an empty URL stops with a toast before any request. URLs already
     * stripped stay changed.
     */
    private void postQual() {
        List<PostQualBean.ImgInfo> imgInfos = new ArrayList<>();
        for (QualItemBean bean : itemList) {
            String url = "";
            for (PictureItem item : bean.qualifyPicture) {
                if (!TextUtils.isEmpty(item.url)) {
                    // The stripped URL is written back into the PictureItem, so the lists shared
                    // with the model keep the new value.
                    item.url = item.url.replaceAll(" ", "");
                }
                if (bean.qualifyTypeName != null && bean.qualifyTypeMust == 1 && TextUtils.isEmpty(item.url)) {
                    ToastUtils.show("请完善" + bean.qualifyTypeName + "信息");
                    return;
                }
                if (!TextUtils.isEmpty(item.url)) {
                    url += item.url + ",";
                }
            }
            PostQualBean.ImgInfo imgInfo = new PostQualBean.ImgInfo(bean.qualifyTypeId, url);
            imgInfos.add(imgInfo);
        }

        // The loading view appears only after every entry has passed the check above.
        showLoadingView();
        QualPost post = new QualPost();
        post.userType = userType;
        post.certificates = imgInfos;
        OKHttp.post(JSONTools.toJSON(post), "https://app.example/api/user/qualification/submitQualification", new StringCallBack<HttpRoot<String>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {

                ToastUtils.show("提交成功");
                // Starting a fresh copy of this screen and finishing this one reloads the saved
                // record through getMsgHttp.
                QualAddActivity.start(QualAddActivity.this);
                QualAddActivity.this.finish();
            }

            @Override
            public void onError(Response<HttpRoot<String>> response) {
                ToastUtils.show(response.getException().getMessage());
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });

    }

    /**
     * setData must run first because it rebuilds the model's ID-card lists from this record, so
     * the lists read right after come from the new data. authState 0 means nothing is uploaded yet
     * and opens the form as editable. Any other state shows it read-only, with the edit button
     * labelled by expireStatusName and shown only when that text is non-empty.
     */
    public void updateDataUI(QualBean qualBean) {
        if (qualBean == null || qualBean.authentication == null) {
            return;
        }
        QualModel.getInstance().setData(qualBean);
        itemList = QualModel.getInstance().state_list(qualBean.authentication.userType);
        userList = QualModel.getInstance().state_user_list(qualBean.authentication.authType);
        // Stored for the activity's own use; the badge below reads authState straight from the
        // record.
        stateType = qualBean.authentication.authState;
        userType = qualBean.authentication.userType;

        setMsg(qualBean);

        if (qualBean.authentication.authState == 0) {
            qual_btn_submit.setVisibility(View.VISIBLE);
            qual_btn_submit.setText("上传资质");

            qual_layout.setVisibility(View.VISIBLE);

            // In state 0 the edit button gets its label but stays hidden, since the form is
            // already editable.
            qual_btn_edit.setText(qualBean.expireStatusName);
            qual_btn_edit.setVisibility(View.GONE);
            setEdit(true);
        } else {
            qual_btn_submit.setVisibility(View.GONE);
            qual_btn_submit.setText("更新资质");

            qual_layout.setVisibility(View.GONE);

            qual_btn_edit.setText(qualBean.expireStatusName);
            qual_btn_edit.setVisibility(TextUtils.isEmpty(qualBean.expireStatusName) ? View.GONE : View.VISIBLE);
            setEdit(false);
        }



        //0未上传,1审核中,2通过,3未通过,5提交审核,6已过期
        if (qualBean.authentication.authState == 0) {
            qual_status_text.setText("未上传资质");
            qual_status_text.setBackgroundResource(R.drawable.icon_zz_state2_bg);
            qual_status_text.setTextColor(Color.parseColor("#ffbd21"));
        } else if (qualBean.authentication.authState == 1 || qualBean.authentication.authState == 5) {
            qual_status_text.setText("审核中");
            qual_status_text.setBackgroundResource(R.drawable.icon_zz_state2_bg);
            qual_status_text.setTextColor(Color.parseColor("#ffbd21"));
        } else if (qualBean.authentication.authState == 2) {
            qual_status_text.setText("审核通过");
            qual_status_text.setBackgroundResource(R.drawable.icon_zz_state3_bg);
            qual_status_text.setTextColor(Color.parseColor("#3CBC2B"));
        } else if (qualBean.authentication.authState == 3) {
            qual_status_text.setText("审核未通过");
            qual_status_text.setBackgroundResource(R.drawable.icon_zz_state4_bg);
            qual_status_text.setTextColor(Color.parseColor("#FF3D3D"));
        }else if(qualBean.authentication.authState==6){
            qual_status_text.setText("证照过期");
            qual_status_text.setBackgroundResource(R.drawable.icon_zz_state4_bg);
            qual_status_text.setTextColor(Color.parseColor("#FF3D3D"));
        }

        // Setting the radio button fires its listener, which can overwrite authType and call
        // setEdit again; setting the tab fires none, so userType is taken above.
        switch (qualBean.authentication.authType) {
            case 1:
                ((RadioButton) findViewById(R.id.rb_apply_1)).setChecked(true);
                break;
            case 2:
                ((RadioButton) findViewById(R.id.rb_apply_2)).setChecked(true);
                break;
        }
        // userType 1 to 4 selects tab index 0 to 3, the same order as stringList; other values
        // leave the current tab unchanged.
        switch (qualBean.authentication.userType) {
            case 1:
                qual_common_tab.setCurrentTab(0);

                break;
            case 2:
                qual_common_tab.setCurrentTab(1);

                break;
            case 3:
                qual_common_tab.setCurrentTab(2);

                break;
            case 4:
                qual_common_tab.setCurrentTab(3);

                break;
        }
    }

    /**
     * Only the confirm button goes on to postQual; the second button's listener is empty and only
     * closes the popup.
     */
    private void toSure() {

        XXPopup popup = new XXPopup(this, "确认上传前请仔细检查资质是否完整！\n是否确认上传？", "确认无误", "返回检查", new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                postQual();
            }
        }, new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
            }
        });
        popup.show();

    }

    /**
     * After the default back handling, this activity is finished when QualActivity is in the
     * AppManager stack; otherwise the main screen is started with arguments 0 and 1.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AppManager.getInstance().contains(QualActivity.class)) {
            finish();
        } else {
            MainActivity.startNew(this, 0, 1);
        }
    }

    /**
     * Applies one edit flag to the tab bar, the radio group, both radio buttons and every list
     * item, then gives both adapters their lists. A list field that ListUtils reports as empty is
     * replaced with a fresh ArrayList before the loops, so the adapters get that new list instead.
     */
    public void setEdit(boolean isClick) {
        this.isClick = isClick;
        qual_common_tab.setEnabled(this.isClick);
        qual_apply.setEnabled(this.isClick);
        findViewById(R.id.rb_apply_1).setEnabled(this.isClick);
        findViewById(R.id.rb_apply_2).setEnabled(this.isClick);
        if (ListUtils.isEmpty(itemList)) {
            itemList = new ArrayList<>();
        }
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setEdit(this.isClick);
        }
        itemAdapter.setNewData(itemList);
        if (ListUtils.isEmpty(userList)) {
            userList = new ArrayList<>();
        }
        for (int i = 0; i < userList.size(); i++) {
            userList.get(i).setEdit(this.isClick);
        }
        userAdapter.setNewData(userList);
    }

    /**
     * Clears the block and adds up to three sections in this order: the refusal reason wrapped as
     * a single QualMsg, expired items, then items about to expire. The block stays hidden when
     * none of them applies.
     */
    private void setMsg(QualBean qualBean) {
        qual_msglist_layout.setVisibility(View.GONE);
        qual_msglist_layout.removeAllViews();
        if (!TextUtils.isEmpty(qualBean.authentication.authRefuseReason)) {
            List<QualMsg> list = new ArrayList<>();
            QualMsg msg = new QualMsg();
            msg.name = qualBean.authentication.authRefuseReason;
            list.add(msg);
            qual_msglist_layout.addView(getMsgList("审核失败:", list));
            qual_msglist_layout.setVisibility(View.VISIBLE);
        }
        if (!ListUtils.isEmpty(qualBean.expire)) {
            qual_msglist_layout.addView(getMsgList("证照过期:", qualBean.expire));
            qual_msglist_layout.setVisibility(View.VISIBLE);
        }
        if (!ListUtils.isEmpty(qualBean.expireWill)) {
            qual_msglist_layout.addView(getMsgList("即将过期:", qualBean.expireWill));
            qual_msglist_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Items are numbered from 1 in list order under the given title.
     */
    private View getMsgList(String title, List<QualMsg> list) {
        View view = View.inflate(this, R.layout.item_qual_list, null);
        LinearLayout qual_list_layout = (LinearLayout) view.findViewById(R.id.qual_list_layout);
        TextView qual_list_title = (TextView) view.findViewById(R.id.qual_list_title);
        qual_list_title.setText(title);
        qual_list_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            qual_list_layout.addView(getMsgItem(i + 1, list.get(i)));
        }
        return view;
    }

    /**
     * With index 2 and name X the label reads "2.X"; empty fields leave the text from the inflated
     * layout in place.
     */
    private View getMsgItem(int index, QualMsg bean) {
        View item = View.inflate(this, R.layout.item_qual_item, null);
        TextView qual_name = (TextView) item.findViewById(R.id.qua_name);
        TextView qua_contxt = (TextView) item.findViewById(R.id.qua_contxt);
        TextView qua_time = (TextView) item.findViewById(R.id.qua_time);
        if (!TextUtils.isEmpty(bean.name)) {
            qual_name.setText(index + "." + bean.name);
        }
        if (!TextUtils.isEmpty(bean.value)) {
            qua_contxt.setText(bean.value);
        }
        if (!TextUtils.isEmpty(bean.licenceTime)) {
            qua_time.setText(bean.licenceTime);
        }
        return item;
    }

}
