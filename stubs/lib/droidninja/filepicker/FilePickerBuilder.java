// Stand-in replacement for the FilePicker library's FilePickerBuilder (droidninja.filepicker),
// written for this project from the calls the app makes: pickFile() lets the user choose documents
// through the system chooser (via the stand-in NormalFilePickActivity) and returns their local
// paths to the caller's onActivityResult, request code 234, extra "SELECTED_DOCS".
// Preselected files and the picker theme have no meaning for the system chooser and are ignored.
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

import com.vincent.filepicker.activity.NormalFilePickActivity;

import java.util.ArrayList;

public class FilePickerBuilder {
    private int maxCount = 1;

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selectedFiles) {
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        return this;
    }

    /**
     * No type filter is passed, so any file can be chosen; the library lists only its document
     * types.
     */
    public void pickFile(Activity activity) {
        activity.startActivityForResult(new Intent(activity, NormalFilePickActivity.class)
                .putExtra("MaxNumber", maxCount)
                .putExtra(NormalFilePickActivity.EXTRA_RESULT_KEY, "SELECTED_DOCS"), 234);
    }
}
