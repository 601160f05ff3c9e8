/*
 * A horizontal row that reveals a button area by scrolling its own content. The first child is
 * stretched to the row's width and the second is placed just past its right edge. scrollX moves
 * between 0 and the button width. onInterceptTouchEvent decides when a sideways drag starts and
 * takes the gesture from the children and the parent. onTouchEvent follows the finger within that
 * range. On release, scrollAuto animates to the open or closed position through mScroller and
 * computeScroll.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 左滑露出右侧按钮的横向布局：第一个子控件是内容（占满宽度），第二个是滑出来的按钮区；
 * 松手时滑过按钮区一半就展开，否则收起
 */
public class SwipeLinearLayout extends LinearLayout {
    /**
     * Any value other than DIRECTION_EXPAND passed to scrollAuto closes the row.
     */
    public static final int DIRECTION_EXPAND = 0;
    public static final int DIRECTION_SHRINK = 1;

    private final Scroller mScroller;
    private final int touchSlop;
    /**
     * startX and startY hold the down point for telling the drag direction. lastX holds the
     * previous finger x for scrolling step by step.
     */
    private float startX;
    private float startY;
    private float lastX;
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two children, the row measures and lays out as a plain LinearLayout.
        if (getChildCount() < 2) return;
        // 内容占满本身宽度，按钮区排在它右边屏幕外
        View content = getChildAt(0);
        // The content is re-measured exactly to the row's width, keeping its own height. The
        // button area keeps its size from super.onMeasure, so the row is narrower than both
        // together.
        content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() < 2) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        View content = getChildAt(0);
        View menu = getChildAt(1);
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // Placed at x = content width, so the button area stays off the visible edge until scrollX
        // grows.
        menu.layout(content.getMeasuredWidth(), 0, content.getMeasuredWidth() + menu.getMeasuredWidth(), menu.getMeasuredHeight());
    }

    private int menuWidth() {
        // Returns 0 with no button area, so the clamps and scrollAuto keep the row closed.
        return getChildCount() < 2 ? 0 : getChildAt(1).getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is also set here, because after interception onTouchEvent sees no
                // ACTION_DOWN of its own: that DOWN went to a child.
                startX = lastX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - startX);
                // A drag needs sideways travel beyond touchSlop that is also larger than the
                // vertical travel. With a slop of 16, a move 20 px sideways and 5 px down counts,
                // while mostly vertical moves stay with the parent's scrolling.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    dragging = true;
                    // Keeps the parent from taking the rest of this gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // Once this returns true, the children get ACTION_CANCEL and the rest of the gesture comes
        // to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                // This is reached when no child took the DOWN. Returning true keeps the rest of
                // the gesture coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left increases scrollX. With lastX 300, x 280 and scrollX 50,
                // the target is 70, then clamped to the range from 0 to menuWidth.
                int target = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 200 px button area, release at 120 opens it and release at exactly 100
                // closes it.
                scrollAuto(getScrollX() > menuWidth() / 2 ? DIRECTION_EXPAND : DIRECTION_SHRINK);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 动画展开（DIRECTION_EXPAND）或收起（DIRECTION_SHRINK）按钮区
     */
    public void scrollAuto(int direction) {
        int target = direction == DIRECTION_EXPAND ? menuWidth() : 0;
        // Animates over 300 ms from the current position. The distance may be 0 or negative.
        mScroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
        // The redraw calls computeScroll, which drives the animation frame by frame.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's position and requests another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
