package com.velvolor.updateinfo;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the enrolment home's settings button: shows the title bar with the title "设置".
 */
public class MySettingActivity extends TitleOnlyActivity {
    /**
     * Android creates the activity through this no-argument constructor.
     */
    public MySettingActivity() {
        super("设置");
    }
}
