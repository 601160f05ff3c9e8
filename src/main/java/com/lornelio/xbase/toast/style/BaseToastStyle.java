/*
 * Gives every toast style shared defaults: no offsets, end padding mirroring start, bottom
 * mirroring top, at most three lines and a 4dp elevation. Subclasses supply the rest. Both size
 * helpers truncate to whole pixels.
 */
package com.lornelio.xbase.toast.style;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import com.lornelio.xbase.toast.IToastStyle;
import com.lornelio.xbase.tools.DensityUtil;

/**
 * 吐司样式基类: 居中显示, 左右与上下边距对称; 子类给出圆角、颜色、字号和边距
 */
public abstract class BaseToastStyle implements IToastStyle {

    private Context context;

    public BaseToastStyle(Context context) {
        this.context = context;
    }

    protected int dp2px(float dpValue) {
        return DensityUtil.dp2px(context, dpValue);
    }

    /**
     * sp follows the font scale, so 14sp at a scaled density of 3 gives 42px; the cast drops any
     * fraction.
     */
    protected int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getPaddingEnd() {
        return getPaddingStart();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getZ() {
        return dp2px(4);
    }
}
