/*
 * Teacher attendance screen. Two buttons open one shared confirmation popup, titled for sign-in or
 * sign-out; it dims the host window and on confirm starts TeaEWMctivity. Seven count rows each
 * open NumListActivity with their own title. The popup and its title and message views are built
 * once in initView and reused by both buttons, so the listeners set in initData depend on that
 * setup having run. The popup's dismiss listener restores the window to full opacity, so every way
 * of closing the popup undoes the dimming.
 */
package com.velvolor.teaKQ;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvolor.School_GSXY.R;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.CustomProgressDialog;

public class FragmentKQ extends BaseFragment {
    @BindView(R.id.btn_into)
    TextView btn_into;
    @BindView(R.id.btn_out)
    TextView btn_out;
    @BindView(R.id.tv_coursename)
    TextView tv_coursename;
    @BindView(R.id.tv_classroom)
    TextView tv_classroom;
    @BindView(R.id.tv_classname)
    TextView tv_classname;
    @BindView(R.id.re_stunum)
    RelativeLayout re_stunum;
    @BindView(R.id.tv_stunum)
    TextView tv_stunum;
    @BindView(R.id.re_leavenum)
    RelativeLayout re_leavenum;
    @BindView(R.id.tv_leavenum)
    TextView tv_leavenum;
    @BindView(R.id.re_intonum)
    RelativeLayout re_intonum;
    @BindView(R.id.tv_intonum)
    TextView tv_intonum;
    @BindView(R.id.re_unintonum)
    RelativeLayout re_unintonum;
    @BindView(R.id.tv_unintonum)
    TextView tv_unintonum;
    @BindView(R.id.tv_latenum)
    TextView tv_latenum;
    @BindView(R.id.re_latenum)
    RelativeLayout re_latenum;
    @BindView(R.id.re_outnum)
    RelativeLayout re_outnum;
    @BindView(R.id.tv_outnum)
    TextView tv_outnum;
    @BindView(R.id.tv_unoutnum)
    TextView tv_unoutnum;
    @BindView(R.id.re_unoutnum)
    RelativeLayout re_unoutnum;

    private PopupWindow popupWindowmore;
    CustomProgressDialog dialog;
    private View view_pop;
    /**
     * Filled on each button press before the popup is shown; built from view_pop, so it is null
     * until ininpopuwindowmore runs.
     */
    private TextView tv_title;
    private TextView text;
    @Override
    protected int setLayoutContent() {
        return R.layout.fragment_teakq;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        dialog = new CustomProgressDialog(getActivity(), "", R.drawable.frame);
        leftBtnState = 2;
        // Must stay in initView: the button listeners write to tv_title and text and show
        // popupWindowmore, all of which are created here.
        ininpopuwindowmore();
    }


    @Override
    protected void initData() {
        super.initData();
        // 签到
        btn_into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dim first, then show; the dismiss listener restores alpha 1, so cancel, Back and
                // confirm all brighten the window again.
                backgroundAlpha(0.6f);
                text.setText("您将发起本次课程的签退环节，请让学生打开app点击上课签到应用进行扫码签到!");
                tv_title.setText("签到");
                popupWindowmore.showAtLocation(view_pop, Gravity.CENTER, 0, 0);
            }
        });
        // 签退
        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(0.6f);
                text.setText("您将发起本次课程的签退环节，请让学生打开app点击上课签到应用进行扫码签到!");
                tv_title.setText("签退");
                popupWindowmore.showAtLocation(view_pop, Gravity.CENTER, 0, 0);
            }
        });
    }

    protected void ininpopuwindowmore() {
        // Inflated with a null parent, so the layout params of pop_teakq's root are ignored and
        // the popup is sized by the WRAP_CONTENT values below.
        view_pop = getActivity().getLayoutInflater().inflate(R.layout.pop_teakq, null);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        popupWindowmore = new PopupWindow(view_pop, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Taps outside the popup do not close it, so only cancel, confirm or Back end the dimmed
        // state.
        popupWindowmore.setOutsideTouchable(false);
        popupWindowmore.setTouchable(true);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindowmore.setFocusable(true);
        // Attached before any showAtLocation call, so every dismissal restores the window alpha.
        popupWindowmore.setOnDismissListener(new popmoreonDismissListener());
        TextView btn_cancel = (TextView) view_pop.findViewById(R.id.btn_cancel);
        TextView btn_commit = (TextView) view_pop.findViewById(R.id.btn_commit);
        tv_title = (TextView) view_pop.findViewById(R.id.title);
        text = (TextView) view_pop.findViewById(R.id.text);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowmore.dismiss();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss below also fires popmoreonDismissListener, which sets alpha 1 again.
                startActivity(TeaEWMctivity.class);
                backgroundAlpha(1f);
                popupWindowmore.dismiss();
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not just a backdrop: 0.6 makes it 60%
        // opaque, while the popup sits in its own window at full opacity.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    // popwindow实现背景变化暗到明的变化效果dismisslistener差类
    public class popmoreonDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * Each count row maps to the Chinese label sent as the next screen's title; tapping
     * re_latenum, for example, opens NumListActivity titled 迟到人数 (late count).
     */
    @OnClick({R.id.re_stunum, R.id.re_leavenum, R.id.re_intonum, R.id.re_unintonum, R.id.re_latenum, R.id.re_outnum, R.id.re_unoutnum})
    void click(View view) {
        switch (view.getId()) {
            case R.id.re_stunum:  //上课人数
                activityJump("上课人数");
                break;
            case R.id.re_leavenum://请假人数
                activityJump("请假人数");
                break;
            case R.id.re_intonum://已签到人数
                activityJump("已签到人数");
                break;
            case R.id.re_unintonum://未签到人数
                activityJump("未签到人数");
                break;
            case R.id.re_latenum://迟到人数
                activityJump("迟到人数");
                break;
            case R.id.re_outnum://已签退人数
                activityJump("已签退人数");
                break;
            case R.id.re_unoutnum://未签退人数
                activityJump("未签退人数");
                break;
            default:
                break;
        }
    }

    /**
     * Passes the label under the key "title", which the receiving activity has to read with that
     * same key.
     */
    private void activityJump(String value) {
        Bundle bundle =new Bundle();
        bundle.putString("title",value);
        startActivity(NumListActivity.class,bundle);
    }
}
