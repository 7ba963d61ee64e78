package com.velvolor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences file that holds the signed-in user; SPUserInfo reads the same file.
 */
public class SharePreferenceUtil {
    /**
     * SPUserInfo reads this same file, so renaming it separates the readers from the writers.
     */
    public static final String FILE_NAME = "user_info";

    private final SharedPreferences sp;

    public SharePreferenceUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return sp.edit();
    }

    /** Stores one value under key: a Boolean as boolean, anything else as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is stored with putString(key, null), which removes the key, so later
            // reads give "".
            editor.putString(key, value == null ? null : value.toString());
        }
        // commit writes synchronously, so a read right after this sees the value.
        editor.commit();
    }
}
