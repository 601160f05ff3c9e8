package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 加载视图-基类
 */

public abstract class BaseLoadView extends RelativeLayout implements ILoadView {

    protected View emptyView;
    protected View failView;
    protected View loadView;
    protected View loadingView;

    public BaseLoadView(Context context) {
        super(context);
    }

    public BaseLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showLoad() {
        hideAll(loadView);
        if (loadView == null) {
            if (loadView == null) {
                loadView = createLoadView(this);
                if (loadView == null) {
                    return;
                }
                // Starts GONE so the check below sees a hidden view and fires onLoadActionStart on
                // first display too.
                loadView.setVisibility(GONE);
            }
            // Added only once; later calls reuse the cached child. A null result from
            // createLoadView is never added, so no load view is used.
            addView(loadView);
        }
        if (loadView != null) {
            // Start fires only on a hidden to visible change, pairing each start with one end from
            // hideAll.
            if (loadView.getVisibility() == GONE) {
                onLoadActionStart();
            }
            loadView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        hideAll(loadingView);
        if (loadingView == null) {
            if (loadingView == null) {
                loadingView = createLoadingView(this);
                if (loadingView == null) {
                    return;
                }
                // Same GONE trick as the load view so onLoadingActionStart runs on first show.
                loadingView.setVisibility(GONE);
            }
            addView(loadingView);
        }
        if (loadingView != null) {
            if (loadingView.getVisibility() == GONE) {
                onLoadingActionStart();
            }
            loadingView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showFaill() {
        hideAll(failView);
        if (failView == null) {
            if (failView == null) {
                // Fail and empty views have no start/end callbacks, so there is no need to start
                // them hidden.
                failView = createFaillView(this);
                if (failView == null) {
                    return;
                }
            }
            addView(failView);
        }
        if (failView != null) {
            failView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        hideAll(emptyView);
        if (emptyView == null) {
            if (emptyView == null) {
                emptyView = createEmptyView(this);
                if (emptyView == null) {
                    return;
                }
            }
            addView(emptyView);
        }
        if (emptyView != null) {
            emptyView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showData() {
        // Passing null hides every state view and fires end callbacks for any load view still
        // visible.
        hideAll(null);
    }

    /**
     * Only visibility changes; views stay attached and cached for reuse. A load or loading view
     * passed in is left as it is, with no end callback, so its caller can keep it showing.
     */
    private void hideAll(View currentView) {
        if (loadView != null && loadView != currentView) {
            if (loadView.getVisibility() == VISIBLE&&loadView!=currentView) {
                onLoadActionEnd();
            }
            loadView.setVisibility(GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
        if (failView != null) {
            failView.setVisibility(GONE);
        }
        if (loadingView != null && loadingView != currentView) {
            if (loadingView.getVisibility() == VISIBLE&&loadingView!=currentView) {
                onLoadingActionEnd();
            }
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * 获取加载视图布局ID
     *
     * @return <=0则不使用
     */
    protected abstract int getLoadLayoutId();

    /**
     * 创建加载视图布局
     *
     * @param parent 父布局
     * @return 可以为空不使用
     */
    protected abstract View createLoadView(ViewGroup parent);

    /**
     * 获取加载视图布局ID
     *
     * @return <=0则不使用
     */
    protected abstract int getLoadingLayoutId();

    /**
     * 创建加载视图布局
     *
     * @param parent 父布局
     * @return 可以为空不使用
     */
    protected abstract View createLoadingView(ViewGroup parent);

    /**
     * 获取错误视图布局ID
     *
     * @return <=0则不使用
     */
    protected abstract int getFaillLayoutId();

    /**
     * 创建错误视图布局
     *
     * @param parent 父布局
     * @return 可以为空不使用
     */
    protected abstract View createFaillView(ViewGroup parent);

    /**
     * 获取空视图布局ID
     *
     * @return <=0则不使用
     */
    protected abstract int getEmptyLayoutId();

    /**
     * 创建空视图布局
     *
     * @param parent 父布局
     * @return 可以为空不使用
     */
    protected abstract View createEmptyView(ViewGroup parent);

    /**
     * 遮罩加载视图显示开始
     */
    protected abstract void onLoadActionStart();

    /**
     * 遮罩加载视图显示结束
     */
    protected abstract void onLoadActionEnd();

    /**
     * 局部加载视图显示开始
     */
    protected abstract void onLoadingActionStart();

    /**
     * 局部加载视图显示结束
     */
    protected abstract void onLoadingActionEnd();
}
