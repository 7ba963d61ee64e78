package com.velvolor.stardorm;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "银行卡核对": shows the title bar with that title.
 */
public class TeaBankCardActivity extends TitleOnlyActivity {
    public TeaBankCardActivity() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("银行卡核对");
    }
}
