package com.velvolor.utils.push;

import android.util.Log;

/**
 * Log lines of the push message handling (MyReceiver).
 */
public class Logger {
    public static void i(String tag, String msg) {
        // Tag and message are passed unchanged to android.util.Log.
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
