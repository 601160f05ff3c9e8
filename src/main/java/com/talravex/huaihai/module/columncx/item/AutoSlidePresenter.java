/*
 * Advances a ViewPager one page at a time on a timer and holds off while the user drags. register
 * starts a single Handler chain in which each tick first reschedules itself through rePostUi. The
 * pager only moves once spaceTime has passed since the last touch. unregister only flags the chain
 * to stop, and the next tick ends it. runState is shared by these calls and guarded by
 * synchronized.
 */
package com.talravex.huaihai.module.columncx.item;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import com.talravex.huaihai.base.IPresenter;

/**
 * 自动轮播控制器
 */
public class AutoSlidePresenter implements IPresenter {
    /**
     * 0: no tick pending; 1: running; 2: stop requested while a tick is still queued. A chain
     * exists exactly while the state is nonzero, so register never posts a second one.
     */
    private int runState = 0;
    private long spaceTime = 6 * 1000;
    private Handler handler;
    private long slideTime; // 滑动时间
    private ViewPager viewPager;

    public AutoSlidePresenter(ViewPager viewPager) {
        this.viewPager = viewPager;

        init();
    }

    private void init() {
        // Bound to the looper of the constructing thread, so the presenter must be built on a
        // thread with a Looper; every tick runs there.
        handler = new Handler();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) { // 1拖动中
                    // While dragging, slideTime is pushed 100 s ahead so the computed delay stays
                    // positive and the pager never jumps under the finger. The delay is capped at
                    // spaceTime, so the check repeats every 6 s.
                    slideTime = System.currentTimeMillis() + 100 * 1000;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) { // 2离开
                    // After release the countdown restarts from now. For example, if the finger is
                    // released at t=10 s, a tick at 12 s waits 10+6-12=4 s, and the page moves at
                    // 16 s.
                    slideTime = System.currentTimeMillis();
                } else { // 0静止
                    slideTime = System.currentTimeMillis();
                }
            }
        });
    }

    private void postUi(long delay) {
        // Clamps the delay to the range 200 ms to spaceTime, so a tick fires no sooner than 200 ms
        // and no later than 6 s.
        if (delay > spaceTime) {
            delay = spaceTime;
        }
        if (delay < 200) {
            delay = 200;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is scheduled before the page moves, so the chain continues
                    // even if the move throws, for example on a null adapter.
                    if (rePostUi()) {
                        int cur = viewPager.getCurrentItem();
                        cur++;

                        if (cur >= viewPager.getAdapter().getCount()) {
                            cur = 0;
                        }

                        // Skips the move when the adapter is empty (cur 0, count 0).
                        if (viewPager.getAdapter().getCount() > cur) {
                            viewPager.setCurrentItem(cur, true);
                        }
                    }

                } catch (Exception ignored) {
                }


            }
        }, delay);
    }

    /**
     * 再次执行 true 执行条件满足、false条件不满足
     */
    synchronized private boolean rePostUi() {
        if (runState == 1) {
            // slideTime starts at 0, so the first tick always gets a negative delay and moves the
            // page.
            long delay = slideTime + spaceTime - System.currentTimeMillis();

            if (delay <= 0) {
                postUi(spaceTime);

                return true;
            } else {
                postUi(delay);

                return false;
            }
        } else {
            // State 2 lands here: the chain ends without reposting, and a later register starts a
            // fresh one.
            runState = 0;
            return false;
        }

    }


    @Override
    synchronized public void register() {
        if (runState == 0) {
            runState = 1;
            postUi(spaceTime);
        } else {
            // From state 2 a tick is still queued, so the chain is only revived, not posted again.
            runState = 1;
        }
    }

    @Override
    synchronized public void unregister() {
        if (runState == 1) {
            runState = 2;
        }
    }
}
