/*
 * Reads and writes string values in one private SharedPreferences file named by USER_DATA, and
 * holds fixed label and id arrays for the filter lists. Every read or write opens the preferences
 * again from the stored context, so no call has to come first. Each label array pairs by index
 * with the id array declared after it.
 */
package com.velvolor.tools.data;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfig {
    public static final String USER_DATA = "com.velvolor.qfschooltraffic";
    public static final String USER_DATA_THEMEDATA = "com.velvolor.qfschooltraffictheme_data";
    public static final String USER_DATA_BUMEN_ID = "com.velvolor.qfschooltrafficbumen_id";
    public static final String USER_DATA_TOKEN = "com.velvolor.qfschooltraffictoken";
    public static final String USER_DATA_USER_ID = "com.velvolor.qfschooltrafficuser_id";
    public static final String LoginData = "com.velvolor.qfschooltrafficlogin_data";


    Context context;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    public UserConfig(Context context) {
        this.context = context;
    }

    /**
     * 获取用户数据
     *
     * @return
     */
    public String getUserData(String data_key) {
        String user_name = "";
        // A key that was never stored reads as "".
        SharedPreferences sp = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
        user_name = sp.getString(data_key, "");
        return user_name;
    }

    /**
     * 设置用户数据
     *
     * @param userDataName
     */
    public void setUserData(String data_key, String userDataName) {
        // sp and editor are reassigned on every write, so they hold only the last call's objects.
        sp = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(data_key, userDataName);
        // commit writes synchronously before returning, so a getUserData right after sees the new
        // value.
        editor.commit();
    }

    /**
     * 删除用户数据
     *
     * @param data_key
     */
    public void DelectUserData(String data_key) {
        sp = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.remove(data_key);
        editor.commit();
    }

    /**
     * 删除所有用户数据
     */
    public void DelectAllData() {
        sp = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
        editor = sp.edit();
        // Removes every key in the USER_DATA file, not only the keys named by the constants above.
        editor.clear();
        editor.commit();
    }

    /**
     * #studentFeaturesList1请假流程的审核状态，status对应的值  审核列表正常使用
     */

    public static final String[] PostExaminerTypes={"未发布","已发布","不通过"};
    /**
     * Ids match the label indexes, so PostExaminerTypes[2] "不通过" stands for status 2.
     */
    public static final int[] PostExaminerIds={0,1,2};
    /**
     * 教师勤工审核查看界面  审核列表正常使用
     * */
    public static final String[] PostCheckTypes={"未处理","已处理"};
    /**
     * Index 0 "未处理" pairs with id 0 and index 1 "已处理" with id 1.
     */
    public static final int[] PostCheckIds={0,1};


    /**
    * 筛选还车类型列表
     */
    public static final String[] CarTypes={"未还车","已还车"};
    /**
     * Return-car filter ids 0 and 1 pair with the two labels above.
     */
    public static final int[] CarIds={0,1};

    /**
     * 公文传阅类型列表
     * */
    public static final String[] RfdTypeNames={"我的传阅","传阅阅批","传阅已阅"};
    /**
     * Document circulation tab ids 0 to 2 follow the order of RfdTypeNames.
     */
    public static final int[] RfdTypeIds={0,1,2};

    public static final String[] RfdTypeDealNames={"待办事项","办理中","已办事项"};
    /**
     * Ids 0 to 2 follow the order of the handling-state labels.
     */
    public static final int[] RfdTypeDealIds={0,1,2};

    public static final String[] StuUserTypeName={"基础信息","家庭信息","信息查询"};
    /**
     * Student info tab ids 0 to 2 follow the order of StuUserTypeName.
     */
    public static final int[] StuUserTypeId={0,1,2};
}
