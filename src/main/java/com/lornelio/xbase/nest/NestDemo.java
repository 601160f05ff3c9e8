/*
 * Wires a ParentScrollView and a ChildView to one shared rule, and keeps the child as tall as the
 * scroll view after every layout pass of its tree.
 */
package com.lornelio.xbase.nest;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/***
 * 嵌套在父控件
 */
public class NestDemo implements NestListener {

    private void initNest(ParentScrollView parentScrollView, ChildView childView){

        childView.setParentView(parentScrollView);

        parentScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = childView.getLayoutParams();
                layoutParams.height = parentScrollView.getHeight();
                childView.setLayoutParams(layoutParams);
            }
        });
        parentScrollView.setNestListener(this);

        childView.setNestListener(this);
    }

    @Override
    public boolean allowParent(int deltaX, int deltaY) {
        // Any nonzero vertical delta goes to the parent even with horizontal motion, so only
        // purely horizontal moves such as (5, 0) stay with the child.
        if(deltaY<0||deltaY>0){//竖向滑动
            return true;
        }
        return false;
    }
}
