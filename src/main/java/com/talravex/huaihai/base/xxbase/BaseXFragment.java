/*
 * Builds its view once and reuses it for the fragment's lifetime. onCreateView inflates
 * simple_base_xx_fragment and places the subclass layout in its content frame. It then optionally
 * registers with EventBus and runs initCreate, initView, initListener and initData. Later calls
 * return the same root without repeating those steps. initEvery runs on each resume while the
 * fragment is not hidden, and each time it is shown again.
 */
package com.talravex.huaihai.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

import com.talravex.huaihai.R;
import com.talravex.huaihai.base.xxbase.event.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseXFragment extends BaseFragment implements View.OnClickListener {


    private FrameLayout simple_frag_lyout;

    private View mRoot;

    /**
     * Updated in onHiddenChanged so that onResume skips initEvery while the fragment is hidden.
     */
    private boolean isVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeping mRoot means the view and the init steps are built only once per fragment
        // instance, even if onCreateView is called again.
        if (mRoot == null) {
            mRoot = LayoutInflater.from(getContext()).inflate(R.layout.simple_base_xx_fragment, null);
            // This lookup uses mRoot, so it works only because mRoot was assigned on the previous
            // line.
            simple_frag_lyout = findViewById(R.id.simple_frag_lyout);
            if (buildContentView() != null && simple_frag_lyout != null) {
                View v = buildContentView();
                simple_frag_lyout.addView(v);
            }
            // Registered once, together with the first view, and unregistered in onDestroy under
            // the same hook.
            if (isRegisterEventBus()) {
                EventBus.getDefault().register(this);
            }
            initCreate(mRoot);
            initView();
            initListener();
            initData();
        }
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isVisible) {
            return;
        }
        initEvery();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        if (!hidden) {
            initEvery();
        }
    }

    protected boolean isRegisterEventBus() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MsgEvent eventCenter) {

    }

    /*******************所有的控件点击事件写在这里********************/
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

    protected View buildContentView() {
        // -1 marks a missing content layout, and the method throws before calling setView.
        if (getLayoutId() == -1) {
            throw new NullPointerException("---------------------------没有找到内容层---------------------------");
        }
        return setView(getLayoutId());
    }

    /*******************此方法为初始化方法********************/
    protected <T extends View> T findViewById(@IdRes int id) {
        // Returns null until onCreateView has built the root.
        if (mRoot == null)
            return null;
        return mRoot.findViewById(id);
    }

    /**
     * 获取布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化 之前
     */
    protected void initCreate(View rootView) {

    }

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
     * 初始化 Data
     */
    protected void initData() {

    }

    protected void initEvery() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
