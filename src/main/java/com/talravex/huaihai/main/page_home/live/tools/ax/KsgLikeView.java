/*
 * A RelativeLayout that plays like animations from image resources registered beforehand. Each
 * addFavor call adds one ImageView at the bottom center and runs it through two steps in sequence:
 * a grow-and-fade-in, then a move along a random curve from curveAnimator while it fades out.
 * Every running AnimatorSet is kept in running. Its end listener removes the image and the set,
 * whether the set finishes or is cancelled. This is how destroy can stop them all at once.
 */
package com.talravex.huaihai.main.page_home.live.tools.ax;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 直播点赞：每次 addFavor 从底部中间冒出一张随机的点赞图，先放大淡入，再沿随机的三次贝塞尔曲线飘到顶部并淡出
 */
public class KsgLikeView extends RelativeLayout implements IAnimationLayout {
    /**
     * The fade-in lasts 300 ms and the curve 2500 ms, so one image stays on screen for about 2.8
     * s.
     */
    private static final long ENTER_DURATION = 300L;
    private static final long CURVE_DURATION = 2500L;

    /**
     * Resource ids to pick from at random; duplicates are kept, so an id added twice is picked
     * twice as often.
     */
    private final List<Integer> likeRes = new ArrayList<>();
    /**
     * Only sets still playing; the end listener takes each one out, so destroy can cancel just the
     * live ones.
     */
    private final List<Animator> running = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addLikeImage(int resId) {
        likeRes.add(resId);
    }

    @Override
    public void addLikeImages(List<Integer> resIds) {
        likeRes.addAll(resIds);
    }

    @Override
    public void addLikeImages(Integer... resIds) {
        addLikeImages(Arrays.asList(resIds));
    }

    @Override
    public void addFavor() {
        // Nothing is added before any image is registered or before the first layout. The path is
        // built from the view's own width and height, which are 0 until then.
        if (likeRes.isEmpty() || getWidth() == 0) return;
        final ImageView image = new ImageView(getContext());
        image.setImageResource(likeRes.get(random.nextInt(likeRes.size())));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(image, params);
        // Measuring with unspecified specs gives the image its own size before layout;
        // curveAnimator subtracts that size from the bounds.
        image.measure(0, 0);

        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(image, "alpha", 0.2f, 1f),
                ObjectAnimator.ofFloat(image, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(image, "scaleY", 0.2f, 1f));
        enter.setDuration(ENTER_DURATION);

        ValueAnimator curve = curveAnimator(image);
        final AnimatorSet all = new AnimatorSet();
        // playSequentially starts the curve only after the fade-in ends, so the fade-in's alpha
        // reaches 1 before the curve's update listener takes alpha over.
        all.playSequentially(enter, curve);
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(image);
                // Also runs when destroy cancels the set, since cancel ends an AnimatorSet and
                // fires onAnimationEnd.
                running.remove(all);
            }
        });
        running.add(all);
        all.start();
    }

    /**
     * 起点底部中间，终点顶部随机横坐标，两个控制点分别在下半、上半屏随机取
     */
    private ValueAnimator curveAnimator(final ImageView image) {
        // The free range for the image's top-left corner, so the image stays inside the view. For
        // example, a 400 px wide view and an 80 px image give width 320, a start x of 160, and
        // random x values in 0..319.
        int width = getWidth() - image.getMeasuredWidth();
        int height = getHeight() - image.getMeasuredHeight();
        PointF start = new PointF(width / 2f, height);
        // Math.max(1, …) keeps the nextInt bound positive when the image is as large as the view
        // or larger; nextInt throws on a bound of 0 or less.
        PointF end = new PointF(random.nextInt(Math.max(1, width)), 0);
        // With height 800, p1 gets a y in 400..799 and p2 a y in 0..399. ThreeCurveEvaluator
        // receives both as its control points, while start and end come from the animator.
        PointF p1 = new PointF(random.nextInt(Math.max(1, width)), height / 2f + random.nextInt(Math.max(1, height / 2)));
        PointF p2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));
        ValueAnimator animator = ValueAnimator.ofObject(new ThreeCurveEvaluator(p1, p2), start, end);
        animator.setDuration(CURVE_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Position and alpha use the same interpolated fraction, so the fade follows the
        // accelerate-decelerate timing of the movement.
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            image.setX(point.x);
            image.setY(point.y);
            image.setAlpha(1f - animation.getAnimatedFraction());
        });
        return animator;
    }

    /**
     * 停掉所有动画并移除图片，页面销毁时调用
     */
    public void destroy() {
        // The set is copied first because cancel fires onAnimationEnd, which removes entries from
        // running. Iterating running itself would throw ConcurrentModificationException.
        for (Animator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }
}
