/*
 * Holds two nested callback interfaces with the same code-plus-varargs signature, told apart only
 * by where they are used.
 */
package com.talravex.huaihai.tools;

/**
 * 通用回调：一个事件码加任意个参数，码的含义由各个发出方约定
 */
public interface OnAppListener {

    /**
     * 视图向外报告变化
     */
    interface OnViewChangeListener {
        void onCallback(int code, Object... args);
    }

    /**
     * 请求结束后回调
     */
    interface OnHttpListener {
        void onCallback(int code, Object... args);
    }
}
