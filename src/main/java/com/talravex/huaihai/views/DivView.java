/*
 * Paints the view as two solid bands side by side. setData stores a split fraction and two colors
 * and requests a redraw. onDraw fills the left band with color1 and the remainder with color2,
 * using one paint that it builds lazily.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class DivView extends View {
    private int color1 = Color.WHITE;
    private int color2 = Color.WHITE;
    private float ratio = 0.0f;
    private Paint mPaint;

    public DivView(Context context) {
        super(context);
    }

    public DivView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DivView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(float ration,int color1,int color2){
        // The stored ratio is the complement of the argument, so setData(0.3f, a, b) draws a left
        // band of 70% width in color a and a right band of 30% in color b.
        this.ratio = 1- ration;
        this.color1 = color1;
        this.color2 = color2;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPaint == null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            //设置画实心
            mPaint.setStyle(Paint.Style.FILL);

            //设置粗细
            mPaint.setStrokeWidth(3);

        }

        //设置画笔颜色
        mPaint.setColor(color1);

        canvas.drawRect(0, 0, getWidth()*ratio, getHeight(), mPaint);

        //设置画笔颜色
        mPaint.setColor(color2);

        canvas.drawRect(getWidth()*ratio, 0, getWidth(), getHeight(), mPaint);
    }


}
