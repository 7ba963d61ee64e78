/*
 * Shared constants for the app: server status codes compared with reply codes, request and result
 * codes passed between screens, count settings, and two static person lists that hold selections
 * across screens.
 */
package com.velvolor.tools.data;

import com.velvolor.dispatch.bean.PersonBean;

import java.util.ArrayList;
import java.util.List;

public class Code {
    //登录服务器提示码
    public static final int USERSETMANAGECODE=10000;
    //手机未绑定账号
    public static final int USERUUIDISNULLCODE=10007;
    /**
     * A request code; RESULT1 to RESULT12 below are the consecutive values 1211 to 1222.
     */
    public static final int SELECT_FILE = 1000;
    /*申请页面传值*/
    public static final int RESULT1 = 1211;
    public static final int RESULT2 = 1212;
    public static final int RESULT3 = 1213;
    public static final int RESULT4 = 1214;
    public static final int RESULT5 = 1215;
    public static final int RESULT6 = 1216;
    public static final int RESULT7 = 1217;
    public static final int RESULT8 = 1218;
    public static final int RESULT9 = 1219;
    public static final int RESULT10 = 1220;
    public static final int RESULT11 = 1221;
    public static final int RESULT12 = 1222;
    //用户验证过期代码
    public static final int USERVALIDATEISOUTCODE=10011;
    //用户异地登录代码
    public static final int USERVALIDATEERRORCODE=10012;
    //用户Token过期
    public static final int USERVALIDATEGETERRORCODE=10014;
    //用户Token过期
    public static final int S_USERVALIDATEGETERRORCODE=10014;
    //校验成功
    public static final int S_USERVALIDATEGETSUCCESSCODE=10015;
    //Token非法
    public static final int S_TOKENISILLEGALCODE=10021;
    //存入数据库多个值
    public static final int num = 1;
    public static final int nums = 40;
    //存入数据库单个值
    public static final int changer_num = 10;
    /*对应页面代码*/
    public static final int TO_P=8988;

    /**
     * A static list shared by the whole process; its contents stay until some caller clears or
     * replaces them.
     */
    public static List<PersonBean> personBeanList= new ArrayList<PersonBean>();//导入部门临时存储人员列表
    /**
     * A separate static list with the same lifetime, so filling one list leaves the other
     * untouched.
     */
    public static List<PersonBean> personBeanList2= new ArrayList<PersonBean>();//选定创建工作圈人员临时表
    
}
