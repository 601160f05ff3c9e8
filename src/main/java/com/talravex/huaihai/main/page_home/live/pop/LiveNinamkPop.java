/*
 * Shows a nickname editor for the live room, prefilled with the current nickname from LiveClass
 * when one is set. Confirm sends the non-empty text to the server while a loading overlay covers
 * the view. On code 200 it clears the message line, shows a toast, passes the new name to the
 * listener with code 100 and hides. Any other code shows the server message in the same line.
 * Auto-hide is turned off through the base class, and the keyboard is hidden on each button tap
 * and again on dismiss.
 */
package com.talravex.huaihai.main.page_home.live.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.R;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.main.page_home.live.tools.LiveClass;
import com.talravex.huaihai.tools.ClearEditText;
import com.talravex.huaihai.tools.KeyBoardUtils;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.XToast;

public class LiveNinamkPop extends BaseXPopup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_niname;
    }

    public LiveNinamkPop(Context context) {
        super(context, 2);
    }

    private ClearEditText niname_edt;
    private TextView niname_msg;
    private ImageView pop_clear;
    private TextView pop_ok;

    @Override
    protected void initView() {
        super.initView();
        niname_edt = findViewById(R.id.niname_edt);
        niname_msg = findViewById(R.id.niname_msg);
        pop_clear = findViewById(R.id.pop_clear);
        pop_ok = findViewById(R.id.pop_ok);

        setAutoHide(false);

        setKeyBoard();
        // Both the data object and its nickname are checked, so the field stays empty when room
        // data is absent or has no nickname.
        if(LiveClass.getInstance().getData()!=null&& !TextUtils.isEmpty(LiveClass.getInstance().getData().user_nickname)){
            niname_edt.setText(LiveClass.getInstance().getData().user_nickname);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(getContext());
                hide();
            }
        });
        pop_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                KeyBoardUtils.hideInput(getContext());
                // An empty field sends no request and shows a prompt in the message line instead.
                if (!TextUtils.isEmpty(niname_edt.getText().toString())) {
                    getHttp(niname_edt.getText().toString());
                } else {
                    niname_msg.setText("请输入昵称");
                }
            }
        });
    }


    private void getHttp(String name) {
        showLoading();
        CommonApi.getliveNiname(name).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> t) {
                hideLoading();
                if (t.getCode() == 200) {
                    niname_msg.setText("");
                    XToast.show("昵称设置成功");
                    // Code 100 hands the saved name to whoever set the listener, before the popup
                    // hides.
                    getListener().onCallback(100, name);
                    hide();
                } else {
                    niname_msg.setText(t.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request only removes the overlay and leaves the message line and the
                // popup as they were.
                hideLoading();
            }
        });
    }

    private RelativeLayout pop_loading_view;

    /**
     * The overlay view is looked up on first use and then cached, so showLoading and hideLoading
     * can be called in either order.
     */
    private void showLoading() {
        if (pop_loading_view == null) {
            pop_loading_view = findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (pop_loading_view == null) {
            pop_loading_view = findViewById(R.id.pop_loading_view);
        }
        pop_loading_view.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        //隐藏键盘
        KeyBoardUtils.hideSoftKeyboard(context,niname_edt);
    }
}
