/*
 * Displays a home-page panel with two image buttons: one hides the panel, the other opens a fixed
 * web page in CommonWebActivity. Hiding works only through this view's own visibility, from the
 * close button or from setHide.
 */
package com.talravex.huaihai.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.BaseXViewGroup;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.web.CommonWebActivity;

public class HomeFCView extends BaseXViewGroup {
    private ImageView home_fc_clear,home_fc_ok;

    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeFCView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_fc;
    }

    @Override
    public void iniView() {
        super.iniView();

        // Listeners are attached right after lookup, so this view needs no initListener override.
        home_fc_clear = (ImageView) findViewById(R.id.home_fc_clear);
        home_fc_ok = (ImageView) findViewById(R.id.home_fc_ok);

        home_fc_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Only hides the panel; nothing in this class shows it again.
                setVisibility(GONE);
            }
        });

        home_fc_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The title and address are fixed, so every tap opens the same page.
                CommonWebActivity.start(getContext(),"签到","https://appweb.shop.example/#/mySign");
            }
        });
    }
    /**
     * Hides the panel the same way the close button does, for callers outside the view.
     */
    public void setHide(){
        setVisibility(GONE);
    }


}
