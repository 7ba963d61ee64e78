/*
 * Shows today's duty roster. A PUT request with an empty JSON body fetches the roster, and the
 * response comes back through the DataInterface listener under the label "TodayZhiBan". The first
 * roster entry then fills five name and phone rows, grouped under a leader heading and two campus
 * headings. Tapping a phone row takes the same number from the stored bean and asks in a dialog
 * whether to call it. The call dials directly when CALL_PHONE is granted; otherwise it opens the
 * dialer and requests the permission. The parsed bean is the state shared between the response
 * handler and the click handler.
 */
package com.velvolor.duty.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.DutyTodayBean;
import com.velvolor.duty.adapter.DutyTodayAdapter;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements DataInterface.DataBase so the shared DataInterface can hand this activity its network
 * responses by label.
 */
public class DutyTodayActivity extends BaseActivity implements DataInterface.DataBase {


    private static final String TAG = "DutyTodayActivity";
    @BindView(R.id.left_btn)
    RelativeLayout leftBtn;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_tv)
    TextView leftTv;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.right_btn)
    RelativeLayout rightBtn;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.tv_duty_type1)
    TextView tvDutyType1;
    @BindView(R.id.tv_duty_child_type1)
    TextView tvDutyChildType1;
    @BindView(R.id.tv_duty_child_name1)
    TextView tvDutyChildName1;
    @BindView(R.id.tv_duty_child_mobile1)
    TextView tvDutyChildMobile1;
    @BindView(R.id.tv_duty_type2)
    TextView tvDutyType2;
    @BindView(R.id.tv_duty_child_type2)
    TextView tvDutyChildType2;
    @BindView(R.id.tv_duty_child_name2)
    TextView tvDutyChildName2;
    @BindView(R.id.tv_duty_child_mobile2)
    TextView tvDutyChildMobile2;

    /**
     * Parsed roster from the last response that Gson could read. It stays null until then, and
     * onViewClicked returns early while it is null or has no entries.
     */
    DutyTodayBean dutyTodayBean;
    @BindView(R.id.tv_duty_child_type3)
    TextView tvDutyChildType3;
    @BindView(R.id.tv_duty_child_name3)
    TextView tvDutyChildName3;
    @BindView(R.id.tv_duty_child_mobile3)
    TextView tvDutyChildMobile3;
    DutyTodayAdapter dutyTodayAdapter;
    /**
     * Latest call-confirmation dialog. Each toPhone call replaces it, and the dialog's buttons
     * dismiss whatever it holds at that moment.
     */
    AlertDialog noticeDialog;
    @BindView(R.id.tv_duty_type3)
    TextView tvDutyType3;
    @BindView(R.id.tv_duty_child_type4)
    TextView tvDutyChildType4;
    @BindView(R.id.tv_duty_child_name4)
    TextView tvDutyChildName4;
    @BindView(R.id.tv_duty_child_mobile4)
    TextView tvDutyChildMobile4;
    @BindView(R.id.tv_duty_child_type5)
    TextView tvDutyChildType5;
    @BindView(R.id.tv_duty_child_name5)
    TextView tvDutyChildName5;
    @BindView(R.id.tv_duty_child_mobile5)
    TextView tvDutyChildMobile5;

    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.activity_duty_today;
    }

    @Override
    protected void initView() {
        // Title text meaning "today's duty"; titleName and leftBtnState are fields inherited from
        // BaseActivity.
        titleName = "今日值班";
        leftBtnState = 0;
    }

    @Override
    protected void initData() {
        // The map stays empty, so the request body sent is the JSON text {}.
        Map<String, String> params = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(params));
        // The header value is read from SPUserInfo on every request, and the connect timeout is 10
        // * 1000 = 10000 ms. The label "TodayZhiBan" given to the callback is the string
        // onToRightFragment matches, so the two must change together.
        OkHttpUtils
                .put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(this).get__vt_param__())
                .url(Comm.TodayZhiBan)
                .requestBody(body)
                .build()
                .connTimeOut(10 * 1000)
                .execute(DataInterface.getInstance().initStringCallback(this, TAG, "TodayZhiBan"));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registers this activity with DataInterface so that responses reach onToRightFragment.
        DataInterface.getInstance().setOnDataBaseListener(this);
    }

    @Override
    public void onToRightFragment(String InterfaceName, String res) {
        // Responses with any other label are ignored.
        if ("TodayZhiBan".equals(InterfaceName)) {
            Gson gson = new Gson();
            try {
                // The bean is stored before any row is filled. So even if filling fails below,
                // onViewClicked works on this data and applies its own empty check.
                dutyTodayBean = gson.fromJson(res, DutyTodayBean.class);
                // Section headings: leader, Wusu campus and Wenhua campus. They are set before the
                // data is read, so they show even if the lookups below throw.
                tvDutyType1.setText("领导");
                tvDutyType2.setText("武宿校区");
                tvDutyType3.setText("文华校区");
                // Only the first entry of data is used. If data is null or empty, this get(0)
                // throws, the catch logs it, and the name, phone and role rows keep their previous
                // text.
                tvDutyChildName1.setText(dutyTodayBean.getData().get(0).getDutyLeaderName());
                tvDutyChildMobile1.setText(dutyTodayBean.getData().get(0).getLeaderPhone());
                // The leader row has no role label. Rows 2 and 3 are the Wusu group leader and
                // member, and rows 4 and 5 are the Wenhua ones.
                tvDutyChildType1.setText("");
                tvDutyChildName2.setText(dutyTodayBean.getData().get(0).getWusuHeadmanName());
                tvDutyChildMobile2.setText(dutyTodayBean.getData().get(0).getWusuheadmanPhone());
                tvDutyChildType2.setText("组长");
                tvDutyChildName3.setText(dutyTodayBean.getData().get(0).getWusuMemberName());
                tvDutyChildMobile3.setText(dutyTodayBean.getData().get(0).getWusumemberPhone());
                tvDutyChildType3.setText("组员");

                tvDutyChildName4.setText(dutyTodayBean.getData().get(0).getWenhuaHeadmanName());
                tvDutyChildMobile4.setText(dutyTodayBean.getData().get(0).getWenhuaheadmanPhone());
                tvDutyChildType4.setText("组长");
                tvDutyChildName5.setText(dutyTodayBean.getData().get(0).getWenhuaMemberName());
                tvDutyChildMobile5.setText(dutyTodayBean.getData().get(0).getWenhuamenberPhone());
                tvDutyChildType5.setText("组员");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate because it searches the window's views, which must
        // already be in place. Any required view that is missing makes bind throw.
        ButterKnife.bind(this);
    }

    /**
     * Handles taps on the five phone rows. Each case reads the same getter that filled its row, so
     * the row shown and the number dialed stay matched.
     */
    @OnClick({R.id.tv_duty_child_mobile1, R.id.tv_duty_child_mobile2, R.id.tv_duty_child_mobile3, R.id.tv_duty_child_mobile4, R.id.tv_duty_child_mobile5})
    public void onViewClicked(View view) {
        // There is nothing to dial before a response has been parsed, or when the response has no
        // entries.
        if (dutyTodayBean == null || dutyTodayBean.getData() == null || dutyTodayBean.getData().isEmpty()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_duty_child_mobile1:
                toPhone(dutyTodayBean.getData().get(0).getLeaderPhone());
                break;
            case R.id.tv_duty_child_mobile2:
                toPhone(dutyTodayBean.getData().get(0).getWusuheadmanPhone());
                break;
            case R.id.tv_duty_child_mobile3:
                toPhone(dutyTodayBean.getData().get(0).getWusumemberPhone());
                break;
            case R.id.tv_duty_child_mobile4:
                toPhone(dutyTodayBean.getData().get(0).getWenhuaheadmanPhone());
                break;
            case R.id.tv_duty_child_mobile5:
                toPhone(dutyTodayBean.getData().get(0).getWenhuamenberPhone());
                break;
        }
    }
    /**
     * Asks for confirmation before calling. tel is final so the anonymous button listeners can
     * read it.
     */
    private void toPhone(final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("是否拨打电话");
        builder.setMessage(tel);
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Code 1 selects the path that may call directly. Concatenating with "" turns a
                // null number into the text "null".
                to_call_phone("" + tel, 1);
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }
            }
        });
        // The dialog is stored before it is shown, so both button handlers can dismiss it through
        // the field.
        noticeDialog = builder.create();
        noticeDialog.show();
    }

    /**
     * With code 1 it calls directly when CALL_PHONE is granted. Otherwise it opens the dialer with
     * the number and, on API 23 and later, requests the permission with request code 111; a grant
     * only affects later calls. Any other code just opens the dialer.
     */
    private void to_call_phone(String tel, int code) {
        if (code == 1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // ACTION_CALL starts the call with no further user step, which is why it is
                // reached only after the permission check passes.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                startActivity(intent);
            } else {
                //跳转到拨号界面，同时传递电话号码
                Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                startActivity(dialIntent);
                // Runtime permission requests exist only from API 23; earlier versions grant
                // CALL_PHONE at install time.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                }
            }
        } else {
            //跳转到拨号界面，同时传递电话号码
            Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
            startActivity(dialIntent);
        }
    }
}
