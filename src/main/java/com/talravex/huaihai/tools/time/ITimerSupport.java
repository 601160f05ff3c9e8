package com.talravex.huaihai.tools.time;

/**
 * Timer功能接口支持
 */
public interface ITimerSupport {

    /**
     * 开始
     */
    void start();

    /**
     * 停止
     */
    void stop();

    /**
     * 暂停
     */
    void pause();

    /**
     * 继续
     */
    void resume();

    /**
     * 重置
     */
    void reset();
}
