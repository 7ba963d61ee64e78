/*
 * Holds the network addresses that the app's request code uses, as public static final strings.
 * When the class first initializes, it reads the app's display name and several base addresses
 * from Android string resources through the application object returned by
 * BaseApplication.getApplication(). It then builds each endpoint by joining one of three bases
 * (REAL_HOST, REAL_HOST_PROCESS or REAL_HOST_H5) with a fixed path literal. There are no methods
 * and no mutable state. The application object must exist before any field here is first read, and
 * each base field must be declared above the fields that use it.
 */
package com.velvolor.utils;

import com.velvolor.School_GSXY.R;

/**
 * Has only static final strings and no declared constructor, so Java supplies a public no-argument
 * one whose instances hold nothing. Reading any non-literal field, such as REAL_HOST or LOGIN,
 * runs class initialization once. That builds every field in declaration order. A field set from a
 * plain string literal is a compile-time constant and gets inlined where it is read, so reading it
 * does not trigger initialization.
 */
public class Comm {

    /**
     * 请求地址
     */
    public static final String REAL_HOST_Dele = "http://192.168.30.17:8090";
    /**
     * Read once, during class initialization, from the app_show_name string resource. It keeps
     * that text for the rest of the process. Resources resolve against the configuration in effect
     * at the getString call, so a later locale change will not update it. If getApplication()
     * returns null, the getString call throws a NullPointerException. Java then wraps that in
     * ExceptionInInitializerError, and every later use of this class fails with
     * NoClassDefFoundError.
     */
    public static final String APPNAME = BaseApplication.getApplication().getString(R.string.app_show_name);

    /**
     * The base that most endpoints below are joined to. It comes from a runtime resource lookup,
     * so it is not a compile-time constant. The compiler cannot inline it, and every field built
     * from it is computed when the class initializes. For example, if the resource holds H, LOGIN
     * becomes H + "/app/login". If H ends in a slash, the result contains "//app/login", because
     * the path literals start with their own slash. The field must stay above its users: an
     * initializer that names it before its declaration is a compile error.
     */
    public static final String REAL_HOST = BaseApplication.getApplication().getString(R.string.REAL_HOST);
    /**
     * A separate base read from its own resource key. The only fields joined to it are those whose
     * paths begin with "/snaker", such as UserHist, DeleteIncoming and the group near the end of
     * the class. Changing this resource moves only those endpoints. Fields built on REAL_HOST are
     * not affected.
     */
    public static final String REAL_HOST_PROCESS = BaseApplication.getApplication().getString(R.string.REAL_HOST_PROCESS);
    /**
     * Reads the same resource key, REAL_HOST_FTP_DOWN, as the field two lines below. The two
     * strings therefore always hold the same text, even though they are separate fields.
     */
    public static final String REAL_HOST_FTP = BaseApplication.getApplication().getString(R.string.REAL_HOST_FTP_DOWN);

    public static final String REAL_HOST_FTP_DOWN = BaseApplication.getApplication().getString(R.string.REAL_HOST_FTP_DOWN);

    /**
     * The base for the web page addresses at the end of the class. Each of those appends "/#/" and
     * a page name, so the page name sits in the URL fragment. Browsers do not send the fragment to
     * the server, and the page's own script reads it.
     */
    public static final String REAL_HOST_H5 = BaseApplication.getApplication().getString(R.string.REAL_HOST_H5);
    public static final String REAL_HOST_H52 = BaseApplication.getApplication().getString(R.string.REAL_HOST_H52);

    //地址登录
    public static final String LOGIN = REAL_HOST + "/app/login";
    //新版登录保存信息
    public static final String GetCurrUserDetail = REAL_HOST + "/sysUserMobile/read/getCurrUserDetail";
    //安全退出方法
    public static final String LOGIN_OUT = REAL_HOST + "/app/logout";
    //查询登录状态
    public static final String LOGIN_INFO = REAL_HOST + "/promission";
    /**
     * This field and the ones after it use the same pattern: REAL_HOST plus a literal path. The
     * full path text is what gets requested, so editing any segment changes the route that is
     * reached, not just the field's label.
     */
    public static final String GETTEAREPORTPOINT = REAL_HOST + "/reportMobile/teacher/queryLinkListForTea";
    public static final String QueryUserBm = REAL_HOST + "/sysUserMobile/read/queryUserBm";
    public static final String CountSign = REAL_HOST + "/reportMobile/currentUser/countSign";
    /**
     * QueryStuReportByLinkId, QueryStuReportByLinkPage and QueryStuReportByLinkIdPage share one
     * prefix and differ only in their last segment. Mixing them up still builds a valid-looking
     * URL with no compile-time signal.
     */
    public static final String QueryStuReportByLinkId = REAL_HOST + "/reportMobile/read/queryStuReportByLinkId";
    public static final String QueryStuReportByLinkPage = REAL_HOST + "/reportMobile/read/queryStuReportByLinkPage";
    public static final String QueryStuReportList = REAL_HOST + "/reportMobile/read/queryStuReportList";
    /**
     * Shares the "/dormMobile/read/" prefix with QueryDormBedinfo and MyRoomMate further down.
     * Only the final segment tells these endpoints apart.
     */
    public static final String GetDormBedinfo = REAL_HOST + "/dormMobile/read/getDormBedinfo";
    public static final String QueryTs = REAL_HOST + "/reportMobile/read/queryTs";
    public static final String QueryStuReportByLinkIdPage = REAL_HOST + "/reportMobile/read/queryStuReportByLinkIdPage";
    //辅导员查询个人班级
    public static final String GetCurrUserClass = REAL_HOST + "/sysUserMobile/read/getCurrUserClass";
    //已上报以上的学生名单根据学期、班级查询、其他条件查询
    public static final String AwardGradeList = REAL_HOST + "/awardMobile/read/awardGradeList";
    //根据学期、接口类型、当前用户身份查询申请表
    public static final String AwardApplyDetail = REAL_HOST + "/awardMobile/read/awardApplyDetail";
    //请假审批
    public static final String DailyMobileleaveupdate = REAL_HOST + "/dailyMobile/leave/update";
    //销假
    public static final String GetDailyLeaveDetails = REAL_HOST + "/dailyMobile/read/getDailyLeaveDetails";
    /**
     * Both this and the next field concatenate REAL_HOST at class initialization. Like every
     * endpoint here, their values cannot be switched per request at runtime, because static final
     * fields are fixed once set.
     */
    public static final String QueryTeaClass = REAL_HOST + "/classInfoMobile/read/queryTeaClass";
    public static final String DailyMobileleavelist = REAL_HOST + "/dailyMobile/leave/list";
    //修改用户手机号
    public static final String UpdatePhone = REAL_HOST + "/sysUserMobile/update/updatePhone";
    //修改密码
    public static final String UpdatePassWord = REAL_HOST + "/sysUserMobile/update/password";
    //修改头像
    public static final String UpdateAvatar = REAL_HOST + "/sysUserMobile/update/avatar";
    public static final String QueryIdtype = REAL_HOST + "/dailyMobile/read/queryIdtype";
    /**
     * Holds only the module root, with no trailing slash. Code that adds a sub-route must begin it
     * with a slash. For example, DailyMobile + "/x" yields REAL_HOST + "/dailyMobile/x".
     */
    public static final String DailyMobile = REAL_HOST + "/dailyMobile";
    public static final String QueryReplaceStu = REAL_HOST + "/dailyMobile/read/queryReplaceStu";
    public static final String GetCmsContent = REAL_HOST + "/cmsMobile/read/getCmsContent";
    public static final String QueryReportContentDetail = REAL_HOST + "/reportMobile/newStu/queryReportContentDetail";
    /**
     * This and the next field end in the same name, queryUserNewstuinfoext versus
     * updateUserNewstuinfoext. They differ in the read and write segments as well as in the verb.
     */
    public static final String QueryUserNewstuinfoext = REAL_HOST + "/sysUserMobile/read/queryUserNewstuinfoext";
    public static final String UpdateUserNewstuinfoext = REAL_HOST + "/sysUserMobile/write/updateUserNewstuinfoext";
    public static final String AddStuLoan = REAL_HOST + "/reportMobile/read/addStuLoan";
    public static final String QueryStuLoan = REAL_HOST + "/reportMobile/read/queryStuLoan";
    /**
     * Holds exactly the same text as GET_DEPID_BY_USERID, declared later. The two are independent
     * fields, so editing one path leaves the other unchanged.
     */
    public static final String QuerySysOrganizationByUserId = REAL_HOST + "/classInfoMobile/read/querySysOrganizationByUserId";
    public static final String GetDeptReportList = REAL_HOST + "/reportMobile/read/getDeptReportList";
    /**
     * The forum endpoints in this run all sit under "/reportMobileForum/read/". That includes the
     * ones whose names suggest updating or counting, such as ForumQuestionDetailUpdate and
     * AddReaderCount.
     */
    public static final String ForumQuestionDetailUpdate = REAL_HOST + "/reportMobileForum/read/ForumQuestionDetailUpdate";
    public static final String ForumQuestionList = REAL_HOST + "/reportMobileForum/read/ForumQuestionList";
    public static final String ForumQuestionListPAGE = REAL_HOST + "/reportMobileForum/read/ForumQuestionPage";
    /**
     * ForumAnswerQueryList, ForumAnswerQueryListParentNull,
     * ForumAnswerQueryListByQuestionIdAndparentIdIsNull and ForumAnswerQueryListById share one
     * controller path. Their segments differ only at the end, so check the exact suffix when
     * picking one.
     */
    public static final String ForumAnswerQueryList = REAL_HOST + "/reportMobileForum/read/forumAnswerQueryList";
    public static final String ForumAnswerQueryListParentNull = REAL_HOST + "/reportMobileForum/read/forumAnswerQueryListParentNull";
    public static final String QueryTeaWeiHuiDa = REAL_HOST + "/reportMobileForum/read/queryTeaWeiHuiDa";
    public static final String AddReaderCount = REAL_HOST + "/reportMobileForum/read/addReaderCount";

