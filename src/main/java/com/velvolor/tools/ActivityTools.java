package com.velvolor.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens of one task chain that are closed together: each adds itself with addActivitys, and
 * finishActivitys() finishes all of them and empties the list.
 */
public class ActivityTools {
    /**
     * Static, so every instance adds to the same list, and finishActivitys closes the screens of
     * all chains at once. Screens stay referenced until then.
     */
    private static final List<Activity> activitys = new ArrayList<>();

    public ActivityTools() {
    }

    /** The text names the chain for the reader only. */
    public ActivityTools(String name) {
    }

    public void addActivitys(Activity activity) {
        activitys.add(activity);
    }

    public static void finishActivitys() {
        for (Activity activity : activitys) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activitys.clear();
    }
}
