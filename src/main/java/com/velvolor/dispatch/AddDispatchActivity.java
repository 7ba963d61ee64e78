package com.velvolor.dispatch;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * 添加发文 — plain screen (outside this code): only the title bar; opened from the first row of
 * the 发文办结, 发文归档 and 发文管理 lists.
 */
public class AddDispatchActivity extends TitleOnlyActivity {
    public AddDispatchActivity() {
        // The title is fixed, whichever list opened this screen.
        super("添加发文");
    }
}
