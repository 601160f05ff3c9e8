/*
 * Stacks gift notices vertically, newest on top, and merges repeats of the same id and message
 * into one row with a running "xN" counter. showGift finds a row by the tag id+msg. A new row is
 * inflated or taken from a small pool of detached rows. A repeat bumps the counter, refreshes the
 * row's timestamp and plays a number pulse. After resume, a Timer posts a sweep every 100 ms that
 * drops one row whose timestamp is at least 3 seconds old; pause and cancel stop that Timer. Rows
 * leaving the layout return to the pool through their attach-state listener.
 */
package com.talravex.huaihai.main.page_home.live.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravex.huaihai.R;
import com.talravex.huaihai.bean.live_bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftView extends LinearLayout {
    /**
     * A cancelled Timer cannot be scheduled again, so clearTiming creates a new one each time
     * rather than reusing this field's old value.
     */
    private Timer timer;
    /**
     * Holds inflated rows that are currently detached. The detach listener fills it, up to five
     * rows, and addGiftView drains it from the front.
     */
    private List<View> giftViewCollection = new ArrayList<>();

    public LiveGiftView(Context context) {
        this(context, null);
    }

    public LiveGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public LiveGiftView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * pause and cancel do the same thing: they stop the sweep, so rows stop expiring until resume
     * is called.
     */
    public void pause() {
        if (timer != null) timer.cancel();
    }

    public void cancel() {
        if (timer != null) timer.cancel();
    }

    /**
     * This is the only way the sweep starts. showGift adds rows but never starts their removal.
     */
    public void resume() {
        clearTiming();
    }

    // Every 100 ms, removes the first gift item that has not been updated for 3 seconds
    private void clearTiming() {
        // The timer runs off the main thread, so the scan and the removal are both posted to the
        // view's thread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        int count = getChildCount();
                        for (int i = 0; i < count; i++) {
                            View GiftItemView = getChildAt(i);
                            ImageView mGiftImageView = GiftItemView.findViewById(R.id.live_gift_img);
                            // The image view's tag is the row's last update time in milliseconds,
                            // set by showGift. For example, a row stamped at 10 000 is removed by
                            // the first sweep at or after 13 000.
                            long modifyTime = (long) mGiftImageView.getTag();
                            if (System.currentTimeMillis() - modifyTime >= 3000) {
                                // Only the first expired row in child order, the one nearest the
                                // top, goes per tick. Returning right away also avoids walking
                                // indexes that shifted after the removal.
                                removeViewAt(i);
                                return;
                            }
                        }
                    }
                });
            }
        };
        // Cancelling the old Timer first keeps repeated resume calls from stacking several sweeps.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(task, 0, 100);
    }

    private View addGiftView() {
        View temp;
        if (giftViewCollection.size() <= 0) {
            temp = LayoutInflater.from(getContext()).inflate(R.layout.view_live_gift, null);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so this gap is 10 px whatever the screen density.
            params.topMargin = 10;
            temp.setLayoutParams(params);
            // The listener is attached once, at inflation, and stays with the row through every
            // reuse. Attaching the row takes it out of the pool, and detaching puts it back unless
            // five rows are already pooled.
            temp.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    giftViewCollection.remove(v);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (giftViewCollection.size() < 5) {
                        giftViewCollection.add(v);
                    }
                }
            });
        } else {
            // A reused row still carries its old tags and text. showGift overwrites the key,
            // message, count and timestamp before adding it.
            temp = giftViewCollection.remove(0);
        }
        return temp;
    }

    public void showGift(GiftInfo info) {
        // The lookup key is id and msg joined as a string; for example, id 7 and msg "rose" give
        // the tag "7rose".
        View GiftItemView = findViewWithTag(info.id + info.msg);

        if (GiftItemView == null) {
            GiftItemView = addGiftView();
            GiftItemView.setTag(info.id + info.msg);
            ImageView mGiftImageView = GiftItemView.findViewById(R.id.live_gift_img);
            TextView mGiftCount = GiftItemView.findViewById(R.id.live_gift_num);
            TextView live_gift_msg = GiftItemView.findViewById(R.id.live_gift_msg);
            live_gift_msg.setText(info.msg);
            mGiftCount.setText("x" + "1");
            mGiftImageView.setTag(System.currentTimeMillis());
            // The count tag holds the integer that the repeat branch increments; the text only
            // mirrors it.
            mGiftCount.setTag(1);
            // Index 0 places the new row at the top, pushing older rows down.
            addView(GiftItemView, 0);
            // The cast requires the root element of anim_left_in to be a set.
            AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(getContext(), R.anim.anim_left_in);
            GiftItemView.startAnimation(set);
            set.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d("gao", getHeight() + "");
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View view = getChildAt(i);
                if (GiftItemView.equals(view)) {
                    // A matching item at position 3 or lower in the stack is moved back to the
                    // top.
                    if (i >= 3) {
                        removeView(GiftItemView);
                        addView(GiftItemView, 0);
                    }
                    break;
                }
            }


            ImageView mGiftImageView = GiftItemView.findViewById(R.id.live_gift_img);
            TextView mGiftCount = GiftItemView.findViewById(R.id.live_gift_num);

            // For example, a stored count of 2 shows "x3", and 3 is stored back.
            int i = (int) mGiftCount.getTag();
            mGiftCount.setText("x" + (++i));
            mGiftCount.setTag(i);
            // Refreshing the timestamp gives the row another full 3 seconds before the sweep can
            // remove it.
            mGiftImageView.setTag(System.currentTimeMillis());
            NumAnim anim = new NumAnim();
            mGiftCount.setTag(R.id.live_gift_num, anim);
            anim.start(mGiftCount);

        }

    }


    /**
     * Plays a pulse on a view in three steps. First, over 70 ms, scale goes from 3 to 0.5 and
     * alpha moves to 0.8. Next, over 140 ms, the view grows to 1.2 and alpha returns to 1.
     * Finally, over 140 ms, it settles back to scale 1, for 350 ms in all. Before starting, it
     * looks for an earlier NumAnim tagged on the view under the key NumAnim.class.hashCode() and
     * stops that one's animator.
     */
    public static class NumAnim {
        private NumAnim lastNumAnim;
        private Animator lastAnimator = null;

        public void start(View v) {
            lastNumAnim = (NumAnim) v.getTag(NumAnim.class.hashCode());
            if (lastNumAnim != null && lastNumAnim.lastAnimator != null) {
                lastNumAnim.lastAnimator.removeAllListeners();
                lastNumAnim.lastAnimator.end();
                lastNumAnim.lastAnimator.cancel();
            }

            ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(v, "scaleX", 3, 0.5f);
            ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(v, "scaleY", 3, 0.5f);
            // With a single value, ofFloat animates from the property's current value to 0.8.
            ObjectAnimator alpha1 = ObjectAnimator.ofFloat(v, "alpha",  0.8f);
            AnimatorSet in = new AnimatorSet();
            in.setDuration(70);
            in.setInterpolator(new LinearInterpolator());
            in.playTogether(scaleX1, scaleY1, alpha1);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(v, "scaleX", 1.2f);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(v, "scaleY", 1.2f);
            ObjectAnimator alpha2 = ObjectAnimator.ofFloat(v, "alpha",  1f);
            AnimatorSet play = new AnimatorSet();
            play.setDuration(70 * 2);
            play.setInterpolator(new LinearInterpolator());
            play.playTogether(scaleX2, scaleY2, alpha2);


            ObjectAnimator scaleXd = ObjectAnimator.ofFloat(v, "scaleX", 1f);
            ObjectAnimator scaleYd = ObjectAnimator.ofFloat(v, "scaleY", 1f);
            AnimatorSet off = new AnimatorSet();
            off.setDuration(70 * 2);
            off.setInterpolator(new LinearInterpolator());
            off.playTogether(scaleXd, scaleYd);

            AnimatorSet aset = new AnimatorSet();
            // The three sets run back to back, 70 + 140 + 140 ms.
            aset.playSequentially(in, play, off);
            aset.playSequentially();
            aset.start();
        }
    }
}
