/*
 * Handles JPush broadcasts by comparing the intent action with four fixed action strings: a
 * received notification only has its title, alert and extra logged, and an opened notification has
 * its extra JSON parsed so that its "mk" value picks a screen to start. Whether any "mk" screen
 * opens at all depends on a non-empty stored user id; otherwise the login screen opens.
 * printBundle turns the extras into a log-friendly dump for every broadcast before dispatch. The
 * notification manager is fetched on the first broadcast and kept in the receiver instance.
 */
package com.velvolor.tools;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velvolor.fund.teacher.activity.TeacherFundCheckListActivity;
import com.velvolor.leave.TeaLeaveApprovedActivity;
import com.velvolor.makeup.TeaMakeUpAcceptanceActivity;
import com.velvolor.news.NoticeListActivity;
import com.velvolor.qfschooltraffic.LoginActivity;
import com.velvolor.qfschooltraffic.MainActivity;
import com.velvolor.stardorm.TeaDormApprovedActivity;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.push.Logger;
import com.velvolor.works.activity.TeacherPostCheckActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义推送接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    /**
     * Filled lazily in onReceive from the context's system service and reused by later calls on
     * the same receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // getExtras() can return null; printBundle below returns an empty dump for a null bundle.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The constant string is the receiver of equals, so a broadcast with a null action matches
        // none of the branches and falls through to the final log line.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            receivingNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");
            openNotification(context, bundle);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Only logs the title, alert text and extra JSON string; a null bundle returns before any
     * lookup.
     */
    private void receivingNotification(Context context, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Log.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Log.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, "extras : " + extras);
    }

    private void openNotification(Context context, Bundle bundle) {
        // Any exception from here on, from a JSON parse failure to a failed activity start, is
        // caught below and only logged as a warning.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extrasJson = new JSONObject(extras);
            // optString gives "" when "mk" is absent, so a payload such as {} reaches the empty
            // case and opens MainActivity, while an unknown value such as {"mk":"abc"} hits
            // default and opens nothing.
            String getExtras = extrasJson.optString("mk");
            // A logged-in user is one whose stored user id is non-empty; without one the login
            // screen opens whatever "mk" says.
            if (!TextUtils.isEmpty(SPUserInfo.getInstance(context).getUserId())) {
                // getExtras is never null here because optString returns a string, so switching on
                // it cannot throw.
                switch (getExtras) {
                    case "qjts"://请假批复
                        ToastUtil.showShort(context, "请假批复");
                        Intent i2 = new Intent(context, TeaLeaveApprovedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                        // Started from the receiver's context, so every branch sets
                        // FLAG_ACTIVITY_NEW_TASK.
                        context.startActivity(i2);
                        break;
                    case "qgzx"://勤工申请审核
                        ToastUtil.showShort(context, "勤工申请审核");
                        Intent i3 = new Intent(context, TeacherPostCheckActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                        context.startActivity(i3);
                        break;
                    case "xszz"://资助申请审核
                        ToastUtil.showShort(context, "资助申请审核");
                        Intent i5 = new Intent(context, TeacherFundCheckListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                        context.startActivity(i5);
                        break;
                    case "ssts"://宿舍申报审核
                        ToastUtil.showShort(context, "宿舍申报审核");
                        Intent i6 = new Intent(context, TeaDormApprovedActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                        context.startActivity(i6);
                        break;
                    case "bbxx"://补办审核
                        ToastUtil.showShort(context, "补办审核");
                        Intent i = new Intent(context, TeaMakeUpAcceptanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        break;
                    case "tzgg"://通知公告
                        ToastUtil.showShort(context, "通知公告");
                        Log.e("======================", printBundle(bundle));
                        // Unlike the other cases, the whole push bundle is copied onto this
                        // intent, so NoticeListActivity receives every JPush key including the raw
                        // extra JSON.
                        Intent i4 = new Intent(context, NoticeListActivity.class);//自定义打开的界面
                        i4.putExtras(bundle);
                        // setFlags replaces the flags where the other cases add them; on a freshly
                        // built intent both leave only FLAG_ACTIVITY_NEW_TASK set.
                        i4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i4);
                        break;
                    case "jskq"://教师考勤
                        ToastUtil.showShort(context, "教师考勤");
                        Intent i7 = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                        // The int extra "type" = 1 is what separates this case from the plain
                        // empty-"mk" case, which opens the same activity with no extra.
                        i7.putExtra("type", 1);
                        context.startActivity(i7);
                        break;
                    case ""://mk 为空时跳转主界面
                        Intent i1 = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                        context.startActivity(i1);
                        break;
                    default:
                        break;
                }
            } else {
                // Starting from a receiver context, so this needs the NEW_TASK flag too.
                Intent i1 = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//自定义打开的界面
                context.startActivity(i1);
            }
        } catch (Exception e) {
            Log.w(TAG, "Unexpected: extras is not a valid json", e);
        }
    }
    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // A null bundle yields an empty string, so the log line in onReceive still prints.
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        for (String key : bundle.keySet()) {
            // Each key is read with the type it holds: the notification id as int, the connection
            // flag as boolean, the extra JSON expanded per key, and everything else as a string.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra string is logged once and skipped, adding nothing to
                // the dump.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        // One line per top-level JSON key; for example the extra {"mk":"tzgg"}
                        // becomes "key:cn.jpush.android.EXTRA, value: [mk - tzgg]".
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is logged and the loop goes on with the remaining keys.
                    Logger.e(TAG, "Get message extra JSON error!");
                }
            } else {
                // Bundle.getString returns null for a value of another type, so such a key is
                // printed as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
