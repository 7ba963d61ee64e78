package com.velvolor.fineread;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "经典诵读": shows the title bar with that title.
 */
public class FineReadingMainActivity extends TitleOnlyActivity {
    /**
     * Activities are created through the no-argument constructor, so the fixed title is handed to
     * TitleOnlyActivity here.
     */
    public FineReadingMainActivity() {
        super("经典诵读");
    }
}
