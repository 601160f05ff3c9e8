/*
 * Popup that offers two choices: its confirm view opens Replace2Activity and then closes the
 * popup, while its close view only closes it. BaseXPopup is given the layout from getLayoutId, and
 * initView must have found both views before initListener attaches the handlers to them.
 */
package com.talravex.huaihai.main.page_home.home.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXPopup;
import com.talravex.huaihai.main.page_afront.replace.Replace2Activity;
import com.talravex.huaihai.tools.NoDoubleClickListener;

public class BingPhonePop extends BaseXPopup {

    private TextView pop_phone_ok;
    private ImageView pop_phone_clear;

    public BingPhonePop(Context context) {
        super(context,2);
    }

    @Override
    protected void initView() {
        super.initView();
        pop_phone_ok = findViewById(R.id.pop_phone_ok);
        pop_phone_clear = findViewById(R.id.pop_phone_clear);
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_phone_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Starts Replace2Activity with an empty string as its second argument and then
                // dismisses the popup, so nothing from this popup is passed to the next screen.
                Replace2Activity.start(getContext(),"");
                hide();
            }
        });
        pop_phone_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_bing_phone;
    }
}