    /**
     * One of the longest paths in the class. Its mixed-case final segment is kept exactly as
     * written, and case matters in URL paths.
     */
    public static final String ForumAnswerQueryListByQuestionIdAndparentIdIsNull = REAL_HOST + "/reportMobileForum/read/forumAnswerQueryListByQuestionIdAndparentIdIsNull";
    public static final String ForumAnswerUpdate = REAL_HOST + "/reportMobileForum/read/forumAnswerUpdate";
    public static final String ForumAnswerQueryListById = REAL_HOST + "/reportMobileForum/read/forumAnswerQueryListById";
    /**
     * Differs from updateStuReportWrite further down only in its middle segment, teacher versus
     * write. The two field names also differ only by that suffix.
     */
    public static final String updateStuReport = REAL_HOST + "/reportMobile/teacher/updateStuReport";
    public static final String BaNoticeList = REAL_HOST + "/baNoticeMobile/read/baNoticeList";
    /**
     * Holds the same string as RemindList, declared much later. The two are distinct fields with
     * identical values.
     */
    public static final String OARemindList = REAL_HOST + "/baNoticeMobile/read/remindList";
    public static final String BaNoticeD = REAL_HOST + "/baNoticeMobile/read/baNoticeD";
    public static final String GetDetailByOrderIds = REAL_HOST + "/dailyMobile/read/detailByOrderIds";
    /**
     * All, declared later, equals this value with "/all" appended. For example, if REAL_HOST is H,
     * this is H + "/dicMobile/read/dic" and All is H + "/dicMobile/read/dic/all".
     */
    public static final String Dicread = REAL_HOST + "/dicMobile/read/dic";

    public static final String GetShDetails = REAL_HOST + "/dailyMobile/read/getShDetails";
    /**
     * Shares the "/dailyMobile/read/" prefix with GetShDetails just above and with QueryConduct
     * and QueryDailyJC further down.
     */
    public static final String GetTreeBuildingList = REAL_HOST + "/dailyMobile/read/getTreeBuildingList";
    public static final String ApartmentMobile = REAL_HOST + "/apartmentMobile/read/stu";

    /**
     * Holds the same text as GetPhraseUserId, declared later. Both end in getPhraseUserAccount, so
     * the two names reach one path.
     */
    public static final String GetPhraseUserAccount = REAL_HOST + "/sysUserMobile/read/getPhraseUserAccount";


    /**
     * This and the following dailyMobile and classInfoMobile paths are joined to REAL_HOST, not
     * REAL_HOST_PROCESS, even where they take part in multi-step flows.
     */
    public static final String QueryConduct = REAL_HOST + "/dailyMobile/read/queryConduct";
    public static final String QueryOrganization = REAL_HOST + "/classInfoMobile/read/queryOrganization";
    public static final String QueryOrgIdPro = REAL_HOST + "/classInfoMobile/read/queryOrgIdPro";
    public static final String GetClaReportList = REAL_HOST + "/reportMobile/read/getClaReportList";
    public static final String GetFloorReportList = REAL_HOST + "/reportMobile/read/getFloorReportList";
    public static final String GetRoomReportList = REAL_HOST + "/reportMobile/read/getRoomReportList";
    public static final String QueryProIdClass = REAL_HOST + "/classInfoMobile/read/queryProIdClass";
    /**
     * The final path segment is a single long mixed-case name. Any change in spelling or case
     * produces a different route.
     */
    public static final String GetRegisterListByDeptIdOrProIdOrGraderIdOrClassId = REAL_HOST + "/sysUserMobile/read/getRegisterListByDeptIdOrProIdOrGraderIdOrClassId";
    public static final String QueryRule = REAL_HOST + "/dicMobile/read/queryRule";
    /**
     * UpdateDailyCxjcJcjl, BatchAddCxjl and QueryDailyCxjcJcjlList share the "/dailyMobile/read/"
     * prefix. They differ only in the last segment.
     */
    public static final String UpdateDailyCxjcJcjl = REAL_HOST + "/dailyMobile/read/updateDailyCxjcJcjl";
    public static final String BatchAddCxjl = REAL_HOST + "/dailyMobile/read/batchAddCxjl";
    public static final String QueryDailyCxjcJcjlList = REAL_HOST + "/dailyMobile/read/queryDailyCxjcJcjlList";

    /**
     * Paths under "/mobileVersionMobile/read/" appear only here in this class.
     */
    public static final String QueryVersionList = REAL_HOST + "/mobileVersionMobile/read/queryVersionList";
    /**
     * This and the next field both end in "/page" and differ only in the segment before it,
     * dormgradePlan versus dormgradeLevel.
     */
    public static final String DormgradePlanPAGE = REAL_HOST + "/dormGradeMobile/dormgradePlan/page";
    public static final String DormgradeLevelPAGE = REAL_HOST + "/dormGradeMobile/dormgradeLevel/page";
    public static final String QueryDept = REAL_HOST + "/classInfoMobile/read/queryDept";

