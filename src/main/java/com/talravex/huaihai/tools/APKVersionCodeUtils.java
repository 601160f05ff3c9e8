/*
 * Reads this app's version name from the package manager, returning an empty string instead of
 * throwing when the package info cannot be found.
 */
package com.talravex.huaihai.tools;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本信息
 */
public class APKVersionCodeUtils {

    /**
     * 版本名，例如 1.0.3；取不到时为空串
     */
    public static String getVerName(Context context) {
        try {
            // Flags 0 asks for basic package info only, which includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
