package com.velvolor.shouwen;

import com.velvolor.dispatch.PeoplesListActivity;

/**
 * 被传阅人 of the 收文 audit history (opened from SwAppealHistroyActivity's rows): the same screen as
 * 发文's.
 */
public class SwPeoplesListActivity extends PeoplesListActivity {
}
