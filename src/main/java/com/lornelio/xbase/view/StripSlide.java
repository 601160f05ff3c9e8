/*
 * Draws a rounded track over the whole view and, on top of it, one equal segment at index offset.
 * Each setter stores its value and redraws.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播指示条: 整条为底, 其中第 offset 段(共 icount 段)高亮
 */
public class StripSlide extends View {

    /**
     * Number of segments; the default of 0 draws the track alone.
     */
    private int icount;
    private int offset;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public StripSlide(Context context) {
        this(context, null);
    }

    public StripSlide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripSlide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33000000);
        slidePaint.setColor(Color.WHITE);
    }

    public void setIcount(int icount) {
        this.icount = icount;
        invalidate();
    }

    /**
     * An index outside 0..icount-1 (e.g. -1 for no data) highlights nothing.
     */
    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height makes both the track and the segment fully rounded at their ends.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        // The track is drawn before this check, so it shows even when no segment does.
        if (icount <= 0 || offset < 0 || offset >= icount) {
            return;
        }
        // Width 300 with icount 3 gives 100 per segment, so offset 1 fills x from 100 to 200.
        float slideWidth = getWidth() / (float) icount;
        rect.set(slideWidth * offset, 0, slideWidth * (offset + 1), getHeight());
        canvas.drawRoundRect(rect, radius, radius, slidePaint);
    }
}
