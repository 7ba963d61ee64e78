/*
 * Shows a progress dialog with the given notes and downloads the package at the stored url into
 * the folder qf_update under the app's files directory, named "update" plus the url's extension.
 * It then opens the file with the system installer. DownloadUtil calls its listener on the
 * download thread, so each listener method posts its dialog work to the main thread through main.
 */
package com.velvolor.updatevesion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velvolor.utils.DownloadUtil;
import com.velvolor.utils.ToastUtil;

import java.io.File;

/**
 * Installs a newer version: checkUpdateInfo downloads the package at the url given to the
 * constructor, shows the progress with the update notes, and hands the file to the system
 * installer. A forced update cannot be cancelled.
 */
public class VersionUpdate {
    private final Context context;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());

    public VersionUpdate(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void checkUpdateInfo(String content, boolean force) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle("正在下载新版本");
        dialog.setMessage(content);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // DownloadUtil reports whole percents, so 100 fills the bar; when the length is unknown it
        // reports 0 and the bar stays empty.
        dialog.setMax(100);
        // With force true, Back cannot close the dialog, so the user waits for success or failure.
        dialog.setCancelable(!force);
        dialog.show();
        DownloadUtil.get().download(url, "update", "/qf_update", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final String path) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        install(path);
                    }
                });
            }

            @Override
            public void onDownloading(final int progress, long sum, long total) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastUtil.showShort(context, "下载失败");
                    }
                });
            }
        });
    }

    private void install(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // The context need not be an activity, and a non-activity Context needs NEW_TASK to start
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // If starting the installer fails at runtime, for example when no app handles the
            // intent, the file stays where it is and its path is shown.
            ToastUtil.showShort(context, "无法安装，文件在 " + path);
        }
    }
}
