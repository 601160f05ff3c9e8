/*
 * A ViewFlipper set up in its constructor to show the next child every INTERVAL ms, with the new
 * child sliding up from below and the old one sliding out the top. Flipping starts on attach only
 * when there is more than one child, and stops on detach.
 */
package com.talravex.huaihai.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 竖向滚动的文字轮播：布局里放进的几行子控件每 3 秒向上换一行；只有一行时不滚动
 */
public class TextBannerView extends ViewFlipper {
    /**
     * Both values are in milliseconds.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The incoming child starts one full height of its own below and settles in place. The
        // outgoing child leaves upward by its own height over the same DURATION, so the two move
        // together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        // RELATIVE_TO_SELF values are fractions of the view's own size, so 1f means one full
        // height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Children are counted only at attach, so rows added after attaching do not start flipping
        // by themselves.
        if (getChildCount() > 1) startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopFlipping();
        super.onDetachedFromWindow();
    }
}
