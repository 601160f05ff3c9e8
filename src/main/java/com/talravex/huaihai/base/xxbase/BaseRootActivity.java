/*
 * Base activity that checks an app-wide status held by MyApp before running any subclass setup.
 * onCreate is final: it forces portrait if asked, marks the status 2 on a fresh start, then
 * restarts at StartActivity when the status is -1 or calls onCreateNormal when it is 2. The
 * resume, pause and destroy hooks, and EventBus unregistering, run only while the status is 2.
 * setContentView wraps the given layout in a frame with a full-size loading overlay on top, which
 * the show and hide methods toggle.
 */
package com.talravex.huaihai.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.talravex.huaihai.R;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.loading.BaseLoadingView;
import com.talravex.huaihai.base.xxbase.event.MsgEvent;
import com.talravex.huaihai.base.xxbase.event.MyEvent;
import com.talravex.huaihai.main.page_afront.start.StartActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRootActivity extends AppCompatActivity {

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, and by default for every subclass.
        if (isOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制竖屏显示
        }
        super.onCreate(savedInstanceState);
        // The status is set to 2 only on a fresh start, so an activity restored in a new process
        // takes the -1 restart branch.
        if (savedInstanceState == null) {
            MyApp.getInstance().setAppStatus(2);//准备妥当
        }
        // 系统回收所有的Activity，重新启动第一个Activity
        switch (MyApp.getInstance().getAppStatus()) {
            case -1:
                restartApp();
                break;
            case 2:
                onCreateNormal(savedInstanceState);
                break;
        }
    }

    protected boolean isOrientation() {
        return true;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent eventCenter) {

    }

    /**
     * A layout id of 0 or less skips setContentView entirely.
     */
    protected void onCreateNormal(Bundle savedInstanceState) {
        int layoutID = getLayoutRootId();
        if (layoutID > 0) {
            setContentView(layoutID);
        }
        // Registration happens here. Unregistering in onDestroy happens only if the status is
        // still 2 at that point.
        if (isRegisterEventBus()) {
            MyEvent.register(this);
        }
    }

    private BaseLoadingView mBaseLoadingView;

    @Override
    public void setContentView(int layoutResID) {
        // The layouts are inflated with a null parent, so any layout params on the subclass
        // layout's root are dropped. The MATCH_PARENT params below make it fill the frame.
        View view = LayoutInflater.from(this).inflate(R.layout.simple_base, null);
        FrameLayout baseLayout = view.findViewById(R.id.simple_base_content);
        View userView = LayoutInflater.from(this).inflate(layoutResID, null);
        baseLayout.addView(userView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the user view, so the overlay is drawn above it.
        baseLayout.addView(buildLoadingView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(view);
    }

    /**
     * A new overlay is built on each setContentView call, and only the newest is kept in
     * mBaseLoadingView. It starts hidden, with InterceptClick passed true.
     */
    protected BaseLoadingView buildLoadingView() {
        mBaseLoadingView = new BaseLoadingView(this);
        InterceptClick(true);
        hideLoadingView();
        return mBaseLoadingView;
    }

    public BaseLoadingView getLoadingView() {
        if (mBaseLoadingView != null) {
            return mBaseLoadingView;
        }
        return null;
    }

    public void InterceptClick(boolean isClick) {
        if (mBaseLoadingView != null) {
            mBaseLoadingView.InterceptClick(isClick);
        }

    }

    /**
     * Requires setContentView to have run first, because mBaseLoadingView is null until then.
     */
    public void showLoadingView() {
        if (mBaseLoadingView.getVisibility() != View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mBaseLoadingView.getVisibility() == View.VISIBLE) {
            mBaseLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The click flag is applied only when the overlay is not already visible.
     */
    public void showLoadingView(boolean click) {
        if (mBaseLoadingView.getVisibility() != View.VISIBLE) {
            InterceptClick(click);
            mBaseLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The analytics call runs whatever the status is; only the subclass hook depends on status
        // 2.
        if (MyApp.getInstance().getAppStatus() == 2) {
            //仅在正常状态下执行
            onResumeNormal();
        }
    }

    protected void onResumeNormal() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (MyApp.getInstance().getAppStatus() == 2) {
            onPauseNormal();
        }
    }

    protected void onPauseNormal() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideSoftKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //允许执行销毁的状态时可以直接进入下面逻辑，其他情况直接return；
        if (MyApp.getInstance().getAppStatus() != 2) {
            return;
        }
        onDestroyNormal();
        if (isRegisterEventBus()) {
            MyEvent.unregister(this);
        }
    }

    protected void onDestroyNormal() {

    }

    @Override
    public <E extends View> E findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Opens StartActivity and closes this activity.
     */
    protected void restartApp() {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutRootId();

    /**
     * Does nothing when no view has focus, since the window token is taken from the focused view.
     */
    public void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
