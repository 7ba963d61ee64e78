/*
 * Binds each report step to one item_report_link row showing its short name, explanation and
 * place.
 */
package com.velvolor.welcome.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.ReportDataBean;

import java.util.List;

/**
 * 报到流程：每个环节的名称、说明和地点，当前要办的环节（isSelect 1）突出显示。
 */
public class ReportListAdapter extends BaseQuickAdapter<ReportDataBean, BaseViewHolder> {

    public ReportListAdapter(List<ReportDataBean> data) {
        super(R.layout.item_report_link, data);
    }

    /** Shows the rows of list, the list the screen refilled. */
    public void OnDataNoChanger(List<ReportDataBean> list) {
        // setNewData replaces the adapter's data with the given list and redraws all rows.
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportDataBean item) {
        helper.setText(R.id.tv_report_title, item.getLinkForShort())
                .setText(R.id.tv_report_explain, item.getExplain())
                .setText(R.id.tv_report_place, item.getReportPlace());
        // Both colours are set explicitly because rows are recycled. Without the white branch, a
        // row reused after a highlighted one would stay blue.
        helper.itemView.setBackgroundColor(item.getIsSelect() == 1 ? 0xFFE3F2FD : 0xFFFFFFFF);
    }
}
