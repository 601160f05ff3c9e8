/*
 * A text view whose constructor reads a color, a paint style and a stroke width from XML and uses
 * the color as the text color. It then sets the text paint once to fill, outline or
 * fill-plus-outline; drawing itself is the stock TextView drawing.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talravex.huaihai.R;

/** 文字描边
 */
public class StrokeTextView extends AppCompatTextView {
    private int mStrokeColor = Color.WHITE;
    private float mStrokeWidth = 0.0f;
    private int mStyle = 0;
    public StrokeTextView(Context context) {
        this(context, null);
    }
    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // 处理属性
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            // Attributes are read by raw index, so the styleable's order must stay color at 0,
            // style at 1 and width at 2. Without attrs the defaults are white, fill and width 0.
            mStrokeColor = array.getColor(0, Color.WHITE);
            mStrokeWidth = array.getDimension(2, 0.0f);
            mStyle = array.getInteger(1, 0);
            array.recycle();
        }
        setTextColor(mStrokeColor);
        TextPaint paint = getPaint();
        // A style outside 0 to 2 leaves the paint's style and width untouched.
        switch (mStyle) {
            case 1: // STROKE 空心模式
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(mStrokeWidth);
                break;
            case 2: // FILL_AND_STROKE 加粗描边模式
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(mStrokeWidth);
                break;
            case 0: // FILL 普通模式
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(mStrokeWidth);
                break;
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
