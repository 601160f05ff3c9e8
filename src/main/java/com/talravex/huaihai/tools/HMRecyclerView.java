/*
 * A RecyclerView that, shortly after creation, walks up its ancestors and registers itself through
 * setNestedChildView with each HMViewPager it finds; it also logs the horizontal offset of each
 * scroll.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;

public class HMRecyclerView extends RecyclerView {
    public HMRecyclerView(Context context) {
        super(context);
        getViewPager();
    }

    public HMRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewPager();
    }

    public HMRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getViewPager();
    }


    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        LogUtils.e(dx);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    private HMViewPager pager;

    private void getViewPager() {
        // Delayed 50 ms because a view under construction has no parent yet; if none exists when
        // the task runs, nothing is registered.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent vp = getParent();
                // The walk goes on past a match, so with nested pagers each one ends up holding
                // this view.
                while (vp != null) {
                    if (vp instanceof HMViewPager) {
                        pager = (HMViewPager) vp;
                        pager.setNestedChildView(HMRecyclerView.this);
                    }
                    vp = vp.getParent();
                }
            }
        },50);
    }
}
