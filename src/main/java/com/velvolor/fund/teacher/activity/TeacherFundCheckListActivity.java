package com.velvolor.fund.teacher.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "资助申请审核": shows the title bar with that title.
 */
public class TeacherFundCheckListActivity extends TitleOnlyActivity {
    public TeacherFundCheckListActivity() {
        // Sets only the title-bar text; this class adds no other behaviour.
        super("资助申请审核");
    }
}
