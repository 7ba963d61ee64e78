package com.velvolor.referendum.teacher.activity;

import com.google.gson.Gson;
import com.velvolor.bean.BmSelectBean;
import com.velvolor.bean.GWTypeResBean;
import com.velvolor.bean.LWTypeResBean;
import com.velvolor.bean.QueryUserBm;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.dispatch.bean.WJTypeBean;
import com.velvolor.tools.data.DataInterface;

/**
 * Listener for replies with a fixed set of tags. Unlike the inline listener it does not handle
 * "关系" and sets no click listener.
 */
class ReferendumSelectDataActivity$2 implements DataInterface.DataBase {
    final ReferendumSelectDataActivity activity;

    ReferendumSelectDataActivity$2(ReferendumSelectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onToRightFragment(String InterfaceName, String res) {
        Gson gson = new Gson();
        // Each tag matches the name given when the request was sent; if no tag matches, nothing is
        // added, but the empty state and adapter still refresh.
        if ("选择呈报部门".equals(InterfaceName)){
            QueryUserBm dataBean = gson.fromJson(res,QueryUserBm.class);
            for (int i=0;i < dataBean.getData().size();i++){
                // Rows are appended to the activity's shared list, so a repeated reply adds
                // duplicates.
                activity.list.add(new SelectDataBean(dataBean.getData().get(i).getSysDept().getName()+"",
                        dataBean.getData().get(i).getSysDept().getId()+""));
            }

        }
        if ("公文类型".equals(InterfaceName)){
            GWTypeResBean dataBean = gson.fromJson(res,GWTypeResBean.class);
            for (int i=0;i < dataBean.getCategoryList().size();i++){
                activity.list.add(new SelectDataBean(dataBean.getCategoryList().get(i).getName(),
                        dataBean.getCategoryList().get(i).getId()+""));
            }

        }
        if ("文件类型".equals(InterfaceName)){
            WJTypeBean dataBean = gson.fromJson(res,WJTypeBean.class);
            for (int i=0;i < dataBean.getCategoryList().size();i++){
                activity.list.add(new SelectDataBean(dataBean.getCategoryList().get(i).getName(),
                        dataBean.getCategoryList().get(i).getId()+""));
            }

        }
        if ("来文单位".equals(InterfaceName)){
            LWTypeResBean dataBean = gson.fromJson(res,LWTypeResBean.class);
            for (int i=0;i < dataBean.getCompanyList().size();i++){
                activity.list.add(new SelectDataBean(dataBean.getCompanyList().get(i).getName(),
                        dataBean.getCompanyList().get(i).getId()+""));
            }

        }
        if ("获取本部门人员".equals(InterfaceName)){
            BmSelectBean dataBean = gson.fromJson(res,BmSelectBean.class);
            for (int i=0;i<dataBean.getUserOrgPage().getRecords().size();i++) {
                activity.list.add(new SelectDataBean(dataBean.getUserOrgPage().getRecords().get(i).getSysDept().getName(), dataBean.getUserOrgPage().getRecords().get(i).getSysDept().getId()+ ""));
            }
        }
        // Checked after parsing, so an empty server list shows the no-data view.
        if (activity.list.size() > 0) {
            activity.hidNodata();
        } else {
            activity.showNodata();
        }

        // The same list object is passed back to the adapter.
        activity.mAdapter.setNewData(activity.list);
        activity.mAdapter.notifyDataSetChanged();
    }
}
