/*
 * Measures to the width it is given and a height that keeps the drawable's aspect ratio. Integer
 * math multiplies before dividing: width 1080 with a 750 by 300 drawable gives 1080*300/750 = 432.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 等比图片: 宽度由布局决定, 高度按图片宽高比算出, 图片不变形也不留白
 */
public class EjImageView extends AppCompatImageView {

    public EjImageView(Context context) {
        super(context);
    }

    public EjImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EjImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Without a drawable of known size (nothing loaded yet, or a colour) it measures as an
     * ordinary ImageView.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The spec size is taken whatever its mode, and the height spec is not consulted, so the
        // result can exceed a height limit.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
