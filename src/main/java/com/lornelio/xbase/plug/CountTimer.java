/*
 * Runs at most one Android countdown at a time and forwards its ticks and finish to a listener.
 * Starting again cancels the previous countdown.
 */
package com.lornelio.xbase.plug;

import android.os.CountDownTimer;

/**
 * 描述:计时器
 */

public class CountTimer {

    CountDownTimer mTimer;
    TimerListener listener;

    /**
     * @param countTime        :倒计时总时间 以毫秒为单位
     * @param intervalTime     :间隔时间
     * @param timeChangeLister :倒计时监听器
     */
    public  void startCountTimer(long countTime, long intervalTime, TimerListener timeChangeLister) {

        this.listener=timeChangeLister;
        // Cancels the old countdown so two never report to the same listener.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(countTime, intervalTime) {
            @Override
            public void onTick(long l) {
                // Reads the field rather than the parameter, so clearing it in stopCountTimer
                // drops any callback still pending.
                if (listener != null) {
                    listener.onTick(l);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    public  void  stopCountTimer(){
        this.listener=null;
        if(mTimer!=null){
            mTimer.cancel();
            mTimer=null;
        }
    }

    public interface TimerListener {

        /**
         * Receives the milliseconds left until finish.
         */
        void onTick(long l);


        void onFinish();

    }


}
