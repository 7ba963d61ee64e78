package com.velvolor.dispatch;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * 审核详情 — plain screen (outside this code): only the title bar; opened from a row of the 被传阅人
 * list.
 */
public class AppealDetailActivity extends TitleOnlyActivity {
    public AppealDetailActivity() {
        // The title is fixed, and the row that opened this screen does not change it.
        super("审核详情");
    }
}
