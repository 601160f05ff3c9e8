/*
 * Extends ScrollView to pass the new vertical offset to an optional listener after each scroll
 * change.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class EgScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public EgScrollView(Context context) {
        super(context);
    }

    public EgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EgScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only steps of less than 200 pixels between the new and old top offset reach the
        // listener, so a larger jump is not reported at all.
        if(onScrollListener != null && Math.abs(t-oldt)<200)onScrollListener.onScroll(t);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener{
        public void onScroll(int y);
    }
}
