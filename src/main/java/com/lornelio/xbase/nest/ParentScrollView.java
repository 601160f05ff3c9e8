/*
 * A ScrollView that takes over a drag only when the shared NestListener approves the move's
 * deltas, and that drops moves the listener rejects in its own touch handling. Down and up events
 * still reach ScrollView's interception logic so it can track the gesture, but they are never
 * intercepted. Each handler keeps its own last touch point. isToTop and isToBottom report whether
 * the offset is at either end.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ParentScrollView extends ScrollView {

    private int mLastX;
    private int mLastY;

    private NestListener nestListener;

    public void setNestListener(NestListener nestListener) {
        this.nestListener = nestListener;
    }

    public ParentScrollView(Context context) {
        super(context);
    }

    public ParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /***
     * 判断是否滚动到底部
     * 滑动到底部
     */
    public boolean isToBottom(){
        // Needs an exact match of offset plus visible height with content height: 1200 + 800
        // against 2000 is true, and one pixel short is false.
        return getScrollY() + getHeight() == computeVerticalScrollRange();
    }



    /**
     *
     * 判断是否滚动到顶部
     */
    public boolean isToTop() {
        return getScrollY() == 0;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        //滑动的距离
        int deltaX;
        int deltaY;
        boolean intercept=false;

        switch (action) {
            case MotionEvent.ACTION_DOWN://第一次按下的时候不拦截，把事件交给孩子
                // Lets ScrollView record the start point while the child still gets the gesture.
                super.onInterceptTouchEvent(ev);
                intercept= false;
                break;
            case MotionEvent.ACTION_MOVE:

                // The stored point is updated below for every action, so the first move is
                // measured from the down position.
                deltaX = (int) (ev.getX() - mLastX);
                deltaY = (int) (ev.getY() - mLastY);

                if (nestListener != null && nestListener.allowParent(deltaX, deltaY)) {
                    // Once this returns true, the child gets a cancel and the rest of the gesture
                    // goes to onTouchEvent.
                    intercept = true;
                    break;
                }
                intercept = false;
                break;

            case MotionEvent.ACTION_UP:
                super.onInterceptTouchEvent(ev);
                intercept = false;
                break;

            default:
                break;

        }


        mLastX = (int) ev.getX();
        mLastY = (int) ev.getY();

        return  intercept;
    }


    private int mLastX1;
    private int mLastY1;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        int deltaX;
        int deltaY;
        switch (action) {
            case MotionEvent.ACTION_MOVE:

                deltaX = (int) (ev.getX() - mLastX1);
                deltaY = (int) (ev.getY() - mLastY1);

                // A rejected move is not consumed, but its point is still stored so the next delta
                // is per event.
                if (nestListener != null && !nestListener.allowParent(deltaX, deltaY)) {
                    mLastX1 = (int) ev.getX();
                    mLastY1 = (int) ev.getY();
                    return false;
                }
                break;
            default:
                break;
        }

        mLastX1 = (int) ev.getX();
        mLastY1 = (int) ev.getY();
        return super.onTouchEvent(ev);
    }

}
