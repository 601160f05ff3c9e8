/*
 * Reports scroll offsets, a three-state scroll phase and reaching the bottom to one listener.
 * Dragging sets TOUCH_SCROLL. Lifting the finger sets FLING and starts idleCheck, which polls the
 * offset until it stops changing and then sets IDLE. setScrollState drops repeats, so the listener
 * hears each phase change once.
 */
package com.talravex.huaihai.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动的 ScrollView：报告滚动位置、滚动状态（静止、手指拖动、惯性滑动）和到达底部
 */
public class ListenedScrollView extends NestedScrollView {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    /**
     * 手指抬起后每隔这么多毫秒看一次，位置不再变化即为静止
     */
    private static final int CHECK_DELAY = 50;

    private OnScrollListener onScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    private int lastY;

    /**
     * Compares the offset with the previous reading and re-posts itself while they differ;
     * readings of 300, 340, 340 reschedule once and then report IDLE.
     */
    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollY() == lastY) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastY = getScrollY();
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A new drag cancels any pending poll, so a check left over from an earlier fling
                // cannot report IDLE in the middle of the drag.
                removeCallbacks(idleCheck);
                setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // FLING is set even when the view does not move after release; the first poll 50
                // ms later then finds the same offset and reports IDLE.
                setScrollState(SCROLL_STATE_FLING);
                lastY = getScrollY();
                postDelayed(idleCheck, CHECK_DELAY);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener == null) return;
        onScrollListener.onScrollChanged(l, t, oldl, oldt);
        // Fires on every scroll change while the bottom is reached, not just once; with height 800
        // and child height 2000, any t of 1200 or more fires.
        if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            onScrollListener.onBottomArrived();
        }
    }

    private void setScrollState(int state) {
        if (scrollState == state) return;
        scrollState = state;
        if (onScrollListener != null) onScrollListener.onScrollStateChanged(this, state);
    }

    public interface OnScrollListener {
        void onScrollStateChanged(ListenedScrollView listenedScrollView, int scrollState);

        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onBottomArrived();
    }
}
