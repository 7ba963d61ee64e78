/*
 * Shows a teacher either a list of dormitory buildings or a list of departments, each with a
 * report count, filtered by registration status. initBaseView reads linkId, bdType and objTypeText
 * from the intent and sends one PUT request. The request is tagged "选择建筑物" or "选择院系", and
 * OnResultData uses that tag to tell the two result types apart. The result is parsed with Gson,
 * the sub-list matching bdType is added to baseParTools, and tapping a row opens
 * MajorWelcomeActivity with the chosen organisation's id and name.
 */
package com.velvolor.welcome.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.rsgl.RSGLBean;
import com.velvolor.rsgl.SearchStuActivity;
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

/**
 * @DESC 学院列表或者宿舍楼列表
 */
public class DepartmentWelcomeActivity extends BaseDataActivity {

    @BindView(R.id.searchview)
    SearchView mSearchView;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    private String typeCode = "";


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
        return "DepartmentWelcomeActivity，本环节报到统计下穿列表1";
    }

    @Override
    protected void initBaseView() {
        // baseParTools owns the recycler view's adapter; rows reach it later through addItem in
        // OnResultData.
        baseParTools = new BaseParTools(mActivity);
        baseParTools.initBaseParTools(recyclerview);
        mCurrentCounter = 1;
        leftBtnState = 0;
        // The search view is hidden, yet initSearch still installs its submit listener.
        mSearchView.setVisibility(View.GONE);
        // All three extras are required: objTypeText.equals below, and bdType.equals in the
        // request builders, would throw on a missing value.
        linkId = getIntent().getStringExtra("linkId");
        bdType = getIntent().getStringExtra("bdType");
        objTypeText = getIntent().getStringExtra("objTypeText");
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initSearch();
        // Only the exact text "宿舍" selects the building list; any other value loads departments.
        if (objTypeText.equals("宿舍")) {
            titleName = "公寓楼列表";
            getBuildingData();
        } else {
            titleName = "院系列表";
            getClassData();
        }


    }

    @Override
    protected void initBaseEvent() {

    }

    /**
     * dialog, rsglBeanList, departmentAdapter, rl_data and recyclerview are package-private so the
     * list callbacks in this package can update them directly.
     */
    CustomProgressDialog dialog;
    BaseParTools baseParTools;
    private String linkId;
    private String bdType;
    private String objTypeText;
    // filled by the department / building list callbacks
    List<RSGLBean> rsglBeanList = new ArrayList<>();
    RecyclerView.Adapter departmentAdapter;

    private void initSearch() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A blank or whitespace-only query is ignored. Returning false leaves the
                // SearchView's default submit handling in place.
                if (query.trim().length() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("data", query);
                    startActivity(SearchStuActivity.class, bundle);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void getClassData() {
        Map<String, Object> map = new HashMap<>();
        // At most one status flag is added, chosen by bdType. For example, "已报到" gives {ybd:"1",
        // teaId, reportLinkId}. An unrecognised bdType sends no flag at all.
        if (bdType.equals("应报到")) {
            map.put("qb", "2");
        }
        if (bdType.equals("已报到")) {
            map.put("ybd", "1");
        }
        if (bdType.equals("未报到")) {
            map.put("wbd", "0");
        }
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        // reportLinkId is read from the intent extras again under the same "linkId" key, not from
        // the linkId field.
        map.put("reportLinkId", getIntent().getExtras().getString("linkId"));
        // The "选择院系" label passed here is what OnResultData matches to recognise this response.
        OKHttpPut(mActivity, TAG, "选择院系", Comm.GetDeptReportList, JSON.toJSONString(map));
    }

    private void getBuildingData() {
        Map<String, Object> map = new HashMap<>();
        if (bdType.equals("应报到")) {
            map.put("qb", "2");
        }
        if (bdType.equals("已报到")) {
            map.put("ybd", "1");
        }
        if (bdType.equals("未报到")) {
            map.put("wbd", "0");
        }
        map.put("teaId", SPUserInfo.getInstance(mContext).getUserId());
        map.put("reportLinkId", getIntent().getExtras().getString("linkId"));
        // The "选择建筑物" label routes this response to the building branch of OnResultData.
        OKHttpPut(mActivity, TAG, "选择建筑物", Comm.GetBuildReportList, JSON.toJSONString(map));
    }

    @Override
    public void OnResultData(String InterfaceName, String res) {
        Gson gson = new Gson();
        // Responses tagged with any other interface name are ignored.
        if ("选择院系".equals(InterfaceName) || "选择建筑物".equals(InterfaceName)) {
            try {
                // A null or malformed body makes dataBean or getData() null, or throws; the catch
                // below turns that into the empty view.
                XBListBean dataBean = gson.fromJson(res, XBListBean.class);
                // The list starts empty, so an unrecognised bdType adds no rows and falls through
                // to the empty view.
                List<XBListBean.DataBean.YbddataBean> list = new ArrayList<>();
                if (bdType.equals("应报到")) {
                    list = dataBean.getData().getQbdata();
                }
                if (bdType.equals("已报到")) {
                    list = dataBean.getData().getYbddata();
                }
                if (bdType.equals("未报到")) {
                    list = dataBean.getData().getWbddata();
                }
                for (int i = 0; i < list.size(); i++) {
                    if (InterfaceName.equals("选择院系")) {
                        // Each row's title is the department name and its second text is the
                        // count, both turned into strings by concatenation. The row id is the
                        // department id.
                        BaseParBean parBean = new BaseParBean("" + list.get(i).getDeptName(), "" + list.get(i).getDeptNum(), "", 0, 0, 0, 0, 0, 0);
                        parBean.setId(list.get(i).getDeptId());
                        baseParTools.addItem(parBean);
                    } else if (InterfaceName.equals("选择建筑物")) {
                        BaseParBean parBean = new BaseParBean("" + list.get(i).getBuildName(), "" + list.get(i).getBuildNum(), "", 0, 0, 0, 0, 0, 0);
                        parBean.setId(list.get(i).getBuildId());
                        baseParTools.addItem(parBean);
                    }
                }
                // When the chosen sub-list is empty, the empty view is shown, but the click
                // listener is still installed.
                if (list.size() == 0) {
                    rl_data.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                }
                baseParTools.getAdapter().setOnUIItemClickListener(new BaseParShowAdapter.OnUIItemClickListener() {
                    @Override
                    public void onUIItemClick(BaseQuickAdapter2 adapter, View view, int position, String title) {
                        Intent i = new Intent(mActivity, MajorWelcomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("linkId", linkId);
                        bundle.putString("bdType", bdType);
                        // position indexes the adapter's own data, so the id and title passed on
                        // belong to the tapped row.
                        bundle.putString("orgId", baseParTools.getAdapter().getData().get(position).getId());
                        bundle.putString("orgName", baseParTools.getAdapter().getData().get(position).getTitle());
                        bundle.putString("objTypeText", objTypeText);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                });
            } catch (Exception e) {
                rl_data.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

}
