/*
 * Static info and error logging; i(msg) tags its line with the fixed TAG, the other two with the
 * caller's tag.
 */
package com.velvolor.tools;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
