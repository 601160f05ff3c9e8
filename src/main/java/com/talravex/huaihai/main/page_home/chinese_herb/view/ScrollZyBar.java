/*
 * Draws a rounded track the full size of the view and, over it, a thumb whose width and position
 * come from the attached RecyclerView's horizontal scroll range, extent and offset. The bar keeps
 * no scroll state of its own and reads the list on every onDraw, so the owner must call srollX
 * after each scroll to have it redrawn.
 */
package com.talravex.huaihai.main.page_home.chinese_herb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表下方的滚动条：灰色底条上的滑块随列表滚动移动，滑块宽度按可见部分占全部内容的比例；内容不超出一屏时不画滑块
 */
public class ScrollZyBar extends View {
    private static final int TRACK_COLOR = Color.parseColor("#E5E5E5");
    private static final int THUMB_COLOR = Color.parseColor("#3AAA6A");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;

    public ScrollZyBar(Context context) {
        super(context);
    }

    public ScrollZyBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollZyBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        invalidate();
    }

    /**
     * 列表滚动后重画滑块
     */
    public void srollX() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as the radius gives round ends to both track and thumb.
        float radius = getHeight() / 2f;
        paint.setColor(TRACK_COLOR);
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (recyclerView == null) return;
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        // No thumb when the content fits or has no size. This check also keeps range - extent
        // above zero for the division below.
        if (range <= extent || range == 0) return;
        int offset = recyclerView.computeHorizontalScrollOffset();
        // Example: view 200 px, extent 300, range 900 gives a thumb of 200 * 300 / 900 ≈ 66.7 px.
        float thumbWidth = getWidth() * (float) extent / range;
        // Maps offsets 0 to range - extent onto 0 to width - thumb. With the numbers above and
        // offset 300: (200 - 66.7) * 300 / 600 ≈ 66.7 px from the left.
        float left = (getWidth() - thumbWidth) * offset / (range - extent);
        paint.setColor(THUMB_COLOR);
        rect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
