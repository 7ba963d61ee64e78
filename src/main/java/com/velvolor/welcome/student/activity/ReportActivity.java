/*
 * Shows a student's entry report steps in a RecyclerView and reloads them from the server on every
 * resume, and again when a child screen returns result code 200. getData sends the user id as JSON
 * through the base class's OKHttpPut. The reply arrives in OnResultData under the name
 * QueryReportLink, which builds ReportDataBean rows from the pre-report list or, when that list is
 * null, from the formal report list. In either list the first unconfirmed step is flagged as
 * selected, along with every row that shares its step value.
 */
package com.velvolor.welcome.student.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QueryReportLinkBean;
import com.velvolor.bean.ReportDataBean;
import com.velvolor.tools.ActivityTools;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.StringUtils;
import com.velvolor.tools.ToMyTime;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.welcome.student.adapter.ReportListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseDataActivity {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    ReportListAdapter mAdapter;

    /**
     * Rows handed to the adapter; every reply and every reload clears and rebuilds it, so it must
     * exist before onResume runs.
     */
    ArrayList<ReportDataBean> list;
    /**
     * Pre-report items from the latest reply. When this is non-null, OnResultData does not read
     * the formal list. It is not reset between replies, so if data.getData() throws before
     * reassignment, the older value stays.
     */
    private List<QueryReportLinkBean.DataBean.YuReportBean> yuReport;
    /**
     * Formal report items, read only when yuReport is null.
     */
    private List<QueryReportLinkBean.DataBean.ZsReportBean> zsReport;


    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_report;
    }

    @Override
    protected Activity activity() {
        return ReportActivity.this;
    }

    @Override
    protected String getTAG() {
        return "迎新";
    }

    /**
     * Sets the base class's title and left-button fields and gives the list a linear layout with
     * its own nested scrolling turned off. The adapter is built only when none exists; otherwise
     * the fresh empty list is pushed to it through OnDataNoChanger.
     */
    @Override
    protected void initBaseView() {
        titleName = "入学报到";
        leftBtnState = 0;
        leftBtnIcon = R.mipmap.back;
        rvData.setHasFixedSize(false);
        rvData.setFocusable(false);
        rvData.setNestedScrollingEnabled(false);
        rvData.setLayoutManager(new LinearLayoutManager(this));

        list = new ArrayList<>();
        if (mAdapter == null) {
            mAdapter = new ReportListAdapter(list);
            rvData.setAdapter(mAdapter);

        } else {
            mAdapter.OnDataNoChanger(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing and notifying first empties the screen before the new request goes out. This
        // method uses list and mAdapter, so initBaseView must have run before it.
        list.clear();
        mAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Builds a one-entry JSON object keyed userId and sends it. The string QueryReportLink is the
     * name OnResultData matches, so both must change together.
     */
    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        String mapJson = JSON.toJSONString(map);
        OKHttpPut(ReportActivity.this, TAG, "QueryReportLink", Comm.QueryReportLink, mapJson);
    }

    @Override
    protected void initBaseEvent() {

    }


    /**
     * Gson parses the reply before the name check and outside any try, so a malformed body throws
     * out of this method. A null data object only fails inside the first try. The first block
     * rebuilds list from yuReport, and the second runs only when yuReport is null.
     */
    @Override
    public void OnResultData(String InterfaceName, String res) {
        Gson gson = new Gson();
        QueryReportLinkBean data = gson.fromJson(res, QueryReportLinkBean.class);
        if ("QueryReportLink".equals(InterfaceName)) {
            // Drops rows from an earlier reply so that repeated responses don't duplicate items.
            list.clear();
            try{
                yuReport = data.getData().getYuReport();
                // 格式化时间
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Long.parseLong throws on a non-numeric timestamp and ends this block before any
                // row is added.
                Date dnow = df1.parse(new ToMyTime().InputStringTime(Long.parseLong(data.getTimestamp())/1000, "yyyy-MM-dd HH:mm:ss"));// 获取当前时间
                LogUtil.i("现在时间：" + new ToMyTime().InputStringTime(Long.parseLong(data.getTimestamp())/1000, "yyyy-MM-dd HH:mm:ss"));
                // 格式化时间
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // SimpleDateFormat.parse throws on a plan time not in yyyy-MM-dd HH:mm:ss. A null
                // or empty yuReport fails here at get(0), which also ends the block.
                Date dstart = df2.parse(yuReport.get(0).getReportPlanObject().getStarTime());// 获取开始时间

                SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dend = df3.parse(yuReport.get(0).getReportPlanObject().getEndTime());// 获取结束时间
                double d = Double.parseDouble(dnow.getTime() + "");
                double d1 = Double.parseDouble(dstart.getTime() + "");
                double d2 = Double.parseDouble(dend.getTime() + "");
                boolean isFlag = true;
                String step = "";
                // Worked case: confirm values 1,0,0,1 with steps A,B,B,C give isSelect 0,1,1,0.
                // Row 0 is confirmed, row 1 is the first unconfirmed row and records step B, row 2
                // matches B, and row 3 is confirmed. If every row is 1 or 4, isFlag stays true and
                // nothing is selected.
                for (int i = 0; i < yuReport.size(); i++) {
                    int isSelect = 0;
                    if (!yuReport.get(i).getReportStuReport().getStuIsConfirm().equals("1") && !yuReport.get(i).getReportStuReport().getStuIsConfirm().equals("4")) {
                        if (isFlag == true) {
                            //这里只走一次
                            isSelect = 1;
                            isFlag = false;
                            step = yuReport.get(i).getStep();
                        }
                    }
                    // This is true for the row that just set step, and for any later row with the
                    // same step even if it isn't adjacent.
                    if (yuReport.get(i).getStep().equals(step) && isFlag == false) {
                        isSelect = 1;
                    }
                    // Confirm values 1 and 4 always win, clearing a selection set by the step
                    // match above.
                    if (yuReport.get(i).getReportStuReport().getStuIsConfirm().equals("1") || yuReport.get(i).getReportStuReport().getStuIsConfirm().equals("4")) {
                        isSelect = 0;
                    }
                    // A null getReportLink or getReportStuReport on any row throws here. Earlier
                    // rows stay in list, and the adapter update below is skipped.
                    list.add(new ReportDataBean(
                            isSelect,
                            yuReport.get(i).getReportLink().getLinkForShort(),
                            yuReport.get(i).getReportLink().getExplain(),
                            Comm.REAL_HOST_FTP_DOWN + "/" + StringUtils.clearStr(yuReport.get(i).getReportLink().getLinkUrl()),
                            yuReport.get(i).getReportLink().getLinkForShort(),
                            yuReport.get(i).getId(),
                            yuReport.get(i).getReportStuReport().getId(),
                            yuReport.get(i).getReportPlace(),
                            yuReport.get(i).getIsStuSign(), //控制流程跳转
                            yuReport.get(i).getRemark()
                    ));
                }
                mAdapter.OnDataNoChanger(list);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("预报到迎新异常===",e.toString());
            }

            try {
                // yuReport is null when the reply had no pre-report list; the first block then
                // failed at get(0) and was caught. Any non-null list, even an empty one, ends the
                // method here.
                if (yuReport != null) {
                    return;
                }
                zsReport = data.getData().getZsReport();

                // 格式化时间
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dnow = df1.parse(new ToMyTime().InputStringTime(Long.parseLong(data.getTimestamp())/1000, "yyyy-MM-dd HH:mm:ss"));// 获取当前时间
                LogUtil.i("现在时间：" + new ToMyTime().InputStringTime(Long.parseLong(data.getTimestamp())/1000, "yyyy-MM-dd HH:mm:ss"));
                // 格式化时间
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dstart = df2.parse(zsReport.get(0).getReportPlanObject().getStarTime());// 获取开始时间

                SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date dend = df3.parse(zsReport.get(0).getReportPlanObject().getEndTime());// 获取结束时间
                double d = Double.parseDouble(dnow.getTime() + "");
                double d1 = Double.parseDouble(dstart.getTime() + "");
                double d2 = Double.parseDouble(dend.getTime() + "");
                boolean isFlag = true;
                String step = "";

                for (int i = 0; i < zsReport.size(); i++) {
                    int isSelect = 0;
                    // Unlike the first loop, each check has its own try. A row whose check throws
                    // keeps isSelect as it stood and goes on to the next check.
                    try {
                        if (!zsReport.get(i).getReportStuReport().getStuIsConfirm().equals("1") && !zsReport.get(i).getReportStuReport().getStuIsConfirm().equals("4")) {
                            if (isFlag == true) {
                                //这里只走一次
                                isSelect = 1;
                                isFlag = false;
                                step = zsReport.get(i).getStep();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (zsReport.get(i).getStep().equals(step) && isFlag == false) {
                            isSelect = 1;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (zsReport.get(i).getReportStuReport().getStuIsConfirm().equals("1") || zsReport.get(i).getReportStuReport().getStuIsConfirm().equals("4")) {
                            isSelect = 0;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A row whose fields make construction throw is skipped without stopping the
                    // loop.
                    try {
                        ReportDataBean item = new ReportDataBean(
                                isSelect,
                                zsReport.get(i).getReportLink().getLinkForShort(),
                                zsReport.get(i).getReportLink().getExplain(),
                                Comm.REAL_HOST_FTP_DOWN + "/" + StringUtils.clearStr(zsReport.get(i).getReportLink().getLinkUrl()),
                                zsReport.get(i).getReportLink().getLinkForShort(),
                                zsReport.get(i).getId(),
                                zsReport.get(i).getReportStuReport().getId(),
                                zsReport.get(i).getReportPlace(),
                                zsReport.get(i).getIsStuSign(),//控制流程跳转
                                zsReport.get(i).getRemark()
                        );
                        // isEnd is copied only for formal report rows.
                        item.setIsEnd(zsReport.get(i).getIsEnd());
                        list.add(item);
                        // Logs the last formal item's isEnd on every iteration.
                        LogUtil.i("开启你的大学生活", "" + data.getData().getZsReport().get(zsReport.size() - 1).getIsEnd());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mAdapter.OnDataNoChanger(list);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("正式报到迎新异常===",e.toString());
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from a child screen triggers a reload. Android delivers this before
        // onResume, which also clears and fetches again.
        if (resultCode == 200) {
            list.clear();
            getData();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after finishing this screen and calling
        // ActivityTools.finishActivitys, so the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            ActivityTools.finishActivitys();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftBtnClick(View v) {
        // Same exit path as the back key.
        super.onLeftBtnClick(v);
        finish();
        ActivityTools.finishActivitys();
    }
}
