/*
 * Builds a permission request whose request code, permission list and debug flag stay in this
 * instance, so the same instance must receive the host's forwarded results. request() finds which
 * permissions the activity lacks. It then either answers granted at once or asks the system
 * through the fragment or the activity. Forwarded results with another request code are ignored.
 * Matching ones are turned into a denied list and reported to the host, which is cast to
 * IPermissionsCallback.
 */
package com.velvolor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request for an activity or a support fragment that implements
 * IPermissionsCallback: with(...).requestCode(n).permissions(...).request(); the host forwards
 * onRequestPermissionsResult and onActivityResult, and the answer arrives in the callback.
 */
public class PermissionsUtil {
    private static final String TAG = "PermissionsUtil";

    private final Activity activity;
    private final Fragment fragment;
    private int requestCode;
    private boolean debug;
    /**
     * Empty by default, so a request made without permissions() reports granted at once.
     */
    private String[] permissions = new String[0];

    private PermissionsUtil(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PermissionsUtil with(Activity activity) {
        return new PermissionsUtil(activity, null);
    }

    public static PermissionsUtil with(Fragment fragment) {
        // The activity is read now, so the fragment must already be attached; missing() checks
        // against it.
        return new PermissionsUtil(fragment.getActivity(), fragment);
    }

    public PermissionsUtil requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionsUtil isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PermissionsUtil permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Answers at once when everything is granted, otherwise asks the system. */
    public PermissionsUtil request() {
        String[] missing = missing();
        if (missing.length == 0) {
            callback().onPermissionsGranted(requestCode, permissions);
        } else if (fragment != null) {
            // Asking through the fragment sends the answer to the fragment's own
            // onRequestPermissionsResult.
            fragment.requestPermissions(missing, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
        return this;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied: asking for A and B with
            // results GRANTED, DENIED reports only B.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty answer, which the system gives when the request is interrupted, falls back to a
        // fresh check.
        report(permissions.length == 0 ? missing() : denied.toArray(new String[0]));
    }

    /** Back from the system settings with this request code: checks the permissions again. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            // resultCode and data are not used; only the current grant state counts.
            report(missing());
        }
    }

    private void report(String[] denied) {
        if (debug) {
            Log.d(TAG, "requestCode " + requestCode + " denied " + denied.length + " of " + permissions.length);
        }
        if (denied.length == 0) {
            callback().onPermissionsGranted(requestCode, permissions);
        } else {
            callback().onPermissionsDenied(requestCode, denied);
        }
    }

    private String[] missing() {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list.toArray(new String[0]);
    }

    private IPermissionsCallback callback() {
        // A host that does not implement IPermissionsCallback fails here with a
        // ClassCastException.
        return (IPermissionsCallback) (fragment != null ? fragment : activity);
    }

    public interface IPermissionsCallback {
        void onPermissionsGranted(int requestCode, String... permission);

        void onPermissionsDenied(int requestCode, String... permission);
    }
}
