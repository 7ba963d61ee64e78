package com.velvolor.updateinfo;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the sign-in button "忘记密码": shows the title bar with the title "忘记密码".
 */
public class ForgetPassWordActivity extends TitleOnlyActivity {
    /**
     * Android creates the activity through this no-argument constructor.
     */
    public ForgetPassWordActivity() {
        super("忘记密码");
    }
}
