/*
 * bindTarget places the badge in the target parent's overlay and copies the target's bounds, and a
 * layout listener repeats that copy whenever the target moves or resizes. The setters only change
 * text, paint or geometry fields and then invalidate. onDraw rebuilds the pill from the current
 * text metrics on every frame. A null badgeText is the hidden state: setBadgeNumber sets it for
 * any count of zero or less, and hide sets it too.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 角标 View. It is not added to the target's parent as a child: it goes into the parent's overlay
 * and follows the target's bounds, so the target keeps its place, id and layout params.
 */
public class QBadgeView extends View implements Badge {

    private View targetView;
    /**
     * Null means nothing is drawn; otherwise it holds the already capped text, such as 7 or 99+.
     */
    private String badgeText;
    private float padding;
    private float offsetX;
    private float offsetY;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();

    /**
     * Receives the target's new bounds in its parent's coordinates and gives the badge the same
     * rect, so getWidth() in onDraw equals the target's width.
     */
    private final OnLayoutChangeListener followTarget = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        layout(left, top, right, bottom);
        invalidate();
    };

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DisplayUtil.dp2px(context, 11));
        padding = DisplayUtil.dp2px(context, 5);
    }

    @Override
    public Badge bindTarget(View targetView) {
        // Detaches from the previous target and its overlay first, so one badge never follows two
        // targets.
        if (this.targetView != null) {
            this.targetView.removeOnLayoutChangeListener(followTarget);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).getOverlay().remove(this);
            }
        }
        this.targetView = targetView;
        // If the target has no ViewGroup parent yet, the badge joins no overlay and is not drawn.
        if (targetView.getParent() instanceof ViewGroup) {
            ((ViewGroup) targetView.getParent()).getOverlay().add(this);
        }
        targetView.addOnLayoutChangeListener(followTarget);
        // The listener fires only on later layout changes, so the current bounds are copied here.
        layout(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        if (badgeNumber <= 0) {
            badgeText = null;
        } else {
            badgeText = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        }
        invalidate();
        return this;
    }

    /**
     * The badge disappears at once; no animation is drawn.
     */
    @Override
    public void hide(boolean animate) {
        badgeText = null;
        invalidate();
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? DisplayUtil.dp2px(getContext(), padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? DisplayUtil.dp2px(getContext(), offsetX) : offsetX;
        this.offsetY = isDpValue ? DisplayUtil.dp2px(getContext(), offsetY) : offsetY;
        invalidate();
        return this;
    }

    /**
     * A rounded pill at the top right corner, at least as wide as it is high.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Example: ascent -10, descent 3 and padding 13 give a height of 39. Text 7, 8px wide,
        // needs only 34, so the width becomes 39 and the badge is a circle. 99+, 25px wide, gives
        // a pill 51 wide.
        float height = fm.descent - fm.ascent + padding * 2;
        float width = Math.max(height, textPaint.measureText(badgeText) + padding * 2);
        // The right edge sits offsetX in from the view's right side, and the top sits offsetY down
        // from the view's top.
        badgeRect.set(getWidth() - offsetX - width, offsetY, getWidth() - offsetX, offsetY + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        // Subtracting the mean of ascent and descent centres the glyph box in the rect: centreY
        // 19.5 minus -3.5 gives a baseline of 23.
        canvas.drawText(badgeText, badgeRect.centerX(), badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
