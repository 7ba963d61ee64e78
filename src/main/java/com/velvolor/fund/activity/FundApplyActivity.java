/*
 * Shows a list of aid plans loaded from the server and opens a submission screen for the plan the
 * user taps. initData sends a PUT request through the shared DataInterface singleton and then
 * registers a listener for replies. When a reply named "AidPlan" arrives, it is parsed with Gson
 * and handed to one adapter, which is created on the first reply and refreshed on later ones. A
 * click listener then passes the tapped item's name, processId and id, plus type 1, to
 * FundApplyCommitActivity.
 */
package com.velvolor.fund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.AdApplyListBean;
import com.velvolor.fund.adapter.AdApplyListAdapter;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;

import java.util.HashMap;
import java.util.Map;

public class FundApplyActivity extends BaseActivity{

    /**
     * Passed as the request tag to DataInterface.
     */
    private static final String TAG = "FundApplyActivity";
    /**
     * Null until the first "AidPlan" reply; later replies reuse it, so the RecyclerView keeps a
     * single adapter.
     */
    AdApplyListAdapter adApplyListAdapter;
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
    @BindView(top.zibin.luban.R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.rl_left_icon)
    RelativeLayout rlLeftIcon;
    @BindView(R.id.rv_student_fund_apply)
    RecyclerView rvStudentFundApply;
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.title_tv)
    TextView titleTv;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_fund_apply;
    }

    @Override
    protected void initView() {
        // titleName and leftBtnState are fields inherited from BaseActivity.
        titleName = "资助申请";
        leftBtnState = 0;

    }

    @Override
    protected void initData() {
        // The list length depends on the server reply, so the RecyclerView is not told its size is
        // fixed.
        rvStudentFundApply.setHasFixedSize(false);
        rvStudentFundApply.setLayoutManager(new LinearLayoutManager(this));

        // The request body is an empty map, which serializes to an empty JSON object.
        Map<String,String> map = new HashMap<>();
        String info = JSON.toJSONString(map);

        // "AidPlan" is the interface name that the reply callback below matches on.
        DataInterface.getInstance().OKHttpPut(this, TAG, "AidPlan", Comm.AidPlan,info);
        // 获取返回数据
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();

                // This listener also receives replies for other interface names, and it ignores
                // them.
                if ("AidPlan".equals(InterfaceName)){
                    LogUtil.i(InterfaceName,">>>>>>>>>>>>>>>>>>>>>");
                    // Declared final so the click listener can index the same parsed list by the
                    // clicked position.
                    final AdApplyListBean adApplyListBean = gson.fromJson(res, AdApplyListBean.class);




                    if (adApplyListAdapter == null) {
                        adApplyListAdapter = new AdApplyListAdapter(R.layout.item_teacher_post_examiner_list, adApplyListBean.getData());
                        rvStudentFundApply.setAdapter(adApplyListAdapter);
                    }else {
                        // Refreshes the existing adapter with the new list instead of building a
                        // new adapter.
                        adApplyListAdapter.OnDataNoChanger(adApplyListBean.getData());
                    }

                    // Set again on every reply, replacing the earlier listener, so clicks read
                    // from the most recently parsed list.
                    adApplyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent i = new Intent(FundApplyActivity.this,FundApplyCommitActivity.class);
                            i.putExtra("name",adApplyListBean.getData().get(position).getName());
                            // processId and id are joined with "" so they travel as String extras,
                            // while type is sent as an int.
                            i.putExtra("processId",adApplyListBean.getData().get(position).getProcessId() + "");
                            i.putExtra("id",adApplyListBean.getData().get(position).getId() + "");
                            i.putExtra("type", 1 );
                            FundApplyActivity.this.startActivity(i);
                        }
                    });
                }
            }
        });
    }
}
