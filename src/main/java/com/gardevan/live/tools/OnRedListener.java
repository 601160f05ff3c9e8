package com.gardevan.live.tools;

/**
 * Red packet listener
 */
public interface OnRedListener {


    /**
     * Red packet message listener
     */
    interface OnRedMsgListener {

        /**
         * The meaning of action and args is set by whoever calls this listener.
         */
        void onRedCallback(int action, Object... args);
    }

}
