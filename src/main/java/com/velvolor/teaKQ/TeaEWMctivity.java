package com.velvolor.teaKQ;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "签到二维码": shows the title bar with that title.
 */
public class TeaEWMctivity extends TitleOnlyActivity {
    public TeaEWMctivity() {
        // Passed to TitleOnlyActivity as the title-bar text.
        super("签到二维码");
    }
}
