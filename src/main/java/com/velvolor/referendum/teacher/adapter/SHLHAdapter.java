/*
 * Renders a history of review steps, one row per review entry, with reviewer, time, opinion, step
 * name, a state label and a signature image. Consecutive entries with the same step name form a
 * group. The step label shows only on the first row of a run, and a row followed by another of the
 * same step gets a thin inset divider. Any exception during binding is caught and logged, which
 * leaves the row partly filled.
 */
package com.velvolor.referendum.teacher.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.QSGDBean;
import com.velvolor.utils.BaseApplication;
import com.velvolor.utils.Comm;

import java.util.List;

public class SHLHAdapter extends BaseQuickAdapter<QSGDBean, BaseViewHolder> {


    public SHLHAdapter(List<QSGDBean> data) {
        super(R.layout.item_shlh_histroy_sw, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, QSGDBean item) {
        try {
            helper.setText(R.id.tv_person, item.getUserName())
                    .setText(R.id.tv_time, item.getTime())
                    .setText(R.id.edit_yj, item.getCheckOpinion());
            TextView textViewLC = helper.getView(R.id.tv_liucheng);
            textViewLC.setText(item.getShmc());
            textViewLC.setVisibility(View.VISIBLE);
            LinearLayout view = helper.getView(R.id.ll_bjyj);
            // State codes map "0" to passed, "-1" to not passed, "2" to unread and "3" to read.
            // Any other code leaves the label as it was, and a null code throws into the catch.
            if (item.getCheckState().equals("0")) {
                helper.setText(R.id.tv_liucheng_zhuangtai, "通过");
            } else if (item.getCheckState().equals("-1")) {
                helper.setText(R.id.tv_liucheng_zhuangtai, "不通过");
            } else if (item.getCheckState().equals("2")) {
                helper.setText(R.id.tv_liucheng_zhuangtai, "未阅");
            } else if (item.getCheckState().equals("3")) {
                helper.setText(R.id.tv_liucheng_zhuangtai, "已阅");
            }
            View view1 = helper.getView(R.id.view);
            // Grouping looks at neighbouring items by adapter position. Position 0 skips both
            // checks, so the first row always shows its step label.
            int position = helper.getAdapterPosition();
            if (position >= 1 && position < getData().size()) {
                // The last row has no following item, so the divider check is skipped to avoid
                // reading past the end of the list.
                if (position != getData().size() - 1) {
                    if (item.getShmc().equals(getItem(position + 1).getShmc())) {
                        //线在程序中写
                        ViewGroup.MarginLayoutParams para = (ViewGroup.MarginLayoutParams) view1.getLayoutParams();
                        // Layout params are in pixels here, so the divider is 2 pixels tall and
                        // inset 25 pixels on each side.
                        para.height = 2;
                        para.leftMargin = 25;
                        para.rightMargin = 25;
                        view1.setLayoutParams(para);
                    }
                }
                // For steps A, A, B, row 1 hides its label because row 0 is also A, while row 2
                // shows B.
                if (item.getShmc().equals(getItem(position - 1).getShmc())) {
                    textViewLC.setVisibility(View.GONE);
                }
            }
            String url;
            // A sign value containing "http" is used as a full URL. Otherwise it is treated as a
            // path and prefixed with Comm.REAL_HOST_FTP_DOWN.
            if (item.getSign().contains("http")) {
                url = item.getSign();
            } else {
                url = Comm.REAL_HOST_FTP_DOWN + item.getSign();
            }
            Log.e("图片路径===", url);
            // Backslashes are turned into forward slashes, so "dir\sign.png" loads as
            // "dir/sign.png". The image is decoded as a bitmap using the application context.
            Glide.with(BaseApplication.getApplication()).load(url.replaceAll("\\\\", "/")).asBitmap().into((ImageView) helper.getView(R.id.image_sign));
        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }
    }
}
