package com.velvolor.fund.activity;

import com.velvolor.utils.TitleOnlyActivity;

/**
 * Plain screen (outside this code) of the menu entry "资助申请结果": shows the title bar with that title.
 */
public class FundApplyResultActivity extends TitleOnlyActivity {
    public FundApplyResultActivity() {
        // Sets only the title-bar text; this class adds no other behaviour.
        super("资助申请结果");
    }
}
