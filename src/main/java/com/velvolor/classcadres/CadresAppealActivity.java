package com.velvolor.classcadres;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "申请学生干部": shows the title bar with that title.
 */
public class CadresAppealActivity extends TitleOnlyActivity {
    public CadresAppealActivity() {
        // The title string is passed to the base class unchanged.
        super("申请学生干部");
    }
}
