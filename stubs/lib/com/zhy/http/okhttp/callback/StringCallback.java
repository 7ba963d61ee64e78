// Stand-in replacement for okhttputils' StringCallback (com.zhy.http.okhttp), written for this
// project: OkHttpUtils calls it on the main thread with the reply text or the failure.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(Call call, String response);
}
