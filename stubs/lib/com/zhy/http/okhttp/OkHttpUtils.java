// Stand-in replacement for the okhttputils library (com.zhy.http.okhttp), written for this project
// from the calls the app makes: get()/post()/postString()/put() builders that send the request
// with one shared okhttp3 client and deliver the reply text to a StringCallback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * In build(), GET puts params into the URL query, and other methods choose a body in a fixed
 * order: an explicit requestBody, then content (text/plain UTF-8 by default, params dropped), then
 * multipart with params as form fields when files exist, else a form of the params. post() and
 * postString() build the same thing. execute() uses the shared client, or a copy with the given
 * connect timeout when it is above zero. It reads the whole reply and turns a non-2xx code into an
 * IOException for onError. Both callbacks are posted through a Handler on the main looper, created
 * lazily under a lock.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static Handler mainHandler;

    public static Builder get() { return new Builder("GET"); }

    public static Builder post() { return new Builder("POST"); }

    public static Builder postString() { return new Builder("POST"); }

    public static Builder put() { return new Builder("PUT"); }

    /** Collects the parts of one request; build() turns them into a RequestCall. */
    public static class Builder {
        private final String method;
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private final Map<String, String> params = new LinkedHashMap<>();
        private final Map<String, Map<String, File>> files = new LinkedHashMap<>();
        private String content;
        private MediaType mediaType;
        private RequestBody requestBody;

        Builder(String method) { this.method = method; }

        public Builder url(String url) { this.url = url; return this; }

        public Builder addHeader(String key, String value) { headers.put(key, value); return this; }

        public Builder addParams(String key, String value) { params.put(key, value); return this; }

        public Builder params(Map<String, String> map) { if (map != null) params.putAll(map); return this; }

        public Builder content(String content) { this.content = content; return this; }

        public Builder mediaType(MediaType mediaType) { this.mediaType = mediaType; return this; }

        public Builder requestBody(RequestBody body) { this.requestBody = body; return this; }

        /** Every file of the map is sent as a multipart part named key; the map key is its file name. */
        public Builder addFiles(String key, Map<String, File> fileMap) { files.put(key, fileMap); return this; }

        public RequestCall build() {
            Request.Builder rb = new Request.Builder();
            for (Map.Entry<String, String> h : headers.entrySet()) rb.addHeader(h.getKey(), h.getValue());
            if ("GET".equals(method)) {
                HttpUrl.Builder ub = HttpUrl.parse(url).newBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                return new RequestCall(rb.url(ub.build()).get().build());
            }
            RequestBody body = requestBody;
            if (body == null && content != null) {
                body = RequestBody.create(mediaType != null ? mediaType : MediaType.parse("text/plain;charset=utf-8"), content);
            } else if (body == null && !files.isEmpty()) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> p : params.entrySet()) mb.addFormDataPart(p.getKey(), p.getValue());
                for (Map.Entry<String, Map<String, File>> f : files.entrySet()) {
                    for (Map.Entry<String, File> file : f.getValue().entrySet()) {
                        mb.addFormDataPart(f.getKey(), file.getKey(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
                    }
                }
                body = mb.build();
            } else if (body == null) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) fb.add(p.getKey(), p.getValue());
                body = fb.build();
            }
            return new RequestCall(rb.url(url).method(method, body).build());
        }
    }

    /** A built request: connTimeOut may change the connect timeout, execute sends it. */
    public static class RequestCall {
        private final Request request;
        private long connTimeOut;

        RequestCall(Request request) { this.request = request; }

        public RequestCall connTimeOut(long millis) { this.connTimeOut = millis; return this; }

        public void execute(final StringCallback callback) {
            OkHttpClient client = connTimeOut > 0
                    ? CLIENT.newBuilder().connectTimeout(connTimeOut, TimeUnit.MILLISECONDS).build() : CLIENT;
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    onMain(new Runnable() {
                        public void run() { callback.onError(call, e); }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    String text = null;
                    Exception error = null;
                    try {
                        text = response.body().string();
                        if (!response.isSuccessful()) error = new IOException("HTTP " + response.code() + " for " + request.url());
                    } catch (IOException e) {
                        error = e;
                    } finally {
                        response.close();
                    }
                    final String s = text;
                    final Exception err = error;
                    onMain(new Runnable() {
                        public void run() {
                            if (err != null) callback.onError(call, err); else callback.onResponse(call, s);
                        }
                    });
                }
            });
        }
    }

    private static synchronized void onMain(Runnable r) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(r);
    }
}
