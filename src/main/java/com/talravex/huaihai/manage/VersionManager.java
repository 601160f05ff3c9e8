/*
 * Decides whether the installed app needs an update and hands the result to a CallBack.
 * checkVersion requests the latest version. On code 200, handleVersionInfo compares the server's
 * minimum version with the installed versionCode to mark a forced update. upData then fills an
 * AppVersion, stores it with the check time and calls back, and needShow reads that stored
 * AppVersion to throttle prompts. One eagerly created instance holds this state.
 */
package com.talravex.huaihai.manage;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.talravex.huaihai.app.MyApp;
import com.talravex.huaihai.base.dao.CommonApi;
import com.talravex.huaihai.bean.base.ResponseData;
import com.talravex.huaihai.bean.common.LastVersion;

public class VersionManager {

    private static VersionManager instance = new VersionManager();

    private VersionManager() {

    }

    private AppVersion appVersion;
    private long checkTime = 0L;//上次检测的时间
    /**
     * Time of the last prompt allowed by needShow, in milliseconds; 0 after reset.
     */
    private long showTime;

    public static VersionManager getInstance() {
        return instance;
    }

    public void checkVersion(int type, CallBack back) {
        getVersion(type, back);
    }

    public long getCheckTime() {
        return checkTime;
    }

    private void getVersion(int type, CallBack callBack) {
        CommonApi.buildVersionApi().submit(new RequestBack<ResponseData<LastVersion>>() {
            @Override
            public void onSuccess(ResponseData<LastVersion> lastVersionResponseData) {
                // Any other code reports the server message to onFail; network errors report a
                // fixed message instead.
                if (lastVersionResponseData.getCode() == 200) {
                    handleVersionInfo(type, lastVersionResponseData.getContent(), callBack);
                } else {
                    callBack.onFail(lastVersionResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                callBack.onFail("版本检查失败，请检查网络是否通畅");
            }

            @Override
            public void onStart() {

            }
        });
    }

    private void handleVersionInfo(int type, LastVersion data, CallBack back) {
        AppVersion mAppVersion = new AppVersion();
        // Example: minimum version 12 with installed versionCode 10 makes the update forced; equal
        // values do not.
        if (data.getMinVersion() > getVersionCode(MyApp.getInstance())) {
            mAppVersion.forced = true;
        } else {
            mAppVersion.forced = false;
        }
        // Type 2 always continues; other types continue only when forced or when the UpApp flag is
        // still true, and otherwise neither onBack nor onFail is called.
        if (type == 2) {
            upData(mAppVersion, data, back);
        } else {

            if (mAppVersion.forced) {
                upData(mAppVersion, data, back);
            } else {
                if (UserTool.isUpApp()) {
                    upData(mAppVersion, data, back);
                }
            }
        }

    }

    private void upData(AppVersion mAppVersion, LastVersion data, CallBack back) {
        // Cleared on every pass here, so later non-forced checks of other types stop until the
        // flag is stored as true again.
        UserTool.setUpApp(false);
        if (mAppVersion.forced) {
            // A forced update copies the server fields without comparing newVersion.
            mAppVersion.versionCode = data.getNewVersion();
            mAppVersion.update = true;
            mAppVersion.downurl = data.getUrl();
            mAppVersion.hint = data.getDescription();
            mAppVersion.latestVersion = data.getLatestVersion();
        } else {
            // Example: newVersion 8 against installed 7 sets update with the download data; 7
            // against 7 leaves update false and the other fields at their defaults.
            if (data.getNewVersion() > getVersionCode(MyApp.getInstance())) {
                mAppVersion.versionCode = data.getNewVersion();
                mAppVersion.update = true;
                mAppVersion.downurl = data.getUrl();
                mAppVersion.hint = data.getDescription();
                mAppVersion.latestVersion = data.getLatestVersion();
            } else {
                mAppVersion.update = false;
            }
        }
        this.appVersion = mAppVersion;
        checkTime = System.currentTimeMillis();
        back.onBack(this.appVersion);
    }

    public boolean needShow() {
        if (appVersion == null) {
            return false;
        }
        if (appVersion.forced) {
            return true;
        }
        // Non-forced prompts pass at most once per 600000 ms, ten minutes. A passing call records
        // the time, so the next call within that window returns false; after reset, showTime 0
        // lets the first call through.
        if (System.currentTimeMillis() - showTime > 600000L) {
            showTime = System.currentTimeMillis();
            return true;
        } else {
            return false;
        }
    }

    public void reset() {
        checkTime = 0L;
        showTime = 0L;
    }

    public static int getVersionCode(Context ctx) {
        // Stays 0 if the package lookup fails.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = ctx.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    /**
     * 获取版本名称
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context ctx) {
        String version = "";
        try {
            // ---get the package info---
            PackageManager pm = ctx.getApplicationContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    /**
     * Inner, non-static class, so each AppVersion is created through this manager instance; a
     * forced result always has update set by upData.
     */
    public class AppVersion {
        public String latestVersion;
        public boolean update; // 是否需要更新，如果需要更新就需要，解析后面的内容
        public long versionCode;   //版本号
        public String downurl; //downurl 下载地址
        public String hint;    //hint 描述
        public boolean forced; // 是否强制更新
    }

    public interface CallBack {
        void onBack(AppVersion mAppVersion);

        void onFail(String str);
    }
}
