/*
 * Shows one level of a check-in statistics drill-down, either departments, classes or building
 * floors, as rows of BaseParTools. initBaseView picks the level from the intent extras and sends
 * one PUT request labelled with a Chinese interface name. OnResultData matches the same label to
 * map the parsed reply into rows and wire row clicks to the next screen. The callbacks in this
 * package fill or chain requests through the static accessors at the end. bdType steers both the
 * request filter flag and which list of the reply is read.
 */
package com.velvolor.welcome.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.rsgl.RSGLBean;
import com.velvolor.tools.BaseDataActivity;
import com.velvolor.tools.BaseParShowAdapter;
import com.velvolor.tools.BaseParTools;
import com.velvolor.tools.BaseQuickAdapter2.BaseQuickAdapter2;
import com.velvolor.utils.Comm;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.welcome.teacher.bean.XBListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MajorWelcomeActivity extends BaseDataActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.searchview)
    SearchView mSearchView;

    @BindView(R.id.rl_data)
    RelativeLayout rl_data;

    /**
     * RSGLBean rows that FloorListCallback fills and that both it and MajorDetailCallback clear
     * through getList.
     */
    private List<RSGLBean> list = new ArrayList<>();

    /**
     * Created in initBaseView before any request is sent, because OnResultData and
     * GradeListCallback add rows to it.
     */
    BaseParTools baseParTools;

    /**
     * orgId, orgName, linkId and bdType come from the intent; an empty orgId selects the
     * department level.
     */
    private String gradeId,orgId,orgName,linkId,bdType,classId;
    private String objTypeText; //选择迎报到对象的类型
    /**
     * The package callbacks cancel this dialog on both error and response.
     */
    CustomProgressDialog dialog;


    @Override
    protected int setBaseLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_class_name_punish;
    }

    @Override
    protected Activity activity() {
        return this;
    }

    @Override
    protected String getTAG() {
        return "MajorWelcomeActivity，本环节报到统计下穿列表2";
    }

    @Override
    protected void initBaseView() {

        mCurrentCounter = 1;
        leftBtnState = 0;

        // getExtras().getString and getStringExtra read the same extras bundle, so orgId and
        // linkId are fetched the same way.
        orgId = getIntent().getExtras().getString("orgId");
        orgName = getIntent().getExtras().getString("orgName");
        linkId = getIntent().getStringExtra("linkId");
        bdType = getIntent().getStringExtra("bdType");
        objTypeText = getIntent().getStringExtra("objTypeText");

        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        baseParTools = new BaseParTools(mActivity);
        baseParTools.initBaseParTools(recyclerview);

        // For example, no orgId lists departments under the title 专业列表; orgId with objTypeText 宿舍
        // lists floors of that building; any other orgId lists classes under it.
        if(TextUtils.isEmpty(orgId)){
            titleName ="专业列表";
            getDepartData();
        }else{
            titleName = orgName;
            if(objTypeText.equals("宿舍")){
                getFloorData();
            }else{
                getProData(orgId);
            }
        }

    }

    @Override
    protected void initBaseEvent() {

    }


    private void getDepartData() {
        Map<String, Object> map = new HashMap<>();
        // Exactly one filter flag is added per known bdType: 应报到 sends qb=2, 已报到 ybd=1 and 未报到
        // wbd=0. Any other value sends no flag, and OnResultData then picks no list and shows the
        // empty view.
        if (bdType.equals("应报到")){
            map.put("qb","2");
        }
        if (bdType.equals("已报到")){
            map.put("ybd","1");
        }
        if (bdType.equals("未报到")){
            map.put("wbd","0");
        }
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        map.put("reportLinkId",getIntent().getExtras().getString("linkId"));
        // The label 选择院系 is what OnResultData matches to read department names, counts and ids.
        OKHttpPut(mActivity, TAG, "选择院系", Comm.GetDeptReportList, JSON.toJSONString(map));
    }

    /**
     * Same filter and user fields as getDepartData plus departmentId; MajorDetailCallback reaches
     * it through the static getProData.
     */
    private void getProData(String id) {
        Map<String, Object> map = new HashMap<>();
        if (bdType.equals("应报到")){
            map.put("qb","2");
        }
        if (bdType.equals("已报到")){
            map.put("ybd","1");
        }
        if (bdType.equals("未报到")){
            map.put("wbd","0");
        }
        map.put("departmentId", id);
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        map.put("reportLinkId", getIntent().getExtras().getString("linkId"));
        OKHttpPut(mActivity, TAG, "查询班级", Comm.GetClaReportList, JSON.toJSONString(map));
    }

    private void getFloorData() {
        Map<String, Object> map = new HashMap<>();
        if (bdType.equals("应报到")){
            map.put("qb","2");
        }
        if (bdType.equals("已报到")){
            map.put("ybd","1");
        }
        if (bdType.equals("未报到")){
            map.put("wbd","0");
        }
        // orgId is sent as buildingId, so on the floor level the incoming org is a building.
        map.put("buildingId", orgId);
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        map.put("reportLinkId", getIntent().getExtras().getString("linkId"));
        OKHttpPut(mActivity, TAG, "获取楼层", Comm.GetFloorReportList, JSON.toJSONString(map));
    }

    @Override
    public void OnResultData(final String InterfaceName, String res) {
        Gson gson = new Gson();
        // Replies under any other label are ignored here.
        if ("选择院系".equals(InterfaceName) || "选择建筑物".equals(InterfaceName) || "查询班级".equals(InterfaceName)|| "获取楼层".equals(InterfaceName)) {
            try {
                XBListBean dataBean = gson.fromJson(res, XBListBean.class);
                List<XBListBean.DataBean.YbddataBean> list = new ArrayList<>();
                if (bdType.equals("应报到")){
                    // qbdata, ybddata and wbddata are chosen by the same bdType values that set
                    // qb, ybd and wbd in the request.
                    list = dataBean.getData().getQbdata();
                }
                if (bdType.equals("已报到")){
                    list = dataBean.getData().getYbddata();
                }
                if (bdType.equals("未报到")){
                    list = dataBean.getData().getWbddata();
                }
                for (int i = 0; i < list.size(); i++) {
                    if(InterfaceName.equals("选择院系")){
                        // The "" concatenation turns each value into text, so a department count
                        // of 12 becomes the second field "12".
                        BaseParBean item = new BaseParBean("" + list.get(i).getDeptName(), ""+ list.get(i).getDeptNum(), "", 0, 0, 0, 0, 0, 0);
                        item.setId(list.get(i).getDeptId());
                        baseParTools.addItem(item);
                    }else if(InterfaceName.equals("选择建筑物")){
                        BaseParBean item = new BaseParBean("" + list.get(i).getBuildName(), ""+ list.get(i).getBuildNum(), "", 0, 0, 0, 0, 0, 0);
                        item.setId(list.get(i).getBuildId());
                        baseParTools.addItem(item);
                    }else if(InterfaceName.equals("查询班级")){
                        BaseParBean item = new BaseParBean("" + list.get(i).getClaName(), ""+ list.get(i).getClaNum(), "", 0, 0, 0, 0, 0, 0);
                        item.setId(list.get(i).getClaId());
                        baseParTools.addItem(item);
                    }else if(InterfaceName.equals("获取楼层")){
                        BaseParBean item = new BaseParBean("" + list.get(i).getFloorName(), ""+ list.get(i).getFloorNum(), "", 0, 0, 0, 0, 0, 0);
                        item.setId(list.get(i).getFloorId());
                        baseParTools.addItem(item);
                    }
                }
                // An empty list shows rl_data; a non-empty list leaves visibility as it was.
                if (list.size() == 0) {
                    rl_data.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }

                // The listener reads the clicked row back from the adapter data by position, so
                // its id and title match what was added above.
                baseParTools.getAdapter().setOnUIItemClickListener(new BaseParShowAdapter.OnUIItemClickListener() {
                    @Override
                    public void onUIItemClick(BaseQuickAdapter2 adapter, View view, int position, String title) {
                        Intent i = null;
                        // Class rows open StuListWelcomeActivity with className and classId added;
                        // department and floor rows open ClassWelcomeActivity.
                        if(InterfaceName.equals("查询班级")){
                            i = new Intent(mActivity, StuListWelcomeActivity.class);
                            i.putExtra("className",((BaseParBean) baseParTools.getAdapter().getData().get(position)).getTitle());
                            i.putExtra("classId",((BaseParBean) baseParTools.getAdapter().getData().get(position)).getId());
                        }else{
                            i = new Intent(mActivity, ClassWelcomeActivity.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("linkId",linkId);
                        bundle.putString("bdType",bdType);
                        // proId and proName carry the clicked row's id and title at any level, for
                        // example a floor's id when opened from the floor list.
                        bundle.putString("proId",((BaseParBean) baseParTools.getAdapter().getData().get(position)).getId());
                        bundle.putString("proName",((BaseParBean) baseParTools.getAdapter().getData().get(position)).getTitle());
                        bundle.putString("objTypeText", objTypeText);//迎报到对象的类型
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                });

            } catch (Exception e) {
                // A Gson parse failure, or an exception such as getData() returning null, shows
                // the empty view.
                rl_data.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    // Access for the request callbacks of this package
    static List<RSGLBean> getList(MajorWelcomeActivity activity) {
        return activity.list;
    }

    /**
     * FloorListCallback notifies this adapter after filling the list.
     */
    static BaseParShowAdapter getAdapter(MajorWelcomeActivity activity) {
        return activity.baseParTools.getAdapter();
    }

    /**
     * Lets MajorDetailCallback start the class query without access to the private method.
     */
    static void getProData(MajorWelcomeActivity activity, String id) {
        activity.getProData(id);
    }

    /**
     * Only stores the name; titleName, which initBaseView already set, is not changed here.
     */
    static void setOrgName(MajorWelcomeActivity activity, String orgName) {
        activity.orgName = orgName;
    }
}
