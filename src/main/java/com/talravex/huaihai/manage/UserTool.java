/*
 * Keeps app-wide user state in SPUtils preferences: an update-prompt flag, a message count, and
 * the whole user as one JSON string under "User". Each partial update reads the stored user
 * through getUser, replaces one field and writes the full JSON back, so fields it does not touch
 * survive. Login and role checks parse the stored token again on each call.
 */
package com.talravex.huaihai.manage;

import android.text.TextUtils;

import com.lornelio.xbase.tools.SPUtils;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.xxbase.http.call.JSONTools;
import com.talravex.huaihai.bean.user.AssetsBean;
import com.talravex.huaihai.bean.user.DriverUserBean;
import com.talravex.huaihai.bean.user.XUserBean;

public class UserTool {

    public static void setUpApp(boolean b) {
        SPUtils.put(MyApp.getInstance(), "UpApp", b);
    }

    public static boolean isUpApp() {
        // Defaults to true when nothing is stored yet.
        return (boolean) SPUtils.get(MyApp.getInstance(), "UpApp", true);
    }

    public static void setMsgNum(int num) {
        SPUtils.put(MyApp.getInstance(), "MSG", num);
    }

    public static int getMsgNum() {
        return (int) SPUtils.get(MyApp.getInstance(), "MSG", 0);
    }

    public static void extUser() {
        // Replaces the stored user with a default-constructed XUserBean rather than removing the
        // key.
        String json = JSONTools.toJSON(new XUserBean());
        SPUtils.put(MyApp.getInstance(), "User", json);
    }

    //全部信息更新
    public static void upUser(XUserBean user) {
        // The token, assets and driver_user come from the stored copy and are read before the
        // write below, so a profile refresh cannot drop them.
        user.token = UserTool.getToken();
        user.assets = UserTool.getUser().assets;
        user.driver_user = UserTool.getUser().driver_user;
        String json = JSONTools.toJSON(user);
        SPUtils.put(MyApp.getInstance(), "User", json);
    }

    //资产信息更新
    public static void upZc(AssetsBean assetsBean) {
        XUserBean userBean = UserTool.getUser();
        userBean.assets = assetsBean;
        String json = JSONTools.toJSON(userBean);
        SPUtils.put(MyApp.getInstance(), "User", json);
    }

    //司机信息更新
    public static void upDriver(DriverUserBean driverUserBean) {
        XUserBean userBean = UserTool.getUser();
        userBean.driver_user = driverUserBean;
        String json = JSONTools.toJSON(userBean);
        SPUtils.put(MyApp.getInstance(), "User", json);
    }

    //更新Token
    public static void setToken(String token) {
        XUserBean userBean = UserTool.getUser();
        // When no valid user is stored, getUser yields a new XUserBean, so this writes a user that
        // holds only the token.
        userBean.token = token;
        String json = JSONTools.toJSON(userBean);
        SPUtils.put(MyApp.getInstance(), "User", json);
    }

    public static XUserBean getUser() {
        // Returns a new empty XUserBean, never null, when the stored string is empty, fails to
        // parse or has a null token.
        if (TextUtils.isEmpty((String) SPUtils.get(MyApp.getInstance(), "User", ""))) {
            return new XUserBean();
        }
        XUserBean userBean = JSONTools.fromJson((String) SPUtils.get(MyApp.getInstance(), "User", ""), XUserBean.class);
        if (userBean == null) {
            return new XUserBean();
        }
        if (userBean.token == null) {
            return new XUserBean();
        }
        return userBean;
    }

    public static String getToken() {
        if (TextUtils.isEmpty((String) SPUtils.get(MyApp.getInstance(), "User", ""))) {
            return "";
        }
        XUserBean userBean = JSONTools.fromJson((String) SPUtils.get(MyApp.getInstance(), "User", ""), XUserBean.class);
        if (userBean == null) {
            return "";
        }
        // Example: a stored user whose token is "" returns "" here, so isLogin is false.
        if (TextUtils.isEmpty(userBean.token)) {
            return "";
        }
        return userBean.token;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    //是否是普通用户
    public static boolean isPt() {
        if (isLogin()) {
            // A token containing neither "salesman" nor "driver" counts as a plain user; one
            // containing both makes isYwy and isDri true together.
            return !getToken().contains("salesman") && !getToken().contains("driver");
        }
        return false;
    }

    public static boolean isYwy() {
        return isLogin() && getToken().contains("salesman");
    }

    public static boolean isDri() {
        return isLogin() && getToken().contains("driver");
    }

    //用户信息是否完善
    public static boolean isUserMsg() {
        if (isLogin()) {
            if (TextUtils.isEmpty((String) SPUtils.get(MyApp.getInstance(), "User", ""))) {
                return false;
            }
            XUserBean userBean = JSONTools.fromJson((String) SPUtils.get(MyApp.getInstance(), "User", ""), XUserBean.class);
            if (userBean == null) {
                return false;
            }
            // Profile completeness rests solely on a non-empty user_info.username.
            return !TextUtils.isEmpty(userBean.user_info.username);
        } else {
            return false;
        }
    }
}
