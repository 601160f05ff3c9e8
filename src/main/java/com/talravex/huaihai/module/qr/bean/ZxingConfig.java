/*
 * Scan settings kept Serializable so they can be passed as an intent extra; beep and shake start
 * true and have no setters, and a scanLineImg of 0 means no scan-line image is drawn.
 */
package com.talravex.huaihai.module.qr.bean;

import java.io.Serializable;

/**
 * 扫码设置：扫到后是否响铃、震动，扫描线图片
 */
public class ZxingConfig implements Serializable {

    private boolean playBeep = true;
    private boolean shake = true;
    private int scanLineImg;

    public boolean isPlayBeep() {
        return playBeep;
    }

    public boolean isShake() {
        return shake;
    }

    public int getScanLineImg() {
        return scanLineImg;
    }

    public void setScanLineImg(int scanLineImg) {
        this.scanLineImg = scanLineImg;
    }
}
