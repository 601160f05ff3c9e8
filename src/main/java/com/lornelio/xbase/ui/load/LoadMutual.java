/*
 * Default hooks for DefaultLoadView: every create method returns null and every layout id is -1,
 * so DefaultLoadView falls through to its own layouts, and the four callbacks do nothing.
 * Subclasses override only the parts they want to change.
 */
package com.lornelio.xbase.ui.load;

import android.view.View;
import android.view.ViewGroup;

/**
 * 加载视图交互
 *
 */

public class LoadMutual {

    public int getLoadingLayoutId() {
        return -1;
    }

    public View createLoadingView(ViewGroup parent) {
        return null;
    }

    public int getLoadLayoutId() {
        return -1;
    }

    public View createLoadView(ViewGroup parent) {
        return null;
    }

    public int getFaillLayoutId() {
        return -1;
    }

    public View createFaillView(ViewGroup parent) {
        return null;
    }

    public int getEmptyLayoutId() {
        return -1;
    }

    public View createEmptyView(ViewGroup parent) {
        return null;
    }

    public void onLoadActionStart() {
    }

    public void onLoadActionEnd() {
    }

    public void onLoadingActionStart() {
    }

    public void onLoadingActionEnd() {
    }
}
