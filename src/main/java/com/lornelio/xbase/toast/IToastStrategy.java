package com.lornelio.xbase.toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Timeouts are in milliseconds and match the platform's short and long toast durations.
 */
public interface IToastStrategy {
    /**
     * Toast 显示时长 - 短
     */
    int SHORT_DURATION_TIMEOUT = 2000;

    /**
     * Toast 显示时长 - 长
     */
    int LONG_DURATION_TIMEOUT = 3500;

    /**
     * 获取 Toast 对象
     */
    Toast create(Application application);

    /**
     * 绑定 Toast 式样
     */
    void bind(Toast toast);

    /**
     * 显示
     */
    void show(CharSequence text);

    /**
     * 取消当前 Toast
     */
    void cancel();
}
