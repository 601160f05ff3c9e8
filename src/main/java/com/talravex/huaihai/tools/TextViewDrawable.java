/*
 * TextView that, when exactly one horizontal compound drawable is set, draws the text and icon as
 * one centered group by aligning them to one side and then shifting the canvas.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 左右图标紧贴文字一起居中的 TextView（普通 TextView 的图标贴在控件两端）
 */
public class TextViewDrawable extends AppCompatTextView {

    public TextViewDrawable(Context context) {
        super(context);
    }

    public TextViewDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 只有左图时内容靠左排、整体右移到中间；只有右图时靠右排、整体左移；两边都有或都没有时照常绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable side = drawables[0] != null ? drawables[0] : drawables[2];
        if (side == null || (drawables[0] != null && drawables[2] != null)) {
            super.onDraw(canvas);
            return;
        }
        boolean left = side == drawables[0];
        int gravity = (left ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL;
        if (getGravity() != gravity) {
            setGravity(gravity);
        }
        // Content width is text plus icon plus drawable padding; available 300, text 100, icon 20
        // and padding 8 give 128 and dx = (300 − 128) / 2 = 86, so a left-icon group drawn at 0
        // lands at 86.
        float contentWidth = getPaint().measureText(getText().toString()) + side.getBounds().width() + getCompoundDrawablePadding();
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Content wider than the available space clamps dx at 0, which leaves the side-aligned
        // layout as it is.
        float dx = Math.max(0, (available - contentWidth) / 2);
        canvas.save();
        canvas.translate(left ? dx : -dx, 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
