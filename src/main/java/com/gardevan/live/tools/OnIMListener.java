/*
 * Declares two instant-messaging callbacks. One receives a message with its type and an extra
 * string. The other reports states by an integer action with free-form arguments.
 */
package com.gardevan.live.tools;

/**
 * IM监听器
 */
public interface OnIMListener {


    /**
     * IM 信息监听器
     */
    interface OnIMMsgListener {

        /**
         * IM 信息监听器
         */
        void onIMMsg(String type, String msg, String customExtensionTlv, Object... args);
    }


    /**
     * 状态监听器
     */
    interface OnIMStateListener {

        void onIMCallback(int action, Object... args);
    }
}
