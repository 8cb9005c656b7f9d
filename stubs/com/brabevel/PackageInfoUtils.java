/*
 * Stand-in for the mapping SDK's package info helper (outside code that can't be had).
 */
package com.brabevel;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoUtils {
    private PackageInfoUtils() {
    }

    /** The app's version name, or null if the package manager doesn't know the app. */
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
