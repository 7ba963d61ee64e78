/*
 * Binds PersonBean rows with a name and a job name. A check box appears only for people with a
 * real job name. The checked state is stored in the bean itself, so it survives view recycling.
 * Each change is also reported to an optional listener with the row position and the new state.
 */
package com.velvolor.dispatch.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.bean.PersonBean;

import java.util.List;

/**
 * 选择传阅人适配器
 */

public class PeopleSelectAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> {
    public PeopleSelectAdapter(List<PersonBean> data) {
        super(R.layout.item_selector_chuanyue, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PersonBean item) {
        try {
            CheckBox checkBox = (CheckBox) helper.getView(R.id.id_check_box);
            if (item.getName() != null) {
                helper.setText(R.id.tv_name, item.getName());
            }

            // A job name stored as the text "null" is treated the same as a missing one: the check
            // box is hidden.
            if (item.getJobName() != null&&!item.getJobName().equals("null")) {
                helper.setText(R.id.tv_jobname, item.getJobName());
                checkBox.setVisibility(View.VISIBLE);
                // The old listener is removed before setChecked. Otherwise, restoring the state on
                // a recycled view would fire the previous row's listener and write to the wrong
                // bean.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(item.isCheck());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean is updated before the callback, so the listener already sees
                        // the new state when it reads the data.
                        item.setCheck(isChecked);
                        if (onItemAddClick != null) {
                            // The position comes from the holder at click time, so it matches the
                            // row's current place in the list.
                            onItemAddClick.onItemClick(helper.getAdapterPosition(),isChecked);
                        }
                    }
                });
            } else {
                checkBox.setVisibility(View.GONE);
                helper.setText(R.id.tv_jobname, "");
                // Clearing the listener keeps a hidden check box from reporting changes for this
                // row.
                checkBox.setOnCheckedChangeListener(null);
            }

        } catch (Exception e) {
            e.getStackTrace();
            Log.e("适配器", e.toString());
        }

        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.view, false);
        } else {
            helper.setVisible(R.id.view, true);
        }
    }

    /**
     * Optional callback, set through setOnAddClickListener. A null value simply means changes are
     * not reported.
     */
    OnPersonSecletClickListener onItemAddClick;

    public interface OnPersonSecletClickListener{
        /**
         * Receives the adapter position and the new checked state on every user toggle.
         */
        public void onItemClick( int position,boolean isCheck);
    }
    public void setOnAddClickListener(OnPersonSecletClickListener onItemAddClickListener) {
        this.onItemAddClick = onItemAddClickListener;
    }
}
