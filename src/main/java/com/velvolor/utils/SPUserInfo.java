package com.velvolor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored user: what LoginActivity writes into the SharePreferenceUtil file after signing in
 * (account, password, remember flag, token __vt_param__, id, name, type, class, department ...).
 * Missing values read as "" (false for the remember flag).
 */
public class SPUserInfo {
    private final SharedPreferences sp;

    /** Reads the application's file, so a screen may ask while it is still being constructed. */
    private SPUserInfo(Context context) {
        Context app = BaseApplication.getApplication();
        // Falls back to the given context when no application object is available yet.
        sp = (app != null ? app : context).getSharedPreferences(SharePreferenceUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    /** A reader of the current values (the system keeps the preferences file loaded). */
    public static SPUserInfo getInstance(Context context) {
        // Returns a new object on every call, so reads always see the latest committed values.
        return new SPUserInfo(context);
    }

    /**
     * A missing key reads as "".
     */
    private String get(String key) {
        return sp.getString(key, "");
    }

    public String getUserAccount() {
        return get("userAccount");
    }

    public String getUserPwd() {
        return get("userPwd");
    }

    public boolean getIsRememberPwd() {
        return sp.getBoolean("isRememberPwd", false);
    }

    public String get__vt_param__() {
        return get("__vt_param__");
    }

    public String getUserId() {
        return get("userId");
    }

    public String getUserName() {
        return get("userName");
    }

    /** "1" student, "2" teacher ...; never null. */
    public String getUserType() {
        return get("userType");
    }

    /** "1" once the new student has completed the profile form. */
    public String getIsFinshInfo() {
        return get("isFinshInfo");
    }

    public String getClassName() {
        return get("className");
    }

    public String getStuClassId() {
        // The stored key is "classId", not the getter's name.
        return get("classId");
    }

    public String getDepartmentNameId() {
        // The stored key is "departmentId".
        return get("departmentId");
    }

    /** The person number (学号 / 工号). */
    public String getStuXh() {
        // The stored key is "rYH".
        return get("rYH");
    }

    /** Query string the H5 pages take: token, user id and app type. */
    public String getHtml() {
        // Values are inserted as stored. With token "abc" and id "7" the result is
        // "?headerValue=abc&userId=7&appType=1".
        return "?headerValue=" + get__vt_param__() + "&userId=" + getUserId() + "&appType=1";
    }
}
