/*
 * Abstract base for the state screens a LoadView shows. For each of the four states (load, fail,
 * empty, loading), a subclass supplies a layout id plus show and hide hooks. LoadView inflates
 * each layout once and then passes firstShow true to the show hook on that first display.
 */
package com.lornelio.xbase.xui.load;

import android.view.View;

/**
 * 自定义封装默认加载类
 */
public abstract class BaseLoad {

    /**
     * Back-reference set by setLoadView; subclasses use it from their listeners to switch states
     * or reach the refresh callback.
     */
    protected LoadView loadView;

    protected abstract int getLoadLayoutId();
    protected abstract void onLoadShow(View loadView, boolean firstShow, Object obj);
    protected abstract void onLoadHide(View loadView);

    protected abstract int getFailLayoutId();
    protected abstract void onFailShow(View failView, boolean firstShow, Object obj);
    protected abstract void onFailHide(View failView);

    protected abstract int getEmptyLayoutId();
    protected abstract void onEmptyShow(View emptyView, boolean firstShow, Object obj);
    protected abstract void onEmptyHide(View emptyView);

    protected abstract int getLoadingLayoutId();
    protected abstract void onLoadingShow(View loadingView, boolean firstShow, Object obj);
    protected abstract void onLoadingHide(View loadingView);

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }
}
