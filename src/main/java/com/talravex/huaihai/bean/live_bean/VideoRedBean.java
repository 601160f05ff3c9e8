/*
 * Pairs a RedInfo payload with a failure code and a message.
 */
package com.talravex.huaihai.bean.live_bean;

import com.gardevan.live.bean.RedInfo;

public class VideoRedBean {


    public RedInfo info;

    public int fail_code;

    public String msg;
}
