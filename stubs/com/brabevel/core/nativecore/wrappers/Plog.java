/*
 * Stand-in for the mapping SDK's logger (outside code that can't be had): writes to the Android log
 * under "Pointr", dropping messages below the level set.
 */
package com.brabevel.core.nativecore.wrappers;

import android.util.Log;

public final class Plog {
    private static final String TAG = "Pointr";
    private static volatile LogLevel logLevel = LogLevel.WARNING;

    public enum LogLevel {
        VERBOSE, DEBUG, WARNING
    }

    private Plog() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void v(String message) {
        if (logLevel == LogLevel.VERBOSE) {
            Log.v(TAG, message);
        }
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }
}