    /**
     * This and GetGroupUser share the "/gwglgroupUser/" prefix, with no read segment between the
     * controller and the action.
     */
    public static final String GetGroup = REAL_HOST + "/gwglgroupUser/getGroup";

    public static final String GetGroupUser = REAL_HOST + "/gwglgroupUser/getGroupUser";
    /**
     * QueryClassStu, QueryOrgUser and queryUserInFo share the "/mobilePersonalMobile/read/"
     * prefix. STUDENTBYCLASS and GETUSERINFO, declared later, end in the same names but sit under
     * "/v1/mobileEduPerson/read/", so they are different routes.
     */
    public static final String QueryClassStu = REAL_HOST + "/mobilePersonalMobile/read/queryClassStu";

    public static final String QueryOrgUser = REAL_HOST + "/mobilePersonalMobile/read/queryOrgUser";

    public static final String queryUserInFo = REAL_HOST + "/mobilePersonalMobile/read/queryUserInFo";

    /**
     * Both reading endpoints sit under "/mobileReadingMobile/read/" and differ only in their final
     * segment.
     */
    public static final String QueryBookPage = REAL_HOST + "/mobileReadingMobile/read/queryBookPage";
    public static final String QueryBookType = REAL_HOST + "/mobileReadingMobile/read/queryBookType";

    /**
     * This has no read segment, unlike QueryFile under the same "/fileInfoMobile" controller a few
     * lines later.
     */
    public static final String FileInfo = REAL_HOST + "/fileInfoMobile/fileInfoList";

    /**
     * The dormGradeMobile paths here mix read, dormgradeApply and check segments.
     * DormGradeMobileValidation is the only one of them that goes through dormgradeApply.
     */
    public static final String DormGradeMobileUpdate = REAL_HOST + "/dormGradeMobile/read/update";
    public static final String DormGradeMobileValidation = REAL_HOST + "/dormGradeMobile/dormgradeApply/validation";
    public static final String QueryDormgradeApply = REAL_HOST + "/dormGradeMobile/read/queryDormgradeApply";

    /**
     * Shares its last segment with GetDormBedinfo apart from the leading verb, query versus get.
     * Both sit under the same "/dormMobile/read/" prefix.
     */
    public static final String QueryDormBedinfo = REAL_HOST + "/dormMobile/read/queryDormBedinfo";
    public static final String QueryDormgradeApplyData = REAL_HOST + "/dormGradeMobile/read/queryDormgradeApplyData";
    public static final String QueryFile = REAL_HOST + "/fileInfoMobile/read/queryFile";
    /**
     * QueryApply and QueryDormgradeApply sit in the same controller and differ in the final
     * segment only.
     */
    public static final String QueryApply = REAL_HOST + "/dormGradeMobile/read/queryApply";

    public static final String QueryDailyJC = REAL_HOST + "/dailyMobile/read/queryDailyJC";
    /**
     * The school building paths here and the two below share "/schoolBuildingMobile/read/".
     * GetBuildReportList, between them, sits under reportMobile instead.
     */
    public static final String querybuildingList = REAL_HOST + "/schoolBuildingMobile/read/querybuildingList";
    public static final String GetBuildReportList = REAL_HOST + "/reportMobile/read/getBuildReportList";
    /**
     * Checkupdate and CheckBankupdate differ by one added segment. For example, with base H they
     * are H + "/dormGradeMobile/check/update" and H + "/dormGradeMobile/check/bank/update".
     */
    public static final String Checkupdate = REAL_HOST + "/dormGradeMobile/check/update";
    public static final String CheckBankupdate = REAL_HOST + "/dormGradeMobile/check/bank/update";
    public static final String QuerySchoolFloorList = REAL_HOST + "/schoolBuildingMobile/read/querySchoolFloorList";
    public static final String QuerySchoolRoomList = REAL_HOST + "/schoolBuildingMobile/read/querySchoolRoomList";

    /**
     * Shares the "/mobileAppid/save/" prefix with QueryOrd, declared later. A path segment does
     * not set the HTTP method, because this class holds only strings.
     */
    public static final String SaveDeviceId = REAL_HOST + "/mobileAppid/save/saveDeviceId";
    public static final String QueryTeaSalary = REAL_HOST + "/teaSalaryMobile/read/queryTeaSalary";

    /**
     * Built on REAL_HOST_PROCESS, not REAL_HOST. Its value is identical to LC_YiBan and
     * OrderIsUserHist, declared near the end.
     */
    public static final String UserHist = REAL_HOST_PROCESS + "/snaker/task/userHist";
    /**
     * Only this field uses the "/zhiBanMobile/read/" prefix in this class.
     */
    public static final String TodayZhiBan = REAL_HOST + "/zhiBanMobile/read/todayZhiBan";

    public static final String UpdatePostInfo = REAL_HOST + "/postMobile/read/updatePostInfo";

    public static final String AidNodeInfo = REAL_HOST + "/aidMobile/read/aidNodeInfo";
    /**
     * Shares the "/gwglcategory/" controller with GetcategoryByOrgId. GetcategoryByOrgId2 ends in
     * the same action name but sits under a different controller.
     */
    public static final String Getcategory = REAL_HOST + "/gwglcategory/getcategory";

    /**
     * Shares its final segment stem with GetOrgUser further down. Both are under
     * gwglincomingMobile, and this one has the added "ByOA" suffix.
     */
    public static final String GetOrgUserByOA = REAL_HOST + "/gwglincomingMobile/getOrgUserByOA";

    /**
     * Equal to Dicread with "/all" appended, so the two fields change together only if both
     * literals are edited.
     */
    public static final String All = REAL_HOST + "/dicMobile/read/dic/all";

    public static final String QueryGrade = REAL_HOST + "/classInfoMobile/read/queryGrade";
    /**
     * The postMobile endpoints from here down all use the "/postMobile/read/" prefix, including
     * the update ones.
     */
    public static final String QueryPost = REAL_HOST + "/postMobile/read/queryPost";
    public static final String QueryPostApply = REAL_HOST + "/postMobile/read/queryPostApply";
    public static final String UpdatePostApply = REAL_HOST + "/postMobile/read/updatePostApply";
    /**
     * Not the same as Getbmld, declared later, although the names differ only in letter case. This
     * one is under postMobile and that one is under OAMainMobile.
     */
    public static final String GetBmld = REAL_HOST + "/postMobile/read/getBmld";
    public static final String GetXisj = REAL_HOST + "/postMobile/read/getXisj";
    public static final String QuerypostApplyIs = REAL_HOST + "/postMobile/read/querypostApplyIs";
    public static final String QueryTeaPostApply = REAL_HOST + "/postMobile/read/queryTeaPostApply";
    /**
     * Each of the four class-level queries in this run uses a different controller: thteamMobile,
     * awardMobile, wjcfMobile and aidMobile.
     */
    public static final String QueryClassCadre = REAL_HOST + "/thteamMobile/read/queryClassCadre";
    public static final String QueryClassAwaed = REAL_HOST + "/awardMobile/read/queryClassAwaed";
    public static final String QueryClassWjcf = REAL_HOST + "/wjcfMobile/read/queryClassWjcf";
    public static final String QueryClassAid = REAL_HOST + "/aidMobile/read/queryClassAid";


