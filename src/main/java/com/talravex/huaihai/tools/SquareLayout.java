/*
 * A LinearLayout that always lays out as a square whose side is the width it is given, whatever
 * height the parent offers.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** 正方形控件
 */
public class SquareLayout extends LinearLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a minimum of 0 takes the spec's size unless the spec is unspecified.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        getMeasuredHeight();
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
                MeasureSpec.EXACTLY);
        // The width spec is passed for both dimensions, so children are measured against an exact
        // square and the final size is width by width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
