/*
 * Gives empty bodies for all three listener callbacks, so a subclass overrides only those it
 * needs.
 */
package com.talravex.huaihai.tools.time;

/**
 * 可选实现抽象类，不想实现接口的所有方法时可使用
 */
public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
