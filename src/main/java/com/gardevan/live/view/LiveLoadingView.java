/*
 * Draws a ten-spoke spinner whose brightest spoke moves one step per frame, redrawing every 100 ms
 * while running. start begins the loop, and stop lets it end after the next draw.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LiveLoadingView extends View {
    private Paint paint;
    private RectF rectF;
    private int radius = 90;
    private int count = 0;
    private boolean run = false;

    public LiveLoadingView(Context context) {
        super(context);
        init();
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is always 180 by 180 pixels, whatever size the parent offers.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // One spoke is 10 px wide, spans 30 to 60 px from the top and is centred on x = 90.
        rectF = new RectF(radius - 5, 30, radius + 5, 60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(count * 36, radius, radius);//确定每一头开始的位置，每次开始位置都不同
        for (int i = 0; i < 10; i++) {
            // Alpha falls from 255 on the first spoke to 75 on the tenth, and each spoke sits 36
            // degrees past the one before.
            paint.setAlpha(255 - i * 20);
            canvas.drawRoundRect(rectF, 10, 10, paint);
            canvas.rotate(36, radius, radius);
        }
        count++;
        if (count > 9) {
            count = 0;
        }
        if (run) {
            postInvalidateDelayed(100);
        }
    }

    public void start() {
        if (!run) {
            postInvalidateDelayed(100);
            run = true;
        }
    }

    public void stop() {
        run = false;
    }
}
