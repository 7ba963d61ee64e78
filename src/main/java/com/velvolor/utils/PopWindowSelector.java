package com.velvolor.utils;

import android.content.Context;
import android.view.View;

import com.velvolor.bean.AwardGradeList;

import java.util.List;

/**
 * Drop-down list under a form row (labels are the entries' orgName). The caller closes it with
 * dissmiss() after handling the tap.
 */
public class PopWindowSelector extends PopWindowRightSelector {

    public PopWindowSelector(Context context, List<AwardGradeList> list) {
        super(context, list);
        // Runs after super, so the full screen width replaces the WRAP_CONTENT width.
        popupWindow.setWidth(context.getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    protected String label(AwardGradeList item) {
        return item.getOrgName();
    }

    /**
     * Does not dismiss. The list stays open until the caller calls dissmiss().
     */
    @Override
    protected void onItemClick(int position) {
        if (listener != null) {
            listener.onClickOKPop(position);
        }
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }
}
