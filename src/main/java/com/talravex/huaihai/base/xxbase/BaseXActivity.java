/*
 * Builds a title bar frame around a subclass content layout and then runs fixed setup steps.
 * onCreateNormal first applies ImmersionBar styling and finds the title bar views in
 * simple_base_xx. It then inflates getLayoutId into the content frame and shows a popup when no
 * network is usable. Finally it calls initCreate, initView, initListener and initData in that
 * order. The class also records whether the activity is between onPause and the next onStart, and
 * forces the font scale to 1 so the system font size does not resize text.
 */
package com.talravex.huaihai.base.xxbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.gyf.immersionbar.ImmersionBar;
import com.talravex.huaihai.R;
import com.talravex.huaihai.tools.NoDoubleClickListener;
import com.talravex.huaihai.tools.Tools;

public abstract class BaseXActivity extends BaseRootActivity implements View.OnClickListener {
    private View simple_act_top, simple_act_title;
    private LinearLayout simple_titlebar_back;
    private TextView simple_titlebar_text;
    private FrameLayout simple_toolbar_right, simple_act_lyout;
    /**
     * True from onPause until the next onStart.
     */
    private boolean isBack;

    @Override
    protected void onCreateNormal(Bundle savedInstanceState) {
        super.onCreateNormal(savedInstanceState);
        if (isImmersionBar()) {
            ImmersionBar.with(this)
                    .navigationBarColor(R.color.C7)
                    .statusBarDarkFont(isTextDark())
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
        }
        // simple_act_lyout is null only on the first pass, so title views are looked up and
        // content is added once per instance.
        if (simple_act_lyout == null) {
            getTitleView();
            simple_act_lyout.addView(buildContentView());
        }
        if (!Tools.isNetSystemUsable(this)) {
            new XXPopup(this, "当前无网络,请检查网络连接状况和网络连接权限").show();
        }
        initCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    private void getTitleView() {
        simple_act_top = findViewById(R.id.simple_act_top);
        simple_act_lyout = findViewById(R.id.simple_act_lyout);
        simple_act_title = findViewById(R.id.simple_act_title);
        simple_toolbar_right = findViewById(R.id.simple_toolbar_right);
        simple_titlebar_back = findViewById(R.id.simple_titlebar_back);
        simple_titlebar_text = findViewById(R.id.simple_titlebar_text);
        // ishideBar returning true (the default) shows the top bar and the title; false hides
        // both.
        simple_act_top.setVisibility(ishideBar() ? View.VISIBLE : View.GONE);
        simple_act_title.setVisibility(ishideBar() ? View.VISIBLE : View.GONE);
        simple_titlebar_back.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
    }

    public boolean ishideBar() {
        return true;
    }

    protected View buildContentView() {
        // -1 marks a missing content layout, and the method throws before trying to inflate.
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        return LayoutInflater.from(this).inflate(getLayoutId(), null);
    }

    protected void initCreate(Bundle savedInstanceState) {

    }

    public boolean isImmersionBar() {
        return true;
    }

    public boolean isTextDark() {
        return true;
    }

    /*******************此方法为初始化方法********************/
    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 View
     */
    protected void initView() {

    }


    /**
     * 初始化 Listener
     */
    protected void initListener() {

    }

    /**
     * 数据
     */
    protected void initData() {

    }

    /**
     * Clicks on each given view go to this activity's onClick, which subclasses override. Each id
     * must exist in the current content, or findViewById returns null.
     */
    public void setOnClick(int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setOnClick(View... v) {
        for (View view : v) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onStart() {
        // Cleared before super.onStart, so getIsRunInBack already reads false inside the
        // superclass's onStart.
        isRunInBackground(false);
        super.onStart();
    }

    @Override
    protected void onPause() {
        isRunInBackground(true);
        super.onPause();
    }

    public void isRunInBackground(boolean is) {
        isBack = is;
    }

    public boolean getIsRunInBack() {
        return isBack;
    }

    public void isTitleVisible(boolean is) {
        simple_act_title.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    public void setTitleText(String txt) {
        simple_titlebar_text.setText(txt);
    }

    public void isTopVisible(boolean is) {
        simple_act_top.setVisibility(is ? View.VISIBLE : View.GONE);
    }

    private void setColor(@ColorInt int color) {
        simple_act_top.setBackgroundColor(color);
    }

    public void setToolbarRightView(View view) {
        if (view != null) {
            simple_toolbar_right.setVisibility(View.VISIBLE);
            simple_toolbar_right.removeAllViews();
            simple_toolbar_right.addView(view);
        }

    }

    public FrameLayout getRightView() {
        return simple_toolbar_right;
    }

    // 防止系统字体影响应用字体
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here resets fontScale on the activity's resources before the change
        // is passed on.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        final Resources res = super.getResources();
        final Configuration conf = res.getConfiguration();
        // For example, a system font scale of 1.3 is rewritten to 1 and pushed with
        // updateConfiguration, so sp text sizes render as at the default scale.
        if (conf.fontScale != 1) {
            conf.fontScale = 1;
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected int getLayoutRootId() {
        // Root layout passed to BaseRootActivity.setContentView. It holds the title bar and
        // content frame that getTitleView looks up.
        return R.layout.simple_base_xx;
    }
}
