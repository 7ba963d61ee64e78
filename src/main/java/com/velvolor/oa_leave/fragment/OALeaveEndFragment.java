package com.velvolor.oa_leave.fragment;

import com.velvolor.utils.Comm;

/**
 * 销假列表的一页（"typeId" 为 UserConfig.PostCheckIds 中的值：0 未处理，1 已处理）：the passed leave
 * requests this user approves, from Comm.GetDailyLeaveDetails (Comm's 销假 path), 未处理 those not yet
 * ended, 已处理 the ended ones. A row opens OALeaveParActivity with 销假 (type 7) on 未处理 and
 * read-only (type 6) on 已处理. Loads and shows its page as OALeaveCheckListFragment does.
 */
public class OALeaveEndFragment extends OALeaveCheckListFragment {

    public static OALeaveEndFragment newInstance(int postCheckId) {
        return withId(new OALeaveEndFragment(), postCheckId);
    }

    @Override
    public String TAG() {
        return "OALeaveEndFragment,销假";
    }

    /**
     * Only the path and the row mode differ from the parent; the request body, paging and row
     * building are inherited.
     */
    @Override
    String url() {
        return Comm.GetDailyLeaveDetails;
    }

    @Override
    int rowType() {
        // 未处理 rows open 销假 mode 7; any other typeId opens read-only mode 6.
        return "0".equals(getArguments().getString("typeId")) ? 7 : 6;
    }
}
