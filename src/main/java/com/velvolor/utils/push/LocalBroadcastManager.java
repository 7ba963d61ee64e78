package com.velvolor.utils.push;

import android.content.Context;

/**
 * The push helpers' local broadcasts: hands on to the support library's LocalBroadcastManager.
 */
public final class LocalBroadcastManager {
    private LocalBroadcastManager() {
    }

    public static android.support.v4.content.LocalBroadcastManager getInstance(Context context) {
        // Fully qualified because this class has the same simple name. Broadcasts stay inside the
        // app process.
        return android.support.v4.content.LocalBroadcastManager.getInstance(context);
    }
}