    /**
     * AidNodeInfoList extends the AidNodeInfo path with a "List" suffix. Both are under
     * "/aidMobile/read/".
     */
    public static final String AidNodeInfoList = REAL_HOST + "/aidMobile/read/aidNodeInfoList";
    public static final String AidApply = REAL_HOST + "/aidMobile/read/aidApply";
    public static final String QueryAidApplyIsApply = REAL_HOST + "/aidMobile/read/queryAidApplyIsApply";
    public static final String AidSurvey = REAL_HOST + "/aidMobile/read/aidSurvey";
    public static final String AidPlan = REAL_HOST + "/aidMobile/read/aidPlan";
    /**
     * Identical in value to SEARCHSTUDEPART, declared later. The lower-case initial is part of the
     * field name that code refers to.
     */
    public static final String getUserDetail = REAL_HOST + "/sysUserMobile/read/getUserDetail";
    /**
     * The only endpoint under "/workflowAuditPeople/" in this class.
     */
    public static final String GetXsc = REAL_HOST + "/workflowAuditPeople/getXsc";
    /**
     * Holds the same text as GetPhraseUserAccount. The field name ends in UserId, but the path
     * ends in getPhraseUserAccount.
     */
    public static final String GetPhraseUserId = REAL_HOST + "/sysUserMobile/read/getPhraseUserAccount";

    /**
     * The club endpoints from here on share "/clubMobile/read/". Their add-or-update actions still
     * go through the read segment.
     */
    public static final String AddOrUpdateClub = REAL_HOST + "/clubMobile/read/addOrUpdateClub";
    public static final String AddOrUpdateClubMemb = REAL_HOST + "/clubMobile/read/addOrUpdateClubMemb";
    public static final String ClubList = REAL_HOST + "/clubMobile/read/clubList";
    public static final String ClubNumber = REAL_HOST + "/clubMobile/read/clubNumber";
    public static final String QueryMyClub = REAL_HOST + "/clubMobile/read/queryMyClub";
    /**
     * AidApplyList and AidApplyListByUserId differ in the final segment only,
     * getAidApplyListByUserId versus aidApplyList.
     */
    public static final String AidApplyList = REAL_HOST + "/aidMobile/read/aidApplyList";
    public static final String AidApplyListByUserId = REAL_HOST + "/aidMobile/read/getAidApplyListByUserId";
    public static final String AidReasonList = REAL_HOST + "/aidMobile/read/aidReasonList";
    public static final String AidLevelList = REAL_HOST + "/aidMobile/read/aidLevelList";
    public static final String AidSurveyList = REAL_HOST + "/aidMobile/read/aidSurveyList";
    /**
     * Sits apart from the other club fields because the aid fields come between them. Moving
     * declarations within the class does not change any value, as long as each base stays declared
     * first.
     */
    public static final String QueryClubMemb = REAL_HOST + "/clubMobile/read/queryClubMemb";

    /**
     * AddOrUpdateClubAct and AddOrUpdateApplyClubAct differ only by the inserted "Apply" in their
     * final segment.
     */
    public static final String AddOrUpdateClubAct = REAL_HOST + "/clubMobile/read/addOrUpdateClubAct";
    public static final String QueryClubAct = REAL_HOST + "/clubMobile/read/queryClubAct";
    public static final String AddOrUpdateApplyClubAct = REAL_HOST + "/clubMobile/read/addOrUpdateApplyClubAct";
    public static final String QueryUserClubActMemb = REAL_HOST + "/clubMobile/read/queryUserClubActMemb";



    //获取方案列表
    public static final String QueryRulePlanList = REAL_HOST + "/ruleMobile/read/queryRulePlanList";
    //根据方案id获取奖项列表
    public static final String QueryAwardGradesByPlanId = REAL_HOST + "/awardMobile/read/queryAwardGradesByPlanId";
    //查询登录用户所属部门ID
    public static final String GET_DEPID_BY_USERID = REAL_HOST + "/classInfoMobile/read/querySysOrganizationByUserId";
    //学工奖项申请
    public static final String AwardAppsub = REAL_HOST + "/awardMobile/read/awardAppsub";

    /**
     * Extends the AwardAppsub path name with an "Only" suffix under the same controller, so the
     * two reach separate routes.
     */
    public static final String AwardAppsubOnly = REAL_HOST + "/awardMobile/read/awardAppsubOnly";
    //查询学年学期
    public static final String QuerySchoolYear = REAL_HOST + "/classInfoMobile/read/querySchoolYear";
    //提交违规处罚申述业务
    public static final String PUNISH_COMMIT = REAL_HOST + "/wjcfMobile/read/wjcfArriba";
    //违规处罚列表
    public static final String PUNISH_LIST = REAL_HOST + "/wjcfMobile/read/wjcfBreakList";

    /**
     * Holds exactly the same text as PUNISH_HISTORY_LIST two entries below. Both end in
     * wjcfArribaList.
     */
    public static final String PUNISH_APPEAL_LIST = REAL_HOST + "/wjcfMobile/read/wjcfArribaList";

    /**
     * Despite its prefix, this reaches the "/wfApprovalMobile/read/" controller, not wjcfMobile.
     */
    public static final String PUNISH_APPEAL_PROCESS_LIST = REAL_HOST + "/wfApprovalMobile/read/wfApprovalList";

    /**
     * Identical in value to PUNISH_APPEAL_LIST. These are two names for one route.
     */
    public static final String PUNISH_HISTORY_LIST = REAL_HOST + "/wjcfMobile/read/wjcfArribaList";

    //获取法格老师id列表
    public static final String GET_FGLD = REAL_HOST + "/sysUserMobile/read/queryUserRole";

    //查询审核通过的干部候选人
    public static final String GET_CADRES_LIST = REAL_HOST + "/thteamMobile/read/queryThteamList";

    //提交干部候选人
    public static final String COMMIT_CADRES_STU = REAL_HOST + "/thteamMobile/read/updateThteamApp";

