/*
 * Provides a text input bar with a confirm button. A non-empty entry goes to the listener as event
 * 100 with the text, after which the field is emptied and unfocused. The soft keyboard closes on
 * every confirm, even an empty one. startEdt reverses this by opening the keyboard and focusing
 * the field.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.NoDoubleClickListener;

import razerdp.util.KeyboardUtils;

public class LiveEdtView extends BaseXViewGroup {

    private LinearLayout tlive_edt_lyout;
    private EditText tlive_edt;
    private TextView tlive_edt_ok;

    public LiveEdtView(Context context) {
        super(context);
    }

    public LiveEdtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveEdtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniView() {
        super.iniView();
        tlive_edt_lyout = findViewById(R.id.tlive_edt_lyout);
        tlive_edt = findViewById(R.id.tlive_edt);
        tlive_edt_ok = findViewById(R.id.tlive_edt_ok);
    }

    @Override
    public void initListener() {
        super.initListener();
        tlive_edt_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Empty input sends nothing, but the keyboard still closes below.
                if (!TextUtils.isEmpty(tlive_edt.getText())) {
                    String content = String.valueOf(tlive_edt.getText());
                    getListener().onCallback(100, content);
                    // Clears the field after sending so the next entry starts empty and the same
                    // text is not resent.
                    tlive_edt.setText("");
                    tlive_edt.clearFocus();
                }
                // The cast assumes this view was built with an Activity context; any other context
                // throws ClassCastException.
                KeyboardUtils.close((Activity) getContext());
            }
        });
    }

    /**
     * Exposes the field so callers can read or change its text or focus directly.
     */
    public EditText getEdt() {
        return tlive_edt;
    }

    public void startEdt(Context context) {
        // The keyboard is opened before focus is requested on the field that should receive
        // typing.
        KeyboardUtils.open(context);
        tlive_edt.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_edt_live;
    }
}
