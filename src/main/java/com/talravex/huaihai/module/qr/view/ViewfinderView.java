/*
 * Draws the scanning overlay on top of the camera preview: a translucent mask outside the scan
 * box, corner marks at its four corners, and a scan line moving down inside it. The box comes from
 * CameraManager.getFramingRect, so setCameraManager must be called before anything is drawn, and
 * setZxingConfig decides whether the line appears. An animator that runs while the view is
 * attached keeps updating the line position and forcing redraws.
 */
package com.talravex.huaihai.module.qr.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.talravex.huaihai.module.qr.bean.ZxingConfig;
import com.talravex.huaihai.module.qr.camera.CameraManager;

/**
 * 盖在预览画面上的取景框：框外半透明遮罩，框的四角，框内上下往复的扫描线（ZxingConfig 给的图）
 */
public final class ViewfinderView extends View {
    /**
     * ARGB colour: black with alpha 0x60 out of 0xFF, so the preview stays visible through the
     * mask.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.WHITE;
    private static final long SCAN_DURATION = 2000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private CameraManager cameraManager;
    private Drawable scanLine;
    private ValueAnimator animator;
    /**
     * Animated from 0 to 1; it sets how far down the box the scan line is drawn.
     */
    private float scanFraction;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setZxingConfig(ZxingConfig config) {
        // Resource id 0 means no scan line; otherwise the drawable is loaded once here and reused
        // on every draw.
        scanLine = config.getScanLineImg() == 0 ? null : ContextCompat.getDrawable(getContext(), config.getScanLineImg());
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Linear, infinite and on the default restart mode, so each two-second cycle moves the
        // line from top to bottom and then starts again at the top.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SCAN_DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Each animation step stores the new fraction and asks for a redraw, which is what moves
        // the line.
        animator.addUpdateListener(animation -> {
            scanFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /**
     * 停止扫描线动画
     */
    public void stopAnimator() {
        if (animator != null) {
            // The listener is removed before cancel so no further redraw is requested; setting
            // animator to null lets repeated calls do nothing.
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animation when the view leaves the window; it starts again fresh on
        // the next attach.
        stopAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing at all is drawn until a camera manager is set and the scan-box view has been
        // laid out.
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) return;
        // 扫码框位置是窗口坐标，换成本控件坐标
        int[] location = new int[2];
        getLocationInWindow(location);
        // getFramingRect returns a new Rect each time, so shifting it here does not affect other
        // callers.
        frame.offset(-location[0], -location[1]);

        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Four bands (above, left, right and below the box) cover everything except the box
        // itself, without overlapping.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // Each corner is two bars 20dp long and 3dp thick; at density 3 that is 60 by 9 pixels.
        int len = (int) (20 * density);
        int thick = (int) (3 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);

        if (scanLine != null) {
            // A drawable with no intrinsic height falls back to the corner thickness.
            int lineHeight = scanLine.getIntrinsicHeight() > 0 ? scanLine.getIntrinsicHeight() : thick;
            // The line's top moves over the box height minus the line height, so it stays inside
            // the box. With an 800px box, a 6px line and fraction 0.5, top sits 397px below
            // frame.top.
            int top = frame.top + (int) ((frame.height() - lineHeight) * scanFraction);
            scanLine.setBounds(frame.left, top, frame.right, top + lineHeight);
            scanLine.draw(canvas);
        }
    }
}
