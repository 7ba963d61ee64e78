package com.velvolor.works.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "岗位申请结果": shows the title bar with that title.
 */
public class StudentPostApplyResultActivity extends TitleOnlyActivity {
    /**
     * Passed through the constructor, so the title is set before onCreate builds the screen.
     */
    public StudentPostApplyResultActivity() {
        super("岗位申请结果");
    }
}
