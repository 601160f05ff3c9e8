/*
 * Groups the callback contracts of a live screen: share outcome, interaction and window events,
 * retry requests, and two login listeners. Action codes are plain ints whose meaning depends on
 * the listener that receives them. LiveViewGroup stores an OnLiveViewChangeListener.
 */
package com.gardevan.live.tools;

/**
 * liveview监听器
 */
public interface OnLiveListener {
    /**
     * 直播分享回调接口
     */
    interface OnLiveShareListener {
        void success();

        void error();

        void cancel();
    }

    /**
     * 直播view监听
     */
    interface OnLiveInteractionListener {

        /**
         * 直播view回调
         */
        void onInteraction(int action, Object data);
    }

    /**
     * 直播view监听
     */
    interface OnLiveWindowListener {

        /**
         * 直播view回调
         */
        void onLiveCallback(int action, Object... args);
    }

    /**
     * 直播重试监听
     */
    interface OnLiveErrorListener {

        void onRetry();
    }

    /**
     * 登录状态切换监听
     */
    interface OnLiveViewChangeListener {


        int ACTION_LOGIN_LOGINPASSWORD = 0;//密码登录


        /**
         * 状态回调
         */
        void onLiveCallback(int action, Object... args);
    }
    /**
     * 直播view通讯
     */
    interface OnLivefragListener {

        /**
         * Has the same value as ACTION_LOGIN_LOGINPASSWORD in OnLiveViewChangeListener, so both
         * sets of codes agree on password login.
         */
        int ACTION_LOGIN_LOGINPASSWORD = 0;//密码登录
        int ACTION_LOGIN_LOGINDYNAMIC = 1;//动态登录

        /**
         * 直播view回调
         */
        void onFragmentCallback(int action, Object... args);
    }
}
