package com.velvolor.utils;

import android.app.Application;

/**
 * The app's Application (declared in the manifest). Keeps the running instance so that code
 * without a Context (Comm, the resource checks of frameType) can reach resources.
 */
public class BaseApplication extends Application {
    private static BaseApplication application;

    public static BaseApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set only here; getApplication returns null until this onCreate has run.
        application = this;
    }
}
