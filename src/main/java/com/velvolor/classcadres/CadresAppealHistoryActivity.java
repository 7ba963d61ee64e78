package com.velvolor.classcadres;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code): shows the title bar titled "申请记录"; opened after a
 * student-cadre application was submitted.
 */
public class CadresAppealHistoryActivity extends TitleOnlyActivity {
    public CadresAppealHistoryActivity() {
        // The title is fixed no matter which submission led here.
        super("申请记录");
    }
}
