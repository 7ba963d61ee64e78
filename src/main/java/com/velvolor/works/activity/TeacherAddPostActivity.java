/*
 * Collects a new post's fields and sends them as one JSON map to Comm.UpdatePostInfo. initData
 * registers one answer listener on the DataInterface singleton and fires four lookups whose
 * answers fill the picker lists. initEvent wires five rows to showSelect with those lists; each
 * pick writes a label into its TextView and a code or id into a matching String field, which
 * commit then reads along with the edit texts. A picker opened before its lookup answers shows an
 * empty list. The shared selectDialog field lets every row listener close the dialog that
 * showSelect opened last.
 */
package com.velvolor.works.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.PostSelectObjectBean;
import com.velvolor.bean.PostSelectPriceTypeBean;
import com.velvolor.bean.PostSelectTypeBean;
import com.velvolor.bean.SelectDataBean;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.Comm;
import com.velvolor.utils.ToastUtil;
import com.velvolor.works.adapter.TeacherAddPostObjectAdapter;
import com.velvolor.works.adapter.TeacherAddPostPriceTypeAdapter;
import com.velvolor.works.adapter.TeacherAddPostSelectMoreItemAdapter;
import com.velvolor.works.adapter.TeacherAddPostSexAdapter;
import com.velvolor.works.adapter.TeacherAddPostTypeAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加岗位：a post form. 岗位类型, 招聘对象 and 薪酬类型 are picked from the dictionary (Comm.All, types postType,
 * postObj, salaryType),
 * 性别要求 from fixed entries and 招聘年级 from Comm.QueryGrade, each in a list dialog with its
 * adapter; 提交 saves the post with Comm.UpdatePostInfo.
 */
public class TeacherAddPostActivity extends BaseActivity {

    /**
     * TAG is the second argument of every OKHttpPut call here; the answer listener branches on the
     * names passed as the third argument instead.
     */
    private static final String TAG = "TeacherAddPostActivity";
    EditText etPostName;
    EditText etSalaryNum;
    EditText etFillNum;
    EditText etWorkAdd;
    EditText etWorkIntro;
    TextView tvPostType;
    TextView tvPostObj;
    TextView tvSalaryType;
    TextView tvSex;
    TextView tvGrade;
    TextView tvCommit;

    /**
     * The three dictionary lists are replaced wholesale by each answer, so an adapter built
     * earlier keeps the old list; gradeList is instead cleared and refilled in place.
     */
    List<PostSelectTypeBean.DataBean> typeList = new ArrayList<>();
    List<PostSelectObjectBean.DataBean> objectList = new ArrayList<>();
    List<PostSelectPriceTypeBean.DataBean> priceTypeList = new ArrayList<>();
    List<SelectDataBean> sexList = new ArrayList<>();
    List<SelectDataBean> gradeList = new ArrayList<>();

    /**
     * Codes chosen in the pickers, with "" meaning nothing picked yet; commit rejects "" for
     * postType, postObj and salaryType but sends it as is for sex and gradeId.
     */
    String postType = "";
    String postObj = "";
    String salaryType = "";
    String sex = "";
    String gradeId = "";

