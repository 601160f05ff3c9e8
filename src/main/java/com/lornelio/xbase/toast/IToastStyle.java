package com.lornelio.xbase.toast;

/**
 * 吐司样式接口
 */
public interface IToastStyle {

    // Toast 对齐方式
    int getGravity();

    // Toast 对于 X 轴偏移
    int getXOffset();

    // Toast 对于 Y 轴偏移
    int getYOffset();

    // Toast 左边距
    int getPaddingStart();

    // Toast 右边距
    int getPaddingEnd();

    // Toast 上边距
    int getPaddingTop();

    // Toast 下边距
    int getPaddingBottom();

    // Toast 圆角半径
    int getCornerRadius();

    // Toast 背景颜色
    int getBackgroundColor();

    // Toast 文本颜色
    int getTextColor();

    // Toast 文本大小
    float getTextSize();

    // Toast 最大行数
    int getMaxLines();

    // Toast Z 轴
    int getZ();
}
