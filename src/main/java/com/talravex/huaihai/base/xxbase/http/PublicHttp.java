/*
 * Process-wide singleton that fetches user info or driver info and hands the content to UserTool
 * for local storage. Both requests go through OKHttp with a StringCallBack bound to the
 * application context, so they do not depend on any screen. The user refresh notifies one stored
 * listener; the driver refresh reports to a listener passed with each call.
 */
package com.talravex.huaihai.base.xxbase.http;

import com.lzy.okgo.model.Response;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.http.bean.HttpRoot;
import com.talravex.huaihai.base.xxbase.http.call.StringCallBack;
import com.talravex.huaihai.bean.user.DriverUserBean;
import com.talravex.huaihai.bean.user.XUserBean;
import com.talravex.huaihai.manage.UserTool;
import com.talravex.huaihai.tools.OnAppListener;

/**
 * 几个页面共用的请求：刷新本地保存的用户信息、司机信息
 */
public class PublicHttp {
    /**
     * 用户信息已更新
     */
    public static final int USER_UPDATED = 24;

    private static final PublicHttp instance = new PublicHttp();
    /**
     * Single slot: each setOnViewChangeListener call replaces the previous listener. onSuccess
     * reads the slot when the response arrives, not when the request is sent.
     */
    private OnAppListener.OnViewChangeListener userListener;

    private PublicHttp() {
    }

    public static PublicHttp getInstance() {
        return instance;
    }

    /**
     * 重新拉取当前账号的用户信息存到本地，成功后通知 setOnViewChangeListener 设的监听（USER_UPDATED）；
     * 监听一直保留，之后别处发起的刷新也会通知它
     */
    public PublicHttp getUpUser() {
        // Returns before the response arrives. Because results are posted to the main thread
        // later, chaining setOnViewChangeListener onto the returned instance still catches this
        // response.
        OKHttp.get("https://pc.mall.example/api/user/info/userInfo", new StringCallBack<HttpRoot<XUserBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<XUserBean>> response) {
                UserTool.upUser(response.body().content);
                if (userListener != null) userListener.onCallback(USER_UPDATED);
            }
        });
        return this;
    }

    public void setOnViewChangeListener(OnAppListener.OnViewChangeListener listener) {
        this.userListener = listener;
    }

    /**
     * 重新拉取司机信息存到本地；结束后（成功为 1，失败为 0）回调 listener，listener 可为 null
     */
    public void upDriverUser(final OnAppListener.OnHttpListener listener) {
        OKHttp.get("https://pc.mall.example/api/user/info/driverInfo", new StringCallBack<HttpRoot<DriverUserBean>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<DriverUserBean>> response) {
                UserTool.upDriver(response.body().content);
                // 1 is reported only after UserTool has stored the driver info.
                if (listener != null) listener.onCallback(1);
            }

            @Override
            public void onError(Response<HttpRoot<DriverUserBean>> response) {
                // StringCallBack's own error handling runs before the listener receives 0.
                super.onError(response);
                if (listener != null) listener.onCallback(0);
            }
        });
    }
}
