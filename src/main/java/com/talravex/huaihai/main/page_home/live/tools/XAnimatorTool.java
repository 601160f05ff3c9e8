/*
 * Builds property animations on views: translation along X or Y, alpha fade in or out, scaling, a
 * short pulse and a continuous Y-axis spin. Some helpers start the animator themselves, while the
 * _nos variants, setSuoXiao and outAnimSx only build it and return it for the caller to start. The
 * out* helpers add an end listener that hides the view, detaches it from its parent and drops it
 * from the caller's list, or, for outZbAnim, calls back instead.
 */
package com.talravex.huaihai.main.page_home.live.tools;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.talravex.huaihai.tools.OnAppListener;

import java.util.List;

public class XAnimatorTool {


    /////////////////////////////////////////位移动画///////////////////////////////////**/
    public static ObjectAnimator setYidong(View view, float mfloat, float toFloat) {
        // Starts right away with a fixed 360 ms duration; the overload takes the duration from the
        // caller.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "TranslationX", mfloat, toFloat);
        animator.setDuration(360);
        animator.start();
        return animator;
    }

    public static ObjectAnimator setYidong(View view, float mfloat, float toFloat, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "TranslationX", mfloat, toFloat);
        animator.setDuration(time);
        animator.start();
        return animator;
    }

    /***
     * x轴动画
     */
    public static ObjectAnimator setYidong_nos(View view, float mfloat, float toFloat, int time) {
        // Not started here, so the caller can combine it with others or start it later. The Y
        // variant animates translationY instead.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "TranslationX", mfloat, toFloat);
        animator.setDuration(time);
        return animator;
    }

    /***
     * Y轴动画
     */
    public static ObjectAnimator setYidong_nosY(View view, float mfloat, float toFloat, int time) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", mfloat, toFloat);
        animator.setDuration(time);
        return animator;
    }

    /////////////////////////////////////////透明度动画///////////////////////////////////
    public static ObjectAnimator setJianBianOut(View view, int time) {
        // Starts a fade from fully opaque to transparent at once and returns the running animator.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        alpha.setDuration(time);
        alpha.start();
        return alpha;
    }

    public static ObjectAnimator setJianBianShow(View view, int time) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alpha.setDuration(time);
        alpha.start();
        return alpha;
    }

    /////////////////////////////////////////缩小动画///////////////////////////////////
    public static AnimatorSet setSuoXiao(View view, int time) {
        // Both axes shrink together from 1 to 0 around the view's current pivot, decelerating. The
        // set is returned without being started.
        AnimatorSet animatorSet = new AnimatorSet();
        //scaleX、scaleY控制缩放，从1到0表示缩小动画
        ObjectAnimator leftScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 0f);
        ObjectAnimator leftScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 0f);

        animatorSet.setDuration(time);//动画的总用时
        animatorSet.setInterpolator(new DecelerateInterpolator());//动画的插入器，就是动画样式，你可以在这里设置其他样式
        animatorSet.play(leftScaleXAnimator).with(leftScaleYAnimator);//动画组合，with的意思是这两个动画同时执行
        return animatorSet;
    }


    public static void outAnim(List<View> listView, final View view, int time) {
        // The fade is already running when the listener is added, and the listener still fires at
        // its end. There the view is made invisible, detached and removed from listView, so the
        // caller's list stops tracking it.
        ObjectAnimator animator = setJianBianOut(view, time);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
                removeSelfFromParent(view);
                if (view != null) view.destroyDrawingCache();
                listView.remove(view);
            }
        });
    }

    public static AnimatorSet outAnimSx(List<View> listView, final View view, int time) {
        // A pivot at the bottom-left corner makes the view shrink toward that corner. The set is
        // not started here, so cleanup runs only after the caller starts it.
        view.setPivotX(0);
        view.setPivotY(view.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator leftScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 0f);
        ObjectAnimator leftScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 0f);
        animatorSet.setDuration(time);//动画的总用时
        animatorSet.setInterpolator(new DecelerateInterpolator());//动画的插入器，就是动画样式，你可以在这里设置其他样式
        animatorSet.play(leftScaleXAnimator).with(leftScaleYAnimator);//动画组合，with的意思是这两个动画同时执行
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setVisibility(View.INVISIBLE);
                removeSelfFromParent(view);
                if (view != null) view.destroyDrawingCache();
                listView.remove(view);
            }
        });

        return animatorSet;
    }

    /**
     * 移除控件
     */
    public static void removeSelfFromParent(View view) {
        if (view != null) {
            // Assumes the parent is a ViewGroup. A view with no parent is left as it is.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                parent.removeView(view);
            }
        }
    }

    public static void outZbAnim(View view, int time, final OnAppListener.OnViewChangeListener onViewChangeListener) {
        // After the fade the view becomes GONE, so it takes no layout space, and the listener is
        // called with position 0 and no arguments. onViewChangeListener must not be null.
        ObjectAnimator animator = setJianBianOut(view, time);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
                onViewChangeListener.onCallback(0);
            }
        });
    }

    public static void setScaleAnimation(View view) {
        // A 250 ms pulse: both axes dip to 0.8, swell to 1.2 and settle at 1.0 together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.8f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.8f, 1.2f, 1.0f);
        scaleX.setDuration(250);
        scaleY.setDuration(250);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.start();
    }


    public static  ObjectAnimator getAnimatorRotateAchievements(View view) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "rotationY", 0.0F, 360.0F);
        anim.setRepeatCount(2);
        // The later INFINITE setting is the one in effect, so this spins one full turn per second
        // at constant speed until the caller cancels the returned animator.
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        anim.start();
        return anim;
    }
}
