/*
 * Lays a full-window guide overlay over an activity's decor view, places the image iv_fapiao at
 * offsets given by the caller, and absorbs taps and keys that reach the overlay until its button
 * is pressed. show adds the inflated overlay once, tracked by isShowing, and repositions the image
 * on every call. hide removes the overlay immediately, while close slides it up by its own height
 * over 500 ms and removes it when the animation ends. The button calls close and then the optional
 * CloseGuide callback.
 */
package com.talravex.huaihai.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talravex.huaihai.R;

public class GuideView implements View.OnClickListener {
    private Activity activity;
    private View rootView;
    private ConstraintLayout rlRoot;
    private ImageView imageView;
    private boolean isShowing;

    public GuideView(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup frameLayout = (ViewGroup) activity.getWindow().getDecorView();
        // Inflated against the decor view with attachToRoot false, so the view is built up front
        // but only attached later in show.
        rootView = LayoutInflater.from(activity).inflate(R.layout.pop_guide, frameLayout, false);
        rlRoot = rootView.findViewById(R.id.rl_root);
        imageView = rootView.findViewById(R.id.iv_fapiao);
        rootView.findViewById(R.id.iv_button).setOnClickListener(this);
    }

    /**
     * top and left become the image's top and left margins. Repeated calls only move the image,
     * because isShowing prevents a second addView on a view that already has a parent.
     */
    public synchronized void show(int top, int left) {
        if (activity == null) {
            return;
        }
        ViewGroup frameLayout = (ViewGroup) activity.getWindow().getDecorView();
        // The overlay covers the whole window.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.TOP;
        rootView.setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // Right and bottom margins are fixed at 5.
        imageParams.setMargins(left, top, 5, 5);
        imageView.setLayoutParams(imageParams);
        if (!isShowing) {
            frameLayout.addView(rootView);
            rlRoot.setVisibility(View.VISIBLE);
        }
        isShowing = true;
        // An empty click listener makes the overlay consume taps, so they do not fall through to
        // the activity beneath.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 只有按钮可点击
                 */
                // do nothing 仅仅为了不让点击消失
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes every key event delivered to the overlay.
                return true;
            }
        });
    }

    public void hide() {
        isShowing = false;
        // Skips the animation; the parent check turns a call made while detached into a flag and
        // visibility reset only.
        rlRoot.setVisibility(View.GONE);
        if (rootView.getParent() == null) {
            return;
        }
        ((ViewGroup) (rootView.getParent())).removeView(rootView);
    }

    public void close() {
        /**
         * 创建移动动画
         */
        Animation moveAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1
        );
        // A toYDelta of -1 relative to self moves the layout up by its full height. isShowing
        // stays true until the animation ends, so a show call during the slide does not add the
        // overlay a second time.
        moveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowing = false;
                rlRoot.setVisibility(View.GONE);
                rlRoot.clearAnimation();
                if (rootView.getParent() == null) {
                    return;
                }
                ((ViewGroup) (rootView.getParent())).removeView(rootView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        moveAnimation.setDuration(500);
        rlRoot.startAnimation(moveAnimation);
    }

    @Override
    public void onClick(View v) {
        // iv_button is the only view that can close the guide. onClose runs right after the slide
        // starts, before it finishes.
        if (v.getId() == R.id.iv_button) {
            close();
            if (this.onClose != null) {
                onClose.onClose(v);
            }
        }
    }

    /**
     * Optional callback set through setOnCloseGuide; when it is null, the button only closes the
     * overlay.
     */
    private CloseGuide onClose;

    public void setOnCloseGuide(CloseGuide onClose) {
        this.onClose = onClose;
    }

    public interface CloseGuide {
        void onClose(View v);
    }
}
