package com.velvolor.utils;

import android.util.Log;

/**
 * Short log calls under one tag.
 */
public class L {
    private static final String TAG = "L";

    public static void e(String msg) {
        // Every message goes out at error level under the one tag "L".
        Log.e(TAG, msg);
    }
}
