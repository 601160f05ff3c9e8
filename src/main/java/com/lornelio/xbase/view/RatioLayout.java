/*
 * Reads ratio from XML once. When ratio is positive, it replaces the height spec with an exact
 * height before RelativeLayout measures.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lornelio.xbase.R;

/**
 * 固定宽高比的 RelativeLayout: 高度 = 宽度 x ratio (xml 属性 ratio); ratio 不大于 0 时按普通布局测量
 */
public class RatioLayout extends RelativeLayout {

    private float ratio;

    public RatioLayout(Context context) {
        // This constructor reads no attributes, so ratio stays 0 and the layout measures normally.
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioLayout);
        ratio = ta.getFloat(R.styleable.RatioLayout_ratio, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // Width 1080 with ratio 0.4 gives exactly 432; the cast drops any fraction.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
