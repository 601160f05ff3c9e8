package com.talravex.huaihai.tools.time;

/**
 * 自定义倒计时接口
 */
public interface OnCountDownTimerListener {
    /**
     * 回调
     *
     * @param millisUntilFinished
     */
    void onTick(long millisUntilFinished);

    /**
     * 倒计时结束回调
     */
    void onFinish();

    /**
     * 倒计时取消回调
     */
    void onCancel();
}