    /**
     * Each row listener dismisses whatever dialog this holds, which is the one showSelect created
     * most recently.
     */
    AlertDialog selectDialog;

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_teacher_add_post;
    }

    @Override
    protected void initView() {
        titleName = "添加岗位";
        leftBtnState = 0;
        etPostName = (EditText) findViewById(R.id.et_post_name);
        etSalaryNum = (EditText) findViewById(R.id.et_salary_num);
        etFillNum = (EditText) findViewById(R.id.et_fill_num);
        etWorkAdd = (EditText) findViewById(R.id.et_work_add);
        etWorkIntro = (EditText) findViewById(R.id.et_work_intro);
        tvPostType = (TextView) findViewById(R.id.tv_post_type);
        tvPostObj = (TextView) findViewById(R.id.tv_post_obj);
        tvSalaryType = (TextView) findViewById(R.id.tv_salary_type);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvGrade = (TextView) findViewById(R.id.tv_grade);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        // Fixed sex choices, name then id: picking 男 sets tvSex to 男 and sex to "1", while 不限
        // sends "0".
        sexList.add(new SelectDataBean("不限", "0"));
        sexList.add(new SelectDataBean("男", "1"));
        sexList.add(new SelectDataBean("女", "2"));
    }

    @Override
    protected void initData() {
        // Each branch below matches a name this class passes as the third argument of OKHttpPut;
        // for example getDic("岗位类型", ...) is answered into typeList.
        DataInterface.getInstance().setOnDataBaseListener(new DataInterface.DataBase() {
            @Override
            public void onToRightFragment(String InterfaceName, String res) {
                Gson gson = new Gson();
                try {
                    // If res is not a JSON object this throws before any branch runs, so no list
                    // changes and a 添加岗位 answer does not close the screen; data is used only by
                    // the 年级 branch, since the dictionary answers go through Gson into their
                    // beans.
                    JSONArray data = new JSONObject(res).optJSONArray("data");
                    if ("岗位类型".equals(InterfaceName)) {
                        typeList = gson.fromJson(res, PostSelectTypeBean.class).getData();
                    } else if ("招聘对象".equals(InterfaceName)) {
                        objectList = gson.fromJson(res, PostSelectObjectBean.class).getData();
                    } else if ("薪酬类型".equals(InterfaceName)) {
                        priceTypeList = gson.fromJson(res, PostSelectPriceTypeBean.class).getData();
                    } else if ("年级".equals(InterfaceName) && data != null) {
                        // Clearing first keeps a repeated grade answer from doubling the rows;
                        // each row takes name as its label and id as its value, and optString
                        // yields "" for a missing key.
                        gradeList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            gradeList.add(new SelectDataBean(data.optJSONObject(i).optString("name"), data.optJSONObject(i).optString("id")));
                        }
                    } else if ("添加岗位".equals(InterfaceName)) {
                        // Any parsable answer under 添加岗位 counts as success: the toast shows and
                        // the screen closes without any field of res being checked.
                        ToastUtil.showShort(TeacherAddPostActivity.this, "提交成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // The dictionary type of each item is the post's own field name (postType, postObj, salaryType),
        // whose label the post lists read back as postTypeText, postObjText and salaryTypeText.
        getDic("岗位类型", "postType");
        getDic("招聘对象", "postObj");
        getDic("薪酬类型", "salaryType");
        // The grade request carries an empty map, which fastjson writes as "{}".
        DataInterface.getInstance().OKHttpPut(this, TAG, "年级", Comm.QueryGrade, JSON.toJSONString(new HashMap<String, Object>()));
    }

    /**
     * Asks Comm.AllJSON for one dictionary: name becomes the answer's branch key, type the
     * dictionary type, and levelType is always "1", e.g. a body of
     * {"type":"postType","levelType":"1"}, where the key order follows the HashMap.
     */
    private void getDic(String name, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("levelType", "1");
        DataInterface.getInstance().OKHttpPut(this, TAG, name, Comm.All, JSON.toJSONString(map));
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.lin_post_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is built on each click from typeList as it stands, so a dictionary
                // answer that arrives later shows the next time the row is tapped.
                showSelect("岗位类型", new TeacherAddPostTypeAdapter(R.layout.item_teacher_select_post_type, typeList), new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvPostType.setText(typeList.get(position).getCodeText());
                        postType = typeList.get(position).getCode();
                        selectDialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.lin_post_obj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelect("招聘对象", new TeacherAddPostObjectAdapter(R.layout.item_teacher_select_post_type, objectList), new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvPostObj.setText(objectList.get(position).getCodeText());
                        postObj = objectList.get(position).getCode();
                        selectDialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.lin_salary_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelect("薪酬类型", new TeacherAddPostPriceTypeAdapter(R.layout.item_teacher_select_post_type, priceTypeList), new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvSalaryType.setText(priceTypeList.get(position).getCodeText());
                        salaryType = priceTypeList.get(position).getCode();
                        selectDialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.lin_sex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelect("性别要求", new TeacherAddPostSexAdapter(R.layout.item_teacher_select_post_type, sexList), new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvSex.setText(sexList.get(position).getName());
                        sex = sexList.get(position).getId();
                        selectDialog.dismiss();
                    }
                });
            }
        });
        findViewById(R.id.lin_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grade picker uses its own row layout and adapter, but a tap still picks a
                // single grade and overwrites any earlier choice.
                showSelect("招聘年级", new TeacherAddPostSelectMoreItemAdapter(R.layout.item_select_post_more, gradeList), new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tvGrade.setText(gradeList.get(position).getName());
                        gradeId = gradeList.get(position).getId();
                        selectDialog.dismiss();
                    }
                });
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /** Shows the list of one adapter in a dialog; the row listener decides what a pick does. */
    private void showSelect(String title, BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener listener) {
        // A new RecyclerView and dialog are built on every call, and the new dialog replaces
        // selectDialog, so row listeners always dismiss the dialog that is showing.
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
        selectDialog = new AlertDialog.Builder(this).setTitle(title).setView(rv).create();
        selectDialog.show();
    }

    private void commit() {
        // Only the name and the three dictionary codes are required. Example: the name is filled
        // but no salary type is picked, so the toast 请填写完善信息 shows and nothing is sent. Salary,
        // fill count, address and introduction go out as typed, possibly empty.
        String postName = etPostName.getText().toString();
        if ("".equals(postName) || "".equals(postType) || "".equals(postObj) || "".equals(salaryType)) {
            ToastUtil.showShort(this, "请填写完善信息");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("postName", postName);
        map.put("postType", postType);
        map.put("postObj", postObj);
        map.put("salaryType", salaryType);
        map.put("salaryNum", etSalaryNum.getText().toString());
        map.put("sex", sex);
        map.put("gradeId", gradeId);
        map.put("fillNum", etFillNum.getText().toString());
        map.put("workAdd", etWorkAdd.getText().toString());
        map.put("workIntro", etWorkIntro.getText().toString());
        // Sent under the name 添加岗位, whose answer the listener turns into the success toast and
        // finish().
        DataInterface.getInstance().OKHttpPut(this, TAG, "添加岗位", Comm.UpdatePostInfo, JSON.toJSONString(map));
    }
}