    /**
     * COMMIT_CADRES_STU, CADRES_STU_LIST and CADRES_UPDATE_TEA all sit under "/thteamMobile/read/"
     * and differ only in the final segment.
     */
    public static final String CADRES_STU_LIST = REAL_HOST + "/thteamMobile/read/queryThteamApp";
    //干部候选人审核
    public static final String CADRES_UPDATE_TEA = REAL_HOST + "/thteamMobile/read/updateThteam";
    //查找登录人是否是学工老师
    public static final String QueryOrd = REAL_HOST + "/mobileAppid/save/queryOrd";
    //我的申请列表
    public static final String QueryAwardAppsubList = REAL_HOST + "/awardMobile/read/queryAwardAppsubList";
    //查询我的申请详情
    public static final String AwardApplicationDetail = REAL_HOST + "/awardMobile/read/awardApplicationDetail";
    //    清分信息表接口
    //设置微信二维码
    public static final String SETCLASSEWM = REAL_HOST + "/reportMobile/teacher/updateWechar";
    //查询微信二维码
    public static final String GETCLASSEWM = REAL_HOST + "/reportMobile/stu/queryWechat";
    //查询学生是否上报绿色行动
    public static final String GETREPORTGREEN = REAL_HOST + "/reportMobile/stu/queryReportGreen";
    //修改学生是否上报绿色行动
    public static final String UPDATEGREENSTU = REAL_HOST + "/reportMobile/teacher/updateReportGreen";
    //根据上报id查询学生信息接口
    public static final String GETNEWSTUINFO = REAL_HOST + "/reportMobile/newStu/selectDetail";
    //    公文管理接口
//根据用户id查询登录用户的未来未经办以及今日已经办文件记录
    public static final String QSPAGEPORT = REAL_HOST + "/gwglreportMobile/read/qspage";
    //清分列表未处理未过期清分
    public static final String LISTWCL = REAL_HOST + "/gwglreportMobile/read/listWcl";
    //清分列表未超期已处理清分
    public static final String LISTWCLDB = REAL_HOST + "/gwglreportMobile/read/listWcldb";
    //根据当前用户查询当前用户已经点击过滚动的清分记录
    public static final String LISTOFQSGD = REAL_HOST + "/gwglreportMobile/read/gdlist";
    //清分详情
    public static final String DETAILOFQSGD = REAL_HOST + "/gwglreportMobile/read/getQsDetail";
    //根据清分id查询已添加的我的参阅人员
    public static final String LISTWDCY = REAL_HOST + "/gwglreportMobile/read/mycylist";
    //根据清分id查询偶遇批参阅人员
    public static final String LISTCYYP = REAL_HOST + "/gwglreportMobile/read/cyyplist";
    //根据清分id查询偶遇已参阅人员
    public static final String LISTCYYY = REAL_HOST + "/gwglreportMobile/read/cyyylist";
    // 清分业务数据操作
    //报名，迟到，早退，事假，请假，完成等数据签到
    public static final String AddSign = REAL_HOST + "/Sign/addSign";
    //清分意派批提交参阅人员
    public static final String QSYPCOMMITE = REAL_HOST + "/gwglreportMobile/read/addYp";
    //签收办理
    //意派提交
    public static final String AddQsRelation = REAL_HOST + "/gwglrelationMobile/addQsRelation";
    //收文
    //查询公司下级单位接口
    public static final String GetSWCompanyList = REAL_HOST + "/gwglCompany/getSWCompanyList";
    //根据orderId 获取业务id
    public static final String GetCywcByEntityId = REAL_HOST + "/OAMainMobile/getCywcByEntityId";
    //获取收文当前节点状态
    public static final String GetHisAudit = REAL_HOST + "/gwglreportMobile/getHisAudit";

    /**
     * The job list and the job page are under different controllers, sysUserJobMobile and
     * sysUserMobile, not one controller with two actions.
     */
    public static final String QuerySysUserJobList = REAL_HOST + "/sysUserJobMobile/read/querySysUserJobList";
    public static final String QuerySysUserJobPage = REAL_HOST + "/sysUserMobile/read/querySysUserJobPage";
    /**
     * Another sysUserMobile read path. Its final segment is used verbatim.
     */
    public static final String GetDepTreeNoSchool = REAL_HOST + "/sysUserMobile/read/getDepTreeNoSchool";
    //未处理过期公文列表方法
    public static final String ListWcldb = REAL_HOST + "/gwgldispatchMobile/read/listWcldb";

    //获取发文会签原因所用的 val
    public static final String Getfwshwy = REAL_HOST + "/OAMainMobile/getfwshwy";
    //获取参阅人员所用的 val

    public static final String Getfwcywy = REAL_HOST + "/OAMainMobile/getfwcywy";


    //发文核稿更新方法
    public static final String UpdateGwgldispatch = REAL_HOST + "/gwgldispatchMobile/updateGwgldispatch";

    //发文列表
    public static final String FwList = REAL_HOST + "/gwgldispatchMobile/read/fwList";
    //发文分页列表
    public static final String Fwpage = REAL_HOST + "/gwgldispatchMobile/read/fwpage";
    //根据用户id查询登录用户的未来未经办以及今日已经办文件记录
    public static final String Swpage = REAL_HOST + "/gwglincomingMobile/read/swpage";

    //发稿回退方法
    public static final String ChFw = REAL_HOST + "/gwgldispatchMobile/chFw";
    //收文回退方法
    public static final String ChSw = REAL_HOST + "/gwglincomingMobile/chSw";

    //清分回退方法
    public static final String ChQs = REAL_HOST + "/gwglreportMobile/chQs";

    // 根据公文进展节点查询人员方法
    public static final String Cxcy = REAL_HOST + "/gwglrelationMobile/cxcy";

    //发文撤办接口
    public static final String CbFw = REAL_HOST + "/gwgldispatchMobile/cb";
    //收文撤办接口
    public static final String CbSw = REAL_HOST + "/gwglincomingMobile/cb";
    //清分撤办接口
    public static final String CbQs = REAL_HOST + "/gwglreportMobile/cb";

    //公文管理
    public static final String Fwglpage = REAL_HOST + "/gwgldispatchMobile/read/fwglpage";
    /**
     * Mirrors Fwglpage with the incoming controller in place of the dispatch controller. Fwgl and
     * Swgl pairs recur throughout this block.
     */
    public static final String Swglpage = REAL_HOST + "/gwglincomingMobile/read/swglpage";

    //根据当前业务handleUser查询并返回相关信息以及任务信息
    public static final String GetbjType = REAL_HOST + "/gwglrelationMobile/getbjType";

    //发文根据父Id查询接口信息方法
    public static final String Fwdetail = REAL_HOST + "/gwgldispatchMobile/read/fwdetail";

    //发文根据业务id查询我的参阅
    public static final String FwGetMyCy = REAL_HOST + "/gwgldispatchMobile/getMyCy";
    //收文根据业务id查询我的参阅
    public static final String SwGetMyCy = REAL_HOST + "/gwglincomingMobile/getMyCy";

    //发文根据业务id查询参阅于我
    public static final String FwGetCyToMy = REAL_HOST + "/gwgldispatchMobile/getCyToMy";
    //收文根据业务id查询参阅于我
    public static final String SwGetCyToMy = REAL_HOST + "/gwglincomingMobile/getCyToMy";

    //发文根据业务id查询参阅已阅
    public static final String FwGetCyHis = REAL_HOST + "/gwgldispatchMobile/getCyHis";
    //收文根据业务id查询参阅已阅
    public static final String SwGetCyHis = REAL_HOST + "/gwglincomingMobile/getCyHis";

    //收文核稿公文更新方法
    public static final String UpdateGwglIncoming = REAL_HOST + "/gwglincomingMobile/updateGwglIncoming";
    //收文领导审核方法
    public static final String UpdateGwglIncomingLZ = REAL_HOST + "/gwglincomingMobile/updateGwglIncomingLZ";

    //发文任务节点为02时需用的 val
    public static final String GetYpType = REAL_HOST + "/gwglrelationMobile/getYpType";


    //发文意派接口方法
    public static final String UpdateGwglRelation = REAL_HOST + "/gwglrelationMobile/updateGwglRelation";

    //收文详情根据父的ID查询返回所需信息
    public static final String Swdetail = REAL_HOST + "/gwglincomingMobile/read/swdetail";

    //收文根据业务id查询收文历史信息
    public static final String GetHisByEntityIdINCOMEING = REAL_HOST + "/gwglincomingMobile/getHisByEntityId";

    //获取收文编号

    public static final String GetMaxNum = REAL_HOST + "/gwglincomingMobile/getMaxNum";

    //根据节点名称，节点key   orgId查询当前节点当前公司的文号；
    public static final String GetcategoryByOrgId = REAL_HOST + "/gwglcategory/getcategoryByOrgId";

    /**
     * Ends in the same action as GetcategoryByOrgId but sits under gwgldispatchMobile, so the two
     * fields give different URLs.
     */
    public static final String GetcategoryByOrgId2 = REAL_HOST + "/gwgldispatchMobile/getcategoryByOrgId";
    //删除发文流程方法
    public static final String FwDeleteDispatch = REAL_HOST + "/gwgldispatchMobile/deleteDispatch";

