/*
 * Form for sending a new piece of feedback: a radio group picks suggestion or complaint, a text
 * box holds the content, and the submit button sends both. The chosen type lives in a field that
 * is updated from the checked button's label. An empty text box blocks the send and shows a toast.
 * On a 200 response a popup confirms the send, and clicking it finishes the activity.
 */
package com.talravex.huaihai.main.page_home.live.tishi_act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXActivity;
import com.talravex.huaihai.base.xxbase.XXPopup;
import com.talravex.huaihai.base.xxbase.http.bean.XPageData;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.live_bean.LiveTsBean;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.XToast;

public class TsDelActivity extends BaseXActivity {
    private RadioGroup ts_redio;
    private TextView ts_ok;
    private EditText ts_edt;
    /**
     * Request code for the kind of feedback: 2 for a suggestion, 1 for a complaint; it defaults to
     * 2.
     */
    private int type = 2;//2建议  1投诉

    public static void start(Context context) {
        context.startActivity(new Intent(context, TsDelActivity.class));
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("新建反馈");
        isTopVisible(true);
        isTitleVisible(true);
    }

    @Override
    protected void initView() {
        super.initView();
        ts_edt = findViewById(R.id.ts_edt);
        ts_ok = findViewById(R.id.ts_ok);
        ts_redio = findViewById(R.id.ts_redio);
        // Selects the first radio button when the view is set up.
        ts_redio.check(findViewById(R.id.ts_redio_but1).getId());
    }

    @Override
    protected void initListener() {
        super.initListener();
        ts_redio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the label text to a type: a label with the word for suggestion gives 2, one
                // with the word for complaint gives 1, and a label with neither leaves type
                // unchanged. Both checks run, so a label with both words ends as 1.
                RadioButton radio = findViewById(group.getCheckedRadioButtonId());
                if (radio.getText().toString().contains("建议")) {
                    type = 2;
                }
                if (radio.getText().toString().contains("投诉")) {
                    type = 1;
                }
            }
        });
        ts_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The keyboard is hidden even when the empty check below then stops the send.
                KeyBoardUtils.hideInput(TsDelActivity.this);
                String s = ts_edt.getText().toString();
                // Only empty text is rejected; content made only of whitespace passes and is sent.
                if (TextUtils.isEmpty(s)) {
                    XToast.show("请输入反馈内容");
                    return;
                }
                // Sends the value the type field holds at the moment of the click.
                getPost(type, s);
            }
        });
    }

    private void getPost(int type, String remark) {
        // The loading view is hidden in both onSuccess and onFailed, so it ends whichever callback
        // runs.
        showLoadingView();
        CommonApi.buildCreate(type, remark).submit(new RequestBack<ResponseData<XPageData<LiveTsBean>>>() {
            @Override
            public void onSuccess(ResponseData<XPageData<LiveTsBean>> t) {
                hideLoadingView();
                if (t.getCode() == 200) {
                    // The confirmation popup says the feedback was sent, and its click listener
                    // finishes the activity.
                    XXPopup xxPopup = new XXPopup(TsDelActivity.this, "反馈发送成功", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    xxPopup.show();
                } else {
                    // A non-200 code keeps the form open and shows the server's message.
                    XToast.show(t.getMessage());
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailed(ERR err) {
                // A transport failure hides loading without any message and leaves the form filled
                // in.
                hideLoadingView();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ts_del;
    }
}
