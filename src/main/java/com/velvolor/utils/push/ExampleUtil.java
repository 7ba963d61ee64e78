package com.velvolor.utils.push;

import android.text.TextUtils;

/**
 * Small helpers of the push code.
 */
public class ExampleUtil {
    public static boolean isEmpty(String s) {
        // null, "" and whitespace-only strings all count as empty here.
        return TextUtils.isEmpty(s) || s.trim().length() == 0;
    }
}
