package com.velvolor.tools;

import android.widget.TextView;

/**
 * Switches input fields between editable and read-only.
 */
public class EditTextTools {
    /** Read-only for good: no focus, no cursor. */
    public static void block(TextView view) {
        // editYes() makes the field focusable again but does not bring the cursor back.
        editNo(view);
        view.setCursorVisible(false);
    }

    /** Read-only until editYes. */
    public static void editNo(TextView view) {
        // Both flags are cleared; otherwise a tap could still focus the field.
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    public static void editYes(TextView view) {
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }
}
