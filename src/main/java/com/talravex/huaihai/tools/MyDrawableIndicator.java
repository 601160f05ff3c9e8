/*
 * Banner indicator that draws one bitmap per page: the selected image for the current page and the
 * normal image for the rest. Widths come from the dp values given to the constructor, and heights
 * follow each bitmap's aspect ratio. onMeasure sizes the view to hold the whole row that onDraw
 * lays out from left to right.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.DrawableRes;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 图片指示器：未选中、选中各用一张图，分别缩放到给定宽度（dp），高度按图片比例
 */
public class MyDrawableIndicator extends BaseIndicator {
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private final Rect dst = new Rect();

    public MyDrawableIndicator(Context context, @DrawableRes int normalDrawable, @DrawableRes int selectedDrawable,
                               int normalWidthDp, int selectedWidthDp) {
        super(context);
        normalBitmap = BitmapFactory.decodeResource(getResources(), normalDrawable);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedDrawable);
        config.setNormalWidth(DisplayUtil.dip2px(context, normalWidthDp));
        config.setSelectedWidth(DisplayUtil.dip2px(context, selectedWidthDp));
    }

    private int heightOf(Bitmap bitmap, int width) {
        // Height scales with the bitmap's ratio, e.g. width 30 on a 60×20 image gives 30 * 20 / 60
        // = 10; a missing or zero-width bitmap yields a square.
        return bitmap == null || bitmap.getWidth() == 0 ? width : width * bitmap.getHeight() / bitmap.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With one page or none, the size from super.onMeasure is kept.
        if (count <= 1) return;
        // One selected slot, count − 1 normal slots and one gap between each pair; 5 pages with
        // normal 10, selected 30 and gap 8 give 40 + 30 + 32 = 102 px.
        int width = config.getNormalWidth() * (count - 1) + config.getSelectedWidth() + config.getIndicatorSpace() * (count - 1);
        int height = Math.max(heightOf(normalBitmap, config.getNormalWidth()), heightOf(selectedBitmap, config.getSelectedWidth()));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1 || normalBitmap == null || selectedBitmap == null) return;
        int left = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = config.getCurrentPosition() == i;
            Bitmap bitmap = selected ? selectedBitmap : normalBitmap;
            int width = selected ? config.getSelectedWidth() : config.getNormalWidth();
            int height = heightOf(bitmap, width);
            int top = (getMeasuredHeight() - height) / 2;
            dst.set(left, top, left + width, top + height);
            canvas.drawBitmap(bitmap, null, dst, mPaint);
            left += width + config.getIndicatorSpace();
        }
    }
}
