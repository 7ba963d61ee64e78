package com.velvolor.shouwen;

import com.velvolor.dispatch.PeopleSelectActivity;

/**
 * 收文 people selection: the same picker as 发文's (the people of one department, or of one work group
 * when the "type" extra is 2, written into Code.personBeanList; result code 200 reports the change).
 */
public class SwPeopleSelectActivity extends PeopleSelectActivity {
}
