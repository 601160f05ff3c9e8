/*
 * Defines the contract LoadView uses to style its four state overlays: load, loading, fail and
 * empty. For each state a subclass supplies a layout id plus a show hook and a hide hook. LoadView
 * passes itself in through setLoadView so the hooks can call back into it.
 */
package com.talravex.huaihai.base.load;

import android.view.View;

/**
 * description：适配加载状态
 */
public abstract class BaseLoad {
    /**
     * Assigned by LoadView when this style is installed, and null before that.
     */
    protected LoadView loadView;


    protected abstract int getLoadLayoutId();

    protected abstract void onLoadHide(View layoutView);

    /**
     * isFirst is true only on the show that follows inflation, which makes it the place for
     * one-time setup such as listeners. data is whatever was passed to the matching LoadView.show
     * call, and may be null.
     */
    protected abstract void onLoadShow(View layoutView,boolean isFirst,Object data);

    protected abstract int getLoadingLayoutId();

    protected abstract void onLoadingHide(View layoutView);

    protected abstract void onLoadingShow(View layoutView,boolean isFirst,Object data);

    protected abstract int getFailLayoutId();

    protected abstract void onFailHide(View layoutView);

    protected abstract void onFailShow(View layoutView,boolean isFirst,Object data);

    protected abstract int getEmptyLayoutId();

    protected abstract void onEmptyHide(View layoutView);

    protected abstract void onEmptyShow(View layoutView,boolean isFirst,Object data);

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }
}
