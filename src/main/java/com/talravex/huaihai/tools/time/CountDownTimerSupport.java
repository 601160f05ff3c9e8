/*
 * Runs a pausable countdown on a java.util.Timer. Each timer tick is posted through the
 * main-looper Handler, so tick, all state changes made by ticks, and all listener calls run on the
 * main thread. mMillisUntilFinished carries the remaining time across pause and resume. stop,
 * reset and a finished run put it back to the full length. mTimerState controls which calls have
 * an effect.
 */
package com.talravex.huaihai.tools.time;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 可暂停、继续、重置的倒计时；回调都在主线程
 */
public class CountDownTimerSupport implements ITimerSupport {
    /**
     * Moves each tick from the Timer's background thread to the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Timer mTimer;
    /**
     * 总时长与间隔，毫秒
     */
    private final long mMillisInFuture;
    private final long mCountDownInterval;
    /**
     * 剩余时长，暂停时保留
     */
    private long mMillisUntilFinished;
    /**
     * A new countdown counts as FINISH, so start is allowed and resume is ignored until start has
     * run.
     */
    private TimerState mTimerState = TimerState.FINISH;
    private OnCountDownTimerListener mOnCountDownTimerListener;

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.mMillisInFuture = millisInFuture;
        this.mCountDownInterval = countDownInterval;
        this.mMillisUntilFinished = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.mOnCountDownTimerListener = listener;
    }

    /**
     * 从剩余时长开始计时，已在计时中则不做事
     */
    @Override
    public void start() {
        if (mTimer != null || mTimerState == TimerState.START) return;
        mTimer = new Timer();
        // The zero delay makes the first tick run at once and report the current remaining time.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tick();
                    }
                });
            }
        }, 0, mCountDownInterval);
        // When start is called on the main thread, the posted first tick cannot run before this
        // assignment, so its state check passes.
        mTimerState = TimerState.START;
    }

    private void tick() {
        // Ticks already posted before pause, stop or reset can still arrive. This check drops
        // them.
        if (mTimerState != TimerState.START) return;
        // With a total of 3000 and an interval of 1000, ticks report 3000, 2000 and 1000, and the
        // fourth tick finishes. onTick never sees 0. With a total of 2500, ticks report 2500, 1500
        // and 500, and the next tick, at -500, finishes.
        if (mMillisUntilFinished <= 0) {
            cancelTimer();
            // Restored before onFinish, so a start called from the listener runs the full length
            // again.
            mMillisUntilFinished = mMillisInFuture;
            mTimerState = TimerState.FINISH;
            if (mOnCountDownTimerListener != null) mOnCountDownTimerListener.onFinish();
            return;
        }
        if (mOnCountDownTimerListener != null) mOnCountDownTimerListener.onTick(mMillisUntilFinished);
        mMillisUntilFinished -= mCountDownInterval;
    }

    /**
     * 停止并回到总时长；计时中停止会回调 onCancel
     */
    @Override
    public void stop() {
        // Captured before cancelTimer clears mTimer. A paused countdown has no Timer, so stopping
        // it gives no onCancel.
        boolean running = mTimer != null;
        cancelTimer();
        mMillisUntilFinished = mMillisInFuture;
        mTimerState = TimerState.FINISH;
        if (running && mOnCountDownTimerListener != null) mOnCountDownTimerListener.onCancel();
    }

    @Override
    public void pause() {
        if (mTimerState != TimerState.START) return;
        // The remaining value is already decremented for the next tick, so after onTick(2000) and
        // a pause, resume immediately reports 1000.
        cancelTimer();
        mTimerState = TimerState.PAUSE;
    }

    @Override
    public void resume() {
        // Only a paused countdown restarts. After stop, reset or finish, resume does nothing.
        if (mTimerState == TimerState.PAUSE) start();
    }

    /**
     * 停止且不回调，下次 start 从总时长开始
     */
    @Override
    public void reset() {
        cancelTimer();
        mMillisUntilFinished = mMillisInFuture;
        mTimerState = TimerState.FINISH;
    }

    /**
     * A cancelled Timer cannot be scheduled again, so clearing the field lets start create a new
     * one.
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
