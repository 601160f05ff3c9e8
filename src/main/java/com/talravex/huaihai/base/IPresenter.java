/*
 * Contract for controllers that screens switch on and off in pairs.
 */
package com.talravex.huaihai.base;

/**
 * 跟随页面生命周期开关的控制器：页面可见时 register，离开时 unregister
 */
public interface IPresenter {
    void register();

    void unregister();
}
