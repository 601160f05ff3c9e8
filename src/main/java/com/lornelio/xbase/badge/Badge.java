/*
 * Setters return the same Badge so calls can chain, and each boolean flag marks a size as sp or dp
 * rather than raw pixels.
 */
package com.lornelio.xbase.badge;

import android.view.View;

/**
 * 数字角标: 绑定到一个目标 View, 画在它的右上角
 */
public interface Badge {

    /**
     * @param badgeNumber 大于 99 显示 "99+", 小于等于 0 隐藏
     */
    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);

    Badge bindTarget(View targetView);

    View getTargetView();

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgePadding(float padding, boolean isDpValue);

    /**
     * 相对右上角向内的偏移
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
