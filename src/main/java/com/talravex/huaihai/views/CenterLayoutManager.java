/*
 * Replaces LinearLayoutManager's smooth scroll with a scroller that stops the target item centred
 * in the list rather than at the nearest edge, and moves more slowly. Plain scrollToPosition is
 * unaffected.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 平滑滚动时把目标项停在列表中间（标题栏选中项居中）
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is made for each call, because a SmoothScroller serves one scroll only.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        /**
         * 目标项中心与列表中心的距离
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // snapPreference is ignored. With a box from 0 to 1000 (centre 500) and an item from
            // 800 to 900 (centre 850), the result is -350, which moves the item 350 px toward the
            // start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        /**
         * 比默认慢一些，滚动看得清
         */
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The value is milliseconds per pixel: at 480 dpi it is about 0.21 ms, so 1000 px
            // takes about 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
