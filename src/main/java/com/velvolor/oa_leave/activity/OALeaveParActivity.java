/*
 * Shows a single leave request in one of seven modes chosen by the "type" extra: edit and save
 * (1), submit (2), delete (3), review with pass or fail (4), and read-only views with a status
 * line (5 to 7). initBaseView sets which rows, indicator images and buttons are visible and what
 * the buttons say. initBaseEvent then acts on the commit button's current label. Only in mode 1
 * are the department and type rows wired to open OALeaveSelectDataActivity, and their picks come
 * back through onActivityResult. In that mode the start and end rows also open date-time pickers,
 * and each pick recomputes the duration shown in tvTime.
 */
package com.velvolor.oa_leave.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.addapp.pickers.picker.DateTimePicker;

import com.velvolor.School_GSXY.R;
import com.velvolor.tools.ActivityTools;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.EditTextTools;
import com.velvolor.tools.ToMyTime;
import com.velvolor.utils.ToastUtil;

public class OALeaveParActivity extends BaseDataActivity {


    @BindView(R.id.lin_status)
    LinearLayout linStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.lin_bm)
    LinearLayout linBm;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.lin_type)
    LinearLayout linType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lin_start_time)
    LinearLayout linStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.lin_end_time)
    LinearLayout linEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.lin_time)
    LinearLayout linTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lin_sh_content)
    LinearLayout linShContent;
    @BindView(R.id.et_sh_content)
    EditText etShContent;
    @BindView(R.id.et_qj_content)
    EditText etQjContent;
    @BindView(R.id.img_r1)
    ImageView imgR1;
    @BindView(R.id.img_r2)
    ImageView imgR2;
    @BindView(R.id.img_r3)
    ImageView imgR3;
    @BindView(R.id.img_r4)
    ImageView imgR4;
    @BindView(R.id.img_r5)
    ImageView imgR5;
    @BindView(R.id.img_r6)
    ImageView imgR6;
    @BindView(R.id.img_r7)
    ImageView imgR7;
    @BindView(R.id.img_j1)
    ImageView imgJ1;
    @BindView(R.id.img_j2)
    ImageView imgJ2;
    @BindView(R.id.img_j3)
    ImageView imgJ3;
    @BindView(R.id.img_j4)
    ImageView imgJ4;
    @BindView(R.id.img_j5)
    ImageView imgJ5;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Holds the mode read from the launching intent. Values 1 to 7 are handled, and any other
     * value leaves the layout's default visibility apart from the two images hidden after the
     * switch.
     */
    int type;

    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_oaleave_par;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    @Override
    protected String getTAG() {
        return "OALeaveParActivity";
    }

    @Override
    protected void initBaseView() {
        // The intent must carry extras, because getExtras() is read directly. If the extras exist
        // but lack "type", getInt returns 0, which lands in the default branch.
        type = getIntent().getExtras().getInt("type");
        titleName = "请假详情";
        leftBtnState = 0;

        switch (type){
            case 1:
                linStatus.setVisibility(View.GONE);
                linShContent.setVisibility(View.GONE);
                // Only mode 1 shows the indicator images. The two lines after the switch hide J5
                // and R5 again, so mode 1 ends up showing J1–J4 and R1–R4, R6 and R7.
                showImg();
                tvCancel.setVisibility(View.GONE);
                tvCommit.setText("保存");
                // Row click listeners are attached only in this mode, because SaveDataEvent is
                // called from nowhere else.
                SaveDataEvent();
                break;
            case 2:
                linStatus.setVisibility(View.GONE);
                linShContent.setVisibility(View.GONE);
                hideImg();
                EditTextTools.block(etQjContent);
                EditTextTools.block(etShContent);
                tvCancel.setVisibility(View.GONE);
                tvCommit.setText("提交");
                break;
            // This case matches mode 2 except that the commit button is red and labelled for
            // deleting.
            case 3:
                linStatus.setVisibility(View.GONE);
                linShContent.setVisibility(View.GONE);
                hideImg();
                EditTextTools.block(etQjContent);
                EditTextTools.block(etShContent);
                tvCancel.setVisibility(View.GONE);
                tvCommit.setBackgroundResource(R.drawable.btn_bg_red);
                tvCommit.setText("删除");
                break;
            // Status and review-content rows keep their layout visibility, and etShContent is not
            // blocked, so only the review text stays editable. Both buttons remain, labelled pass
            // and fail.
            case 4:
                hideImg();
                EditTextTools.block(etQjContent);
                tvCommit.setText("通过");
                tvCancel.setText("不通过");
                break;
            // Mode 5 hides the review-content row. Mode 6 below keeps it but blocks editing. Both
            // hide both buttons.
            case 5:
                linShContent.setVisibility(View.GONE);
                tvStatus.setText("按状态来，我的请假为已提交");
                hideImg();
                EditTextTools.block(etQjContent);
                EditTextTools.block(etShContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            case 6:
                tvStatus.setText("按状态来");
                hideImg();
                EditTextTools.block(etQjContent);
                EditTextTools.block(etShContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                break;
            // Only the cancel button stays, relabelled for ending the leave.
            case 7:
                tvStatus.setText("已通过");
                hideImg();
                EditTextTools.block(etQjContent);
                EditTextTools.block(etShContent);
                tvCommit.setVisibility(View.GONE);
                tvCancel.setText("销假");
                break;
            default:
                break;
        }

        // These run after every case, so they override showImg in mode 1.
        imgJ5.setVisibility(View.GONE);
        imgR5.setVisibility(View.GONE);


    }


    @Override
    protected void initBaseEvent() {
        // The action is chosen by the button's text, so any label set in initBaseView must match a
        // case string here exactly, or the tap does nothing.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tvCommit.getText().toString()){
                    case "保存":
                        // Registers this mode-1 screen with ActivityTools before opening a new
                        // mode-2 instance. Only the type extra is passed, not the values entered.
                        new ActivityTools().addActivitys(OALeaveParActivity.this);
                        ToastUtil.showShort(OALeaveParActivity.this,"保存成功");
                        Intent intent = new Intent(OALeaveParActivity.this,OALeaveParActivity.class);
                        intent.putExtra("type",2);
                        startActivity(intent);
                        break;
                    case "提交":
                        // Called from the mode-2 screen, this acts through ActivityTools on the
                        // activity registered in the save step, and finish() then closes this
                        // screen.
                        ActivityTools.finishActivitys();
                        ToastUtil.showShort(OALeaveParActivity.this,"提交成功");
                        finish();
                        break;
                    case "删除":
                        break;
                    case "通过":
                        break;
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (tvCommit.getText().toString()){
                    case "不通过":
                        break;
                    case "销假":
                        break;
                }
            }
        });
    }

    public  void onYearMonthDayTimeStartPicker(View view) {
        // Today's year, month and day come from formatting the current time in seconds with
        // single-field patterns, which sets the picker's lower date bound.
        int year = Integer.parseInt(new ToMyTime().InputStringTime(System.currentTimeMillis()/1000,"yyyy"));
        int month = Integer.parseInt(new ToMyTime().InputStringTime(System.currentTimeMillis()/1000,"MM"));
        int day = Integer.parseInt(new ToMyTime().InputStringTime(System.currentTimeMillis()/1000,"dd"));

        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(year, month, day);
        // Dates run to one year from today, and times are limited to 9:00 to 20:30.
        picker.setDateRangeEnd(year + 1, month, day);
        picker.setTimeRangeStart(9, 0);
        picker.setTimeRangeEnd(20, 30);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // The text is built to fit the "yyyy-MM-dd HH:mm" pattern given to time_x below.
                tvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                // The duration is recomputed from both text fields on every pick. Before an end
                // time has been chosen, whatever tvEndTime currently shows is passed to time_x.
                tvTime.setText(new ToMyTime().time_x(tvStartTime.getText().toString(),tvEndTime.getText().toString(),"yyyy-MM-dd HH:mm"));
            }
        });
        picker.show();
    }

    public  void onYearMonthDayTimeEndPicker(View view) {
        int year = Integer.parseInt(new ToMyTime().InputStringTime(System.currentTimeMillis()/1000,"yyyy"));
        int month = Integer.parseInt(new ToMyTime().InputStringTime(System.currentTimeMillis()/1000,"MM"));
        int day = Integer.parseInt(new ToMyTime().InputStringTime(System.currentTimeMillis()/1000,"dd"));

        DateTimePicker picker = new DateTimePicker(this, 3);
        picker.setDateRangeStart(year, month, day);
        // The end picker uses the same date and time bounds as the start picker, so the end value
        // is not limited by the chosen start.
        picker.setDateRangeEnd(year + 1, month, day);
        picker.setTimeRangeStart(9, 0);
        picker.setTimeRangeEnd(20, 30);
        picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
            @Override
            public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                // Built in the same "yyyy-MM-dd HH:mm" shape as the start text, so time_x can
                // parse both with one pattern.
                tvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
                tvTime.setText(new ToMyTime().time_x(tvStartTime.getText().toString(),tvEndTime.getText().toString(),"yyyy-MM-dd HH:mm"));
            }
        });
        picker.show();
    }

    private void SaveDataEvent() {
        linBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both selector rows use request code 1220. The typeCode extra ("1" for
                // department, "2" for leave type) is what onActivityResult reads back to decide
                // which field to fill.
                Intent bm_intent = new Intent(OALeaveParActivity.this,OALeaveSelectDataActivity.class);
                bm_intent.putExtra("typeCode","1");
                startActivityForResult(bm_intent,1220);
            }
        });

        linType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent type_intent = new Intent(OALeaveParActivity.this,OALeaveSelectDataActivity.class);
                type_intent.putExtra("typeCode","2");
                startActivityForResult(type_intent,1220);
            }
        });

        linStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayTimeStartPicker(v);
            }
        });

        linEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onYearMonthDayTimeEndPicker(v);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned intent for request 1220 is applied.
        if (data != null && requestCode  == 1220){
            // The returned typeCode selects the target field: "1" fills tvBm, "2" fills tvType,
            // and any other value is ignored.
            if ("1".equals(data.getExtras().getString("typeCode"))){
                tvBm.setText(data.getExtras().getString("name"));
            }else if ("2".equals(data.getExtras().getString("typeCode"))){
                tvType.setText(data.getExtras().getString("name"));
            }
        }
    }

    /**
     * Shows all twelve indicator images (J1–J5 and R1–R7). hideImg is the exact reverse.
     */
    private void showImg(){
        imgJ1.setVisibility(View.VISIBLE);
        imgJ2.setVisibility(View.VISIBLE);
        imgJ3.setVisibility(View.VISIBLE);
        imgJ4.setVisibility(View.VISIBLE);
        imgJ5.setVisibility(View.VISIBLE);
        imgR1.setVisibility(View.VISIBLE);
        imgR2.setVisibility(View.VISIBLE);
        imgR3.setVisibility(View.VISIBLE);
        imgR4.setVisibility(View.VISIBLE);
        imgR5.setVisibility(View.VISIBLE);
        imgR6.setVisibility(View.VISIBLE);
        imgR7.setVisibility(View.VISIBLE);
    }

    private void hideImg(){
        imgJ1.setVisibility(View.GONE);
        imgJ2.setVisibility(View.GONE);
        imgJ3.setVisibility(View.GONE);
        imgJ4.setVisibility(View.GONE);
        imgJ5.setVisibility(View.GONE);
        imgR1.setVisibility(View.GONE);
        imgR2.setVisibility(View.GONE);
        imgR3.setVisibility(View.GONE);
        imgR4.setVisibility(View.GONE);
        imgR5.setVisibility(View.GONE);
        imgR6.setVisibility(View.GONE);
        imgR7.setVisibility(View.GONE);
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {

    }
}