    /**
     * Built on REAL_HOST_PROCESS and points at a "/snaker/flow/" route. SwDeleteDispatch, just
     * below, is built on REAL_HOST. Changing one base moves only one of them.
     */
    public static final String DeleteIncoming = REAL_HOST_PROCESS + "/snaker/flow/orderTerminate";

    //删除收文流程方法
    public static final String SwDeleteDispatch = REAL_HOST + "/gwglincomingMobile/deleteIncoming";
    //发文根据当前人获取参阅滚动接口方法
    public static final String FWGdlist = REAL_HOST + "/gwgldispatchMobile/read/gdlist";
    //收文根据当前人获取参阅滚动方法
    public static final String SWGdlist = REAL_HOST + "/gwglincomingMobile/read/gdlist";
    //根据参阅节点查询偶遇节点人员方法
    public static final String GetCyYcy = REAL_HOST + "/gwglrelationMobile/getCyYcy";
    //根据参阅节点从公文关系表中获取有参阅信息的人员
    public static final String GetbjTypeMoreCy = REAL_HOST + "/gwglrelationMobile/getbjTypeMoreCy";
    //清分撤办接口
    public static final String GwglreportMobileCb = REAL_HOST + "/gwglreportMobile/cb";

    /*学院学生数量接口*/
    public static final String ALLSTUS = REAL_HOST + "/personStatMobile/read/queryGradeNumber";
    /*院系学生数量接口*/
    public static final String DEPARTMENTSTUS = REAL_HOST + "/personStatMobile/read/queryDeptNumber";
    /*专业学生数量接口*/
    public static final String MAJORSTUS = REAL_HOST + "/personStatMobile/read/queryProNumber";
    /*行政班级学生数量接口*/
    public static final String CLASSTUS = REAL_HOST + "/personStatMobile/read/queryClassNumber";
    /*根据层次、单位、年级、班级拿取学生列表名单*/
    public static final String STULIST = REAL_HOST + "/personStatMobile/read/queryStuList";
    //根据学生姓名和学号查询学生列表；
    public static final String SEARCHSTU = REAL_HOST + "/sysUserMobile/read/queryUserInfoPage";
    /**
     * Identical in value to getUserDetail, declared earlier. Both end in
     * "/sysUserMobile/read/getUserDetail".
     */
    public static final String SEARCHSTUDEPART = REAL_HOST + "/sysUserMobile/read/getUserDetail";
    /*学生详情接口*/
    public static final String STUDETAILS = REAL_HOST + "/sysWorkStudyMobile/read/getUserDetailNew";
    //获取院系列表；
    public static final String GETDEPORT = REAL_HOST + "/v1/mobileEduPerson/read/queryDept";
    //获取我的成绩分析
    public static final String SCOREANALYSIS = REAL_HOST + "/v1/examMobile/examSubjectruleInfo/queryExamSubjectruleInfoForSturesult";
    //获取我的成绩详情列表
    public static final String MYSCORE = REAL_HOST + "/v1/examMobile/taskinfo/queryExamTaskinfoForSturesult";
    //查询我的任课老师
    public static final String MYTEACHER = REAL_HOST + "/v1/examMobile/couClassTeacher/queryMyTea";
    //查询我的教育经历
    public static final String MYEDUCATION = REAL_HOST + "/sysUserMobile/read/queryDegree";
    //根据老师id查询班级列表
    public static final String CLASSBYTEAID = REAL_HOST + "/v1/examMobile/queryClassByTea";
    //根据班级id查询学生列表
    public static final String STUDENTBYCLASSID = REAL_HOST + "/v1/examMobile/queryStuByPjclassId";
    //获取成绩列表
    public static final String EXAMLIST = REAL_HOST + "/v1/examMobile/taskinfo/list";
    //获取平均成绩
    public static final String AVGSCORE = REAL_HOST + "/evaluationMobile/read/queryClassJecScore";
    //根据单位id获取专业老师板块人员
    public static final String DEPARTMENTPERSON = REAL_HOST + "/mobileEduPerson/read/queryOrgUser";
    //查询老师班级列表
    public static final String CLASSBYTEA = REAL_HOST + "/v1/mobileEduPerson/read/queryPjClassInFo";
    //根据班级Id获取班级学生列表
    public static final String STUDENTBYCLASS = REAL_HOST + "/v1/mobileEduPerson/read/queryClassStu";
    //学生查找班级列表
    public static final String GETCLASSINFO = REAL_HOST + "/v1/mobileEduPerson/read/queryStuClassInfo";
    //挂科学生列表
    public static final String SUMSTUDENTS = REAL_HOST + "/evaluationMobile/read/queryStuSubScore";
    //查询某一科目的成绩
    public static final String COURSESTUDENTS = REAL_HOST + "/evaluationMobile/read/queryclassSubScore";
    //班级成绩分析
    public static final String CLASSSCOREANALYSIS = REAL_HOST + "/v1/examMobile/examResult/queryExamResultsumavgscoreByExamSubjectIdAndClassId";
    //获取年级列表
    public static final String GETGRADEID = REAL_HOST + "/v1/examMobile/queryClassByTea";
    //查询考试列表
    public static final String GETEXAMLIST = REAL_HOST + "/v1/examMobile/taskinfo/list";

    //指定考试班级排名
    public static final String SUMCLASSPK = REAL_HOST + "/evaluationMobile/read/queryClasAllScore";
    /**
     * Like several neighbours, this is under evaluationMobile rather than the "/v1/examMobile"
     * prefix. In this block CLASSBYTEAID equals GETGRADEID, and EXAMLIST equals GETEXAMLIST, so
     * each pair holds one string.
     */
    public static final String CLASSSCOREOFCOURSE = REAL_HOST + "/evaluationMobile/read/queryClassScore";
    //已选选修课
    public static final String GETMYELECTIVES = REAL_HOST + "/v1/electiveMobile/electiveStudent/list";
    //提交选修课
    public static final String COMMITELECTIVES = REAL_HOST + "/v1/electiveMobile/electiveStudent/sign";
    //选修课列表
    public static final String ALLELECTIVES = REAL_HOST + "/v1/electiveMobile/electiveInfo/list";
    //退课
    public static final String TUIKEELECTIVES = REAL_HOST + "/v1/electiveMobile/electiveStudent/delete";
    //打分
    public static final String DAFENELECTIVES = REAL_HOST + "/v1/electiveMobile/electiveStudent/update";
    //获取个人信息
    public static final String GETUSERINFO = REAL_HOST + "/v1/mobileEduPerson/read/queryUserInFo";
    //工资条接口
    public static final String GETWAGES = REAL_HOST + "/v1/teaWagesMobile/read/queryWages";


    //OA查询我的办理人员
    public static final String RemindList = REAL_HOST + "/baNoticeMobile/read/remindList";
    //OA根据登录用户名用户账户秘钥
    public static final String QuerySQByAccount = REAL_HOST + "/v2/sysMysqMobile/read/querySQByAccount";
    //OA生活秘书
    public static final String QuerySysMysqCompare = REAL_HOST + "/v2/sysMysqMobile/read/querySysMysqCompare";
    //OA点击生活秘书查询第三方登录接口返回请求地址携带的token
    public static final String UpdateLogin = REAL_HOST + "/v2/sysMysqMobile/write/updateLogin";

