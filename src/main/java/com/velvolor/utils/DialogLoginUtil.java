package com.velvolor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velvolor.qfschooltraffic.LoginActivity;

/**
 * Shown when the server answers that the sign-in is no longer valid (httpCode "401"): tells the
 * user, forgets the remembered sign-in and opens the login screen. While one such dialog is open
 * on a screen, further calls from that screen are ignored.
 */
public class DialogLoginUtil {
    private static AlertDialog showing;
    private static Context owner;

    public static void initShow(final Context context) {
        // Only a repeat from the same screen while its dialog is open is skipped; another screen
        // gets a new dialog.
        if (showing != null && showing.isShowing() && owner == context) {
            return;
        }
        owner = context;
        showing = new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SharePreferenceUtil.put(context, "isRememberPwd", false);
                        SharePreferenceUtil.put(context, "__vt_param__", "");
                        Intent intent = new Intent(context, LoginActivity.class);
                        // CLEAR_TASK ends every screen of the task, so Back cannot return to one
                        // using the old sign-in. NEW_TASK lets a non-activity context start it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent);
                    }
                })
                .create();
        showing.show();
    }
}
