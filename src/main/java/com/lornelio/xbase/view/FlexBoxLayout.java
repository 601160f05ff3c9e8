/*
 * A FlexboxLayout that always wraps its children; the one and two argument constructors chain to
 * the three argument one.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 流式布局: 子 View 从左到右排列, 一行放不下时换行 (标签、搜索记录等)
 */
public class FlexBoxLayout extends FlexboxLayout {

    public FlexBoxLayout(Context context) {
        this(context, null);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexBoxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs after super, so it overrides any flexWrap value read from XML.
        setFlexWrap(FlexWrap.WRAP);
    }
}
