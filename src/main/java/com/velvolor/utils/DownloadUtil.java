package com.velvolor.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file over HTTP into the app's files directory. The listener is called on the
 * download thread, not on the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      file address
     * @param fileName local name; the extension of the url's file name is added to it
     * @param saveDir  folder below the app's external files directory, e.g. "/qf_filedata"
     */
    public void download(final String url, final String fileName, final String saveDir, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the callbacks on an OkHttp worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer becomes a failure through the catch below, with the
                        // status code in the message.
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(baseDir(), saveDir);
                    // The result is not checked. If the folder cannot be made, opening the file
                    // throws and the download is reported as failed.
                    dir.mkdirs();
                    // fileName "plan" with url ".../report.docx?x=1" gives plan.docx. An existing
                    // file of that name is overwritten.
                    File file = new File(dir, fileName + extension(url));
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Computed in long so large files do not overflow: 4096 of 16384 bytes
                        // gives 25. Progress stays 0 while the length is unknown.
                        listener.onDownloading(total > 0 ? (int) (sum * 100 / total) : 0, sum, total);
                    }
                    fos.flush();
                    listener.onDownloadSuccess(file.getAbsolutePath());
                } catch (Exception e) {
                    // Exceptions thrown by the listener's own callbacks also end up here and are
                    // reported as failures.
                    listener.onDownloadFailed(e);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (IOException ignored) {
                    }
                    // Closes the response on every path, including failure.
                    response.close();
                }
            }
        });
    }

    private static File baseDir() {
        Context context = BaseApplication.getApplication();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is not available; the internal
        // files directory is used then.
        return dir != null ? dir : context.getFilesDir();
    }

    /** ".docx" for ".../report.docx?x=1"; "" when the last path segment has no dot. */
    private static String extension(String url) {
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot) : "";
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        /** progress in percent, sum bytes read so far, total bytes (-1 when unknown). */
        void onDownloading(int progress, long sum, long total);

        void onDownloadFailed(Exception e);
    }
}