    //更新拟稿接口
    public static final String UpdateGwglreport = REAL_HOST + "/gwglreportMobile/updateGwglreport";
    //清发查询
    public static final String QsglList = REAL_HOST + "/gwglreportMobile/read/qsglList";
    /**
     * These four consecutive OAMainMobile getters differ only in their final segment. Getfgld is a
     * different route from GET_FGLD, which points at sysUserMobile.
     */
    public static final String Getdlrzw = REAL_HOST + "/OAMainMobile/getdlrzw";
    public static final String Getbmld = REAL_HOST + "/OAMainMobile/getbmld";
    public static final String Getfgld = REAL_HOST + "/OAMainMobile/getfgld";
    public static final String Getbgszr = REAL_HOST + "/OAMainMobile/getbgszr";
    //查询校地代办件个数
    public static final String GetDbNum = REAL_HOST + "/OAMainMobile/getDbNum";
    //查询校地办理中个数
    public static final String GetBlzNum = REAL_HOST + "/OAMainMobile/getBlzNum";
    //查询拟稿办理流程图累计表
    public static final String GetEntityByOrderId = REAL_HOST + "/gwglreportMobile/getEntityByOrderId";
    //发稿 根据orderId查询办理流程图累计表
    public static final String DispatchGetEntityByOrderId = REAL_HOST + "/gwgldispatchMobile/getEntityByOrderId";
    //发稿办理中获取业务表和下一步审核人方法
    public static final String GetEntityByOrderIdBLZ = REAL_HOST + "/gwgldispatchMobile/getEntityByOrderIdBLZ";
    //收文办理中获取业务表和下一步审核人方法
    public static final String SWGetEntityByOrderIdBLZ = REAL_HOST + "/gwglincomingMobile/getEntityByOrderIdBLZ";
    //发文已处理列表
    public static final String GetYclList = REAL_HOST + "/gwgldispatchMobile/getYclList";
    //根据当前人查询收藏的分组
    public static final String GetScGroup = REAL_HOST + "/scglCollectionMobile/getScGroup";

    //收文已处理列表
    public static final String SWGetYclList = REAL_HOST + "/gwglincomingMobile/getYclList";

    //收藏公文
    public static final String Addscgl = REAL_HOST + "/scglCollectionMobile/addscgl";

    //发文撤办接口
    public static final String GwgldispatchMobileCB = REAL_HOST + "/gwgldispatchMobile/cb";

    //发稿直送
    public static final String FwZs = REAL_HOST + "/gwgldispatchMobile/fwZs";

    //发稿/收稿 办理中代办给其他人
    public static final String FwCs = REAL_HOST + "/gwgldispatchMobile/fwCs";

    //根据业务id查询历史信息
    public static final String GetHisByEntityId = REAL_HOST + "/gwgldispatchMobile/getHisByEntityId";

    //收文传阅查询
    public static final String SWListWcldb = REAL_HOST + "/gwglincomingMobile/read/listWcldb";

    //清发未超期已处理
    public static final String YclList = REAL_HOST + "/gwglreportMobile/read/yclList";

    //在办公文未超期查询
    public static final String GetAllDBList = REAL_HOST + "/OAMainMobile/getAllDBList";

    //所有代办
    public static final String GetAllDataBLZList = REAL_HOST + "/OAMainMobile/getAllDataBLZList";

    //拟稿办理中获取业务表和下一步审核人方法
    public static final String GetEntityByOrderIdBLZNew = REAL_HOST + "/gwglreportMobile/getEntityByOrderIdBLZNew";

    /**
     * Shares the "/gwglreportMobile/" controller with GwtBGSRY below. Neither has a read segment.
     */
    public static final String DeleteReport = REAL_HOST + "/gwglreportMobile/deleteReport";
    //根据部门主任ID判断是否存在
    public static final String GwtBGSRY = REAL_HOST + "/gwglreportMobile/gwtBGSRY";


    /***************  宿舍 教学网接口调整    ***************/
    //获取教学班级列表
    public static final String QueryTeachertask = REAL_HOST + "/teaCheckMobile/read/queryTeachertask";
    //查询获取当前教师负责的考勤区域
    public static final String QueryTeacherArea = REAL_HOST + "/teaCheckMobile/read/queryTeacherArea";
    //修改上课教室
    public static final String UpdateTeacherinfo = REAL_HOST + "/teaCheckMobile/read/updateTeacherinfo";
    //查询上课老师列表
    public static final String QueryTeaCheck = REAL_HOST + "/teaCheckMobile/read/queryTeaCheck";
    /**************************
     * 宿舍 新方案接口调整
     **********************/
    //查询联系人
    public static final String QueryReportLink = REAL_HOST + "/reportMobile/stu/queryReportLinkUser";
    //查询收费信息
    public static final String QueryPayInfo = REAL_HOST + "/reportMobile/stu/queryPayInfo";
    //更新审核信息
    public static final String UpdateDetailReportStupayinfo = REAL_HOST + "/reportMobile/stu/updateDetailReportStupayinfo";
    //判断当前人是否可以上报
    public static final String ValidStuIsCurrentLink = REAL_HOST + "/reportMobile/read/validStuIsCurrentLink";
    //判断是否已经上报
    public static final String GetStuIsReport = REAL_HOST + "/reportMobile/read/getStuIsReport";
    //宿舍类型
    public static final String QueryLinkForStu = REAL_HOST + "/reportMobile/stu/queryLinkForStu";
    //上报的信息
    public static final String QueryReportStuReport = REAL_HOST + "/reportMobile/stu/queryReportStuReport";

    //查询现场审核表根据老师ID
    public static final String QueryTeaOkStu = REAL_HOST + "/reportMobile/read/queryTeaOkStu";
    //修改上报信息
    public static final String updateStuReportWrite = REAL_HOST + "/reportMobile/write/updateStuReport";

    /****************类选择弹框****************/
    //选择当前拟稿处室或部门方法
    public static final String GetOrgByOrgId = REAL_HOST + "/orgMobile/read/getOrgByOrgId";
    /****************** 收文 ****************/
    //查询当前人获取处室和部门方法
    public static final String GetOrgUser = REAL_HOST + "/gwglincomingMobile/getOrgUser";
    /*******************在线办公信箱的三个接口***********/
    //我的信箱
    public static final String GetInboxPage = REAL_HOST + "/OAMainMobile/getInboxPage";
    //信箱查询详情
    public static final String GetInboxDetail = REAL_HOST + "/OAMainMobile/getInboxDetail";
    //判断当前人是否为保密室第一批复人员
    public static final String CheckBGS = REAL_HOST + "/OAMainMobile/checkBGS";
    //上报审批更新
    public static final String UpdateWjspApproval = REAL_HOST + "/wjspMobile/updateWjspApproval";
    //上报列表
    public static final String Wjsppage = REAL_HOST + "/wjspMobile/read/wjsppage";
    //合同审批列表
    public static final String Wjspglpage = REAL_HOST + "/wjspMobile/read/wjspglpage";
    //合同审批详情
    public static final String Wjspdetail = REAL_HOST + "/wjspMobile/read/wjspdetail";
    //根据orderID 是否会签科财资部一批发稿
    public static final String Geththq = REAL_HOST + "/OAMainMobile/geththq";
    //删除合同方法
    public static final String DeleteWjsp = REAL_HOST + "/wjspMobile/deleteWjsp";
    //合同申请撤回
    public static final String CBWjsp = REAL_HOST + "/wjspMobile/cb";

    //合同申请撤回
    public static final String Chwjsp = REAL_HOST + "/wjspMobile/chwjsp";

