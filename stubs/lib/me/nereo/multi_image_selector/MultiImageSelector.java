// Stand-in replacement for the MultiImageSelector library (me.nereo.multi_image_selector), written
// for this project from the calls the app makes: start() lets the user choose images through the
// system chooser (via the stand-in NormalFilePickActivity) and returns their local paths to the
// caller's onActivityResult under "select_result". The system chooser offers its own camera
// sources and preselection, so showCamera and origin are not used.
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Intent;

import com.vincent.filepicker.activity.NormalFilePickActivity;

import java.util.ArrayList;

public class MultiImageSelector {
    /**
     * Defaults to one image; the library's selector defaults to nine.
     */
    private int count = 1;

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        return this;
    }

    public MultiImageSelector single() {
        count = 1;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector origin(ArrayList<String> images) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, NormalFilePickActivity.class)
                .putExtra("MaxNumber", count)
                .putExtra(NormalFilePickActivity.EXTRA_MIME_TYPE, "image/*")
                .putExtra(NormalFilePickActivity.EXTRA_RESULT_KEY, "select_result"), requestCode);
    }
}
