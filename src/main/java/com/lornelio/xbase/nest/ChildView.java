/*
 * A frame that hands a drag to the enclosing view whenever the NestListener approves the move's
 * deltas, and otherwise acts like an ordinary FrameLayout. dispatchTouchEvent and onTouchEvent
 * each keep their own last touch point, so each measures deltas between the events it saw. The
 * listener and parent must be set through the setters before touches arrive. With no listener
 * nothing is handed over.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class ChildView extends FrameLayout {

    private int mLastX;
    private int mLastY;

    /**
     * 父类
     */
    private ParentScrollView parentView;


    /**
     * Shared decision callback; while it is null the child keeps every move.
     */
    private NestListener nestListener;

    public void setNestListener(NestListener nestListener) {
        this.nestListener = nestListener;
    }

    public void setParentView(ParentScrollView parentView) {
        this.parentView = parentView;
    }

    public ChildView(Context context) {
        super(context);
    }

    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        //滑动的距离
        int deltaX;
        int deltaY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastX = (int) event.getX();
                mLastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                // Delta since the previous event: last y 100 and now 112 gives deltaY 12. The
                // stored point is updated before the check, so the next delta is per event.
                deltaX = (int) (event.getX() - mLastX);
                deltaY = (int) (event.getY() - mLastY);

                mLastX = (int) event.getX();
                mLastY = (int) event.getY();

                if (nestListener != null && nestListener.allowParent(deltaX, deltaY)) {
                    if (parentView != null) {
                        // Re-allows interception on the direct parent, guarded only by parentView
                        // having been set. Returning false then reports the move as not consumed.
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
                break;
            default:
                break;

        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Separate last point for onTouchEvent. It is not updated on a move handed to the parent, so
     * the next delta spans from the last kept event.
     */
    private int mLastX1;
    private int mLastY1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int deltaX;
        int deltaY;
        switch (action) {
            case MotionEvent.ACTION_MOVE:

                deltaX = (int) (event.getX() - mLastX1);
                deltaY = (int) (event.getY() - mLastY1);
                if (nestListener != null && nestListener.allowParent(deltaX, deltaY)) {
                    return false;
                }
                break;
            default:
                break;
        }

        mLastX1 = (int) event.getX();
        mLastY1 = (int) event.getY();
        return super.onTouchEvent(event);
    }

}