    /**
     * Ends in the same action as GetHisByEntityId and GetHisByEntityIdINCOMEING. Only the
     * controller segment, wjspMobile, separates it from them.
     */
    public static final String GetHisByEntityIdwjsp = REAL_HOST + "/wjspMobile/getHisByEntityId";

    //合同获取当前用户待阅人员姓名
    public static final String GetCyToMywjsp = REAL_HOST + "/wjspMobile/getCyToMy";

    //合同获取参阅已阅人员
    public static final String GetCyYyDatawjsp = REAL_HOST + "/wjspMobile/getCyHis";

    //合同获取我的参阅
    public static final String GetMyCywjsp = REAL_HOST + "/wjspMobile/getMyCy";

    //合同传阅已阅件方法
    public static final String Gdlistwjsp = REAL_HOST + "/wjspMobile/read/gdlist";

    //合同未处超期查询接口
    public static final String ListWcldbHT = REAL_HOST + "/wjspMobile/read/listWcldb";

    //合同根据orderID查询BaWorkflow
    public static final String GetEntityByOrderIdBLZWcldb = REAL_HOST + "/wjspMobile/getEntityByOrderIdBLZ";

    //合同根据当前人查询超期处理接口
    public static final String GetYclListWcldb = REAL_HOST + "/wjspMobile/getYclList";

    //合同批签字

    public static final String UpdateWjspApplypeople = REAL_HOST + "/wjspApplyPeopleMobile/updateWjspApplypeople";
    //合同批签字删除所有相同ID

    public static final String DeleteByTarget = REAL_HOST + "/wjspApplyPeopleMobile/deleteByTarget";

    //合同批签字方法
    public static final String GetnextAccount = REAL_HOST + "/wjspApplyPeopleMobile/getnextAccount";

    //合同批新增校长审批方法
    public static final String CheckTheEnd = REAL_HOST + "/wjspApplyPeopleMobile/checkTheEnd";



    /*************基建处*****************/
    //根据当前合同id查询签字情况
    public static final String WjspApplyList = REAL_HOST + "/wjspApplyPeopleMobile/read/wjspApplyList";

    //回退撤回
    public static final String UpdateWjspApplypeopleById = REAL_HOST + "/wjspApplyPeopleMobile/updateWjspApplypeopleById";

    /*************确定是否已经上报*****************/
    //根据上报id和用户id查询学生贷款出资情况
    public static final String QueryStuLoanisImport = REAL_HOST + "/reportMobile/read/queryStuLoanisImport";

    //判断当前学生是否已经缴费
    public static final String GetStuIsPay = REAL_HOST + "/reportMobile/read/getStuIsPay";

    //家庭信息
    public static final String GetUserFamilyMember = REAL_HOST + "/sysUserMobile/read/getUserFamilyMember";

    //更新贷款信息
    public static final String UpdateStuLoan = REAL_HOST + "/reportMobile/write/updateStuLoan";
    //基本信息
    public static final String UpdateSysSurvey = REAL_HOST + "/sysUserMobile/write/updateSysSurvey";

    //宿舍信息
    public static final String QuerySysSurveyList = REAL_HOST + "/sysUserMobile/read/querySysSurveyList";

    //查询我的室友
    public static final String MyRoomMate = REAL_HOST + "/dormMobile/read/myRoomMate";

    /**
     * The fields from here down are joined to REAL_HOST_PROCESS. Several share values: this field
     * equals SNAKERtaskuser, and LC_BanLing equals GetActivtyOrdersActTaskInfoByOrderIds. LC_YiBan
     * equals OrderIsUserHist and UserHist.
     */
    public static final String LC_DaiBan = REAL_HOST_PROCESS + "/snaker/task/user";
    public static final String LC_BanLing = REAL_HOST_PROCESS + "/snaker/flow/getActivtyOrdersActTaskInfoByOrderIds";
    public static final String LC_YiBan = REAL_HOST_PROCESS + "/snaker/task/userHist";
    public static final String UpdateActor = REAL_HOST_PROCESS + "/snaker/task/updateActor";
    /**
     * StartProcessById and StartProcessByName both go to "/snaker/flow/" and differ only in the
     * final segment.
     */
    public static final String StartProcessById = REAL_HOST_PROCESS + "/snaker/flow/startProcessById";

    public static final String StartProcessByName = REAL_HOST_PROCESS + "/snaker/flow/startProcessByName";
    public static final String SNAKERtaskuser = REAL_HOST_PROCESS + "/snaker/task/user";
    public static final String SNAKERtaprocess = REAL_HOST_PROCESS + "/snaker/flow/process";
    /**
     * OrderIsComplete uses the flow segment, and OrderIsUserHist, declared next, uses the task
     * segment. These are different route groups under the same base.
     */
    public static final String OrderIsComplete = REAL_HOST_PROCESS + "/snaker/flow/orderIsComplete";
    public static final String OrderIsUserHist = REAL_HOST_PROCESS + "/snaker/task/userHist";

    /**
     * GetOrderActiveTask reaches "/snaker/flow/getOrderActiveTask". GetOrderActiveTaskActive
     * reaches "/snaker/task/active". The shared name prefix does not mean a shared path.
     */
    public static final String GetOrderActiveTask = REAL_HOST_PROCESS + "/snaker/flow/getOrderActiveTask";
    public static final String GetOrderActiveTaskActive = REAL_HOST_PROCESS + "/snaker/task/active";
    public static final String GetActivtyOrdersActTaskInfoByOrderIds = REAL_HOST_PROCESS + "/snaker/flow/getActivtyOrdersActTaskInfoByOrderIds";
    /**
     * The last REAL_HOST_PROCESS field. Endpoints after this point switch to REAL_HOST_H5.
     */
    public static final String SetOrderVarible = REAL_HOST_PROCESS + "/snaker/flow/setOrderVarible";

    /****************H5页面地址****************/
    public static final String PracticeRegisterZ = REAL_HOST_H5 + "/#/PracticeRegisterZ";
    /**
     * Each page address is REAL_HOST_H5 + "/#/" + page name. For example, with base W this is W +
     * "/#/PracticeRegister", and only W goes to the server when the page loads.
     */
    public static final String PracticeRegister = REAL_HOST_H5 + "/#/PracticeRegister";
    public static final String DailyPaper = REAL_HOST_H5 + "/#/DailyPaper";
    public static final String ReplyInform = REAL_HOST_H5 + "/#/ReplyInform";
    public static final String ReplyGrade = REAL_HOST_H5 + "/#/ReplyGrade";
    /**
     * TLookStu and TLookStuZ, like PracticeRegister and PracticeRegisterZ, differ only in a
     * trailing "Z" in the fragment.
     */
    public static final String TLookStu = REAL_HOST_H5 + "/#/TLookStu";
    public static final String TLookStuZ = REAL_HOST_H5 + "/#/TLookStuZ";
    public static final String TDailyPaper = REAL_HOST_H5 + "/#/TDailyPaper";


    /**
     * Questionnaire and Questionnaire2 are separate fragments on the same base. Routing is
     * case-sensitive to the page script, so names are kept exactly.
     */
    public static final String Questionnaire = REAL_HOST_H5 + "/#/Questionnaire";
    public static final String Questionnaire2 = REAL_HOST_H5 + "/#/Questionnaire2";
    public static final String Greet = REAL_HOST_H5 + "/#/Greet";


    /**
     * The last field in the class. New endpoints can go anywhere below the base fields they use,
     * since initializers run in declaration order.
     */
    public static final String TPersonnel = REAL_HOST_H5 + "/#/TPersonnel";

}
