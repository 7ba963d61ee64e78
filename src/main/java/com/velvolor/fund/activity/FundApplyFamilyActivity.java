/*
 * Shows and submits a student's family-situation survey for a financial aid application. On start
 * it asks the server, through DataInterface, for saved survey records of the user id passed in the
 * intent, and onToRightFragment copies the first record into the string fields, the labels and the
 * text boxes. Each answer row opens a picker screen with startActivityForResult. onActivityResult
 * then uses the request code and the echoed "type" extra to write the returned choice into both a
 * label and its matching field. The submit button copies the four free-text boxes into fields and
 * refuses to send while any required field is still empty. Otherwise it posts every field as JSON
 * and closes the screen once the server answers with code 200; launching with a "type" extra of
 * 110 instead hides submit and locks the text boxes.
 */
package com.velvolor.fund.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.velvolor.School_GSXY.R;
import com.velvolor.bean.AidSurveyListBean;
import com.velvolor.bean.ResMessage;
import com.velvolor.tools.LogUtil;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.ClearEditText;
import com.velvolor.utils.Comm;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Implements DataInterface.DataBase so the shared DataInterface instance can hand reply text back
 * through onToRightFragment; initData registers this activity as that listener before it sends the
 * first request.
 */
public class FundApplyFamilyActivity extends BaseActivity implements DataInterface.DataBase {


    /**
     * Log prefix; inside initStringCallback a parameter of the same name shadows this field, so
     * callback logs use the tag passed in there.
     */
    private static final String TAG = "FundApplyFamilyActivity";
    @BindView(R.id.tv_family_username)
    TextView tvFamilyUsername;
    @BindView(R.id.tv_family_is5bao)
    TextView tvFamilyIs5bao;
    @BindView(R.id.tv_family_is_dibao)
    TextView tvFamilyIsDibao;
    @BindView(R.id.tv_family_is_nongcundibao)
    TextView tvFamilyIsNongcundibao;
    @BindView(R.id.tv_family_is_nongcuntekun)
    TextView tvFamilyIsNongcuntekun;
    @BindView(R.id.tv_family_is_lika_tekun)
    TextView tvFamilyIsLikaTekun;
    @BindView(R.id.tv_family_is_oner)
    TextView tvFamilyIsOner;
    @BindView(R.id.tv_family_is_danqin)
    TextView tvFamilyIsDanqin;
    @BindView(R.id.tv_family_is_child)
    TextView tvFamilyIsChild;
    @BindView(R.id.tv_family_is_canji)
    TextView tvFamilyIsCanji;
    @BindView(R.id.tv_family_canji_type)
    TextView tvFamilyCanjiType;
    @BindView(R.id.tv_family_is_fm_no_laodong)
    TextView tvFamilyIsFmNoLaodong;
    @BindView(R.id.lin_family_username)
    LinearLayout linFamilyUsername;
    @BindView(R.id.lin_family_is5bao)
    LinearLayout linFamilyIs5bao;
    @BindView(R.id.lin_family_is_dibao)
    LinearLayout linFamilyIsDibao;
    @BindView(R.id.lin_family_is_nongcundibao)
    LinearLayout linFamilyIsNongcundibao;
    @BindView(R.id.lin_family_is_nongcuntekun)
    LinearLayout linFamilyIsNongcuntekun;
    @BindView(R.id.lin_family_is_likatekun)
    LinearLayout linFamilyIsLikatekun;
    @BindView(R.id.lin_family_is_oner)
    LinearLayout linFamilyIsOner;
    @BindView(R.id.lin_family_is_danqin)
    LinearLayout linFamilyIsDanqin;
    @BindView(R.id.lin_family_is_canji_child)
    LinearLayout linFamilyIsCanjiChild;
    @BindView(R.id.lin_family_is_canji)
    LinearLayout linFamilyIsCanji;
    @BindView(R.id.lin_family_is_fm_no_laodong)
    LinearLayout linFamilyIsFmNoLaodong;
    @BindView(R.id.lin_family_canji_type)
    LinearLayout linFamilyCanjiType;
    @BindView(R.id.tv_family_is_home_have_dabing)
    TextView tvFamilyIsHomeHaveDabing;
    @BindView(R.id.lin_family_is_home_have_dabing)
    LinearLayout linFamilyIsHomeHaveDabing;
    @BindView(R.id.tv_family_is_dishouru)
    TextView tvFamilyIsDishouru;
    @BindView(R.id.tv_family_is_junlie)
    TextView tvFamilyIsJunlie;
    @BindView(R.id.tv_family_shouru)
    TextView tvFamilyShouru;
    @BindView(R.id.tv_family_is_for_yiwai)
    TextView tvFamilyIsForYiwai;
    @BindView(R.id.tv_family_qianzhai)
    TextView tvFamilyQianzhai;
    @BindView(R.id.tv_family_shiyerenshu)
    TextView tvFamilyShiyerenshu;
    @BindView(R.id.tv_family_is_for_ziranzaihai)
    TextView tvFamilyIsForZiranzaihai;
    /**
     * These four boxes are not mirrored into fields as the user types; their text is copied into
     * jtqzyy, zrzhjtqkms, tfyyssjtms and qtxx only when submit is tapped.
     */
    @BindView(R.id.et_family_qianzhaiyuanyin)
    EditText etFamilyQianzhaiyuanyin;
    @BindView(R.id.et_family_ziranziahai_miaosu)
    EditText etFamilyZiranziahaiMiaosu;
    @BindView(R.id.et_family_yiwaimiaosu)
    EditText etFamilyYiwaimiaosu;
    @BindView(R.id.et_other_data)
    EditText etOtherData;
    @BindView(R.id.lin_family_is_dishouru)
    LinearLayout linFamilyIsDishouru;
    @BindView(R.id.lin_family_is_junlie)
    LinearLayout linFamilyIsJunlie;
    @BindView(R.id.lin_family_shouru)
    LinearLayout linFamilyShouru;
    @BindView(R.id.lin_family_qianzai)
    LinearLayout linFamilyQianzai;
    @BindView(R.id.lin_family_shiyerenshu)
    LinearLayout linFamilyShiyerenshu;
    @BindView(R.id.lin_family_is_for_ziranzaihai)
    LinearLayout linFamilyIsForZiranzaihai;
    @BindView(R.id.lin_family_is_for_yiwai)
    LinearLayout linFamilyIsForYiwai;
    @BindView(R.id.img_redstar1)
    ImageView imgRedstar1;
    @BindView(R.id.img_redstar2)
    ImageView imgRedstar2;
    @BindView(R.id.img_redstar3)
    ImageView imgRedstar3;
    @BindView(R.id.img_redstar)
    ImageView imgRedstar;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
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
    @BindView(R.id.searchET)
    ClearEditText searchET;
    @BindView(R.id.title_bline)
    View titleBline;
    @BindView(R.id.title_tv)
    TextView titleTv;
    /**
     * Every answer is held as a String in which "" means not answered yet; the submit check
     * compares against "", and the yes/no fields hold "1" or "0" once picked or loaded.
     */
    private String sfwbh = ""; //是否为5保户，0为否，1为是
    private String sfdb = "";//是否为低保户，0为否，1为是
    private String sfge = ""; //是否为孤儿，0为否，1为是
    private String sfdqjtzn = ""; //是否为单亲家庭子女，0为否，1为是
    private String sfcjrzn = ""; //是否为残疾人子女，0为否，1为是
    private String sfcj = "";//是否为残疾人，0为否，1为是
    private String cjlb = "";//残疾类别id
    private String cjlbText = "";//残疾类别名称
    private String sffmssldl = "";//家庭是否有父母丧失劳动力？父母一方无劳动力或父母双方无劳动力
    private String jzsfydbhz = "";//家中是否有大病患者，0为否，1为是
    private String sfjdlkdpkh = "";//是否是贫困户
    private String sfdsrjt = "";//是否是低收入家庭，0为否，1为是
    private String sfjlshyfzn = "";//是否是军烈属或优抚对象，0为否，1为是
    /**
     * jtrjnsr, jtqzje and jtcysyrs hold whatever text the edit screen returns, unparsed, and are
     * sent to the server as that same text.
     */
    private String jtrjnsr = "";//家庭人均收入,取值类
    private String jtsfzstrywsj = "";//家庭是否遭受突发意外事件，0为否，1为是
    private String jtqzje = "";//家庭欠债，取值类
    private String jtcysyrs = "";//家庭成员失业人数，取值类
    private String jtsfzszrzh = "";//是否自然灾害，0为否，1为是
    private String sfncdbh = "";//是否有农村低保户，0为否，1为是
    private String sfnctkgy = "";//是否有农村特困供养，0为否，1为是
    /**
     * These four are not set when a saved record loads, since the loaded text goes straight into
     * the EditTexts; they are filled from those boxes at submit time.
     */
    private String jtqzyy = "";//家庭欠债原因
    private String zrzhjtqkms = "";//自然灾害家庭情况描述
    private String tfyyssjtms = "";//突发意外事故家庭情况描述
    private String qtxx = "";//其他信息
    /**
     * Stays "" until the submit handler fills it from the stored user id just before CommitData
     * runs.
     */
    private String createBy = "";   //  创建人id

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return R.layout.activity_fund_apply_family;
    }

    /**
     * Sets only the inherited title text and leftBtnState; no bound view is touched here.
     */
    @Override
    protected void initView() {
        titleName = "家庭情况信息";
        leftBtnState = 0;
    }

    @Override
    protected void initEvent() {
        // Keeps the base class's own event setup before adding the submit listener.
        super.initEvent();
        // The EditText values must be copied into their fields first, because the empty check
        // below reads the fields, not the views.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jtqzyy = etFamilyQianzhaiyuanyin.getText().toString();
                zrzhjtqkms = etFamilyZiranziahaiMiaosu.getText().toString();
                tfyyssjtms = etFamilyYiwaimiaosu.getText().toString();
                qtxx = etOtherData.getText().toString();
                //判断必填选项
                if ("".equals(sfwbh) || "".equals(sfdb) || "".equals(sfge) || "".equals(sfdqjtzn) ||
                        "".equals(sfcjrzn) || "".equals(sfcj) || "".equals(sffmssldl)
                        || "".equals(jzsfydbhz) || "".equals(sfjdlkdpkh) || "".equals(sfdsrjt) || "".equals(sfjlshyfzn)
                        || "".equals(jtrjnsr) || "".equals(jtsfzstrywsj) || "".equals(jtqzje) || "".equals(jtcysyrs)
                        || "".equals(jtsfzszrzh) || "".equals(sfncdbh) || "".equals(sfnctkgy) || "".equals(jtqzyy)
                        || "".equals(zrzhjtqkms) || "".equals(tfyyssjtms)
                        || "".equals(qtxx)) {
                    // Any required field still "" stops the send here. cjlb and cjlbText are not
                    // in the check, so the disability type may stay empty, but all four text boxes
                    // are, so each must hold at least one character; a fully loaded record with an
                    // empty 其他信息 box still gets this toast.
                    ToastUtil.showShort(FundApplyFamilyActivity.this, "请填写完善信息");
                } else {
                    // Read through the same SPUserInfo getter that CommitData uses for the userId
                    // key.
                    createBy = SPUserInfo.getInstance(FundApplyFamilyActivity.this).getUserId();
                    CommitData();


                }
            }
        });
    }

    /**
     * Builds a flat string map of every answer and posts it as a JSON body; the reply goes to the
     * callback from initStringCallback, which toasts and finishes the activity on success.
     */
    private void CommitData() {

        Map<String, String> map = new HashMap<>();
        // This is the logged-in user from SPUserInfo, while getFamilyData loaded records for the
        // id passed in the intent; the two are not compared here.
        map.put("userId", SPUserInfo.getInstance(this).getUserId());
        map.put("sfwbh", sfwbh);
        map.put("sfdb", sfdb);
        // When the load returned at least one record, that record's id is sent along. If nothing
        // was loaded, or the load reply has not arrived yet so the bean is still null, the map has
        // no id key.
        if (aidSurveyListBean != null && aidSurveyListBean.getData().size() > 0) {
            map.put("id", aidSurveyListBean.getData().get(0).getId());
        }
        map.put("sfge", sfge);
        map.put("sfdqjtzn", sfdqjtzn);
        map.put("sfcjrzn", sfcjrzn);
        map.put("sfcj", sfcj);
        // May still be "" here, since the disability type is not a required field.
        map.put("cjlb", cjlb);
        map.put("cjlbText", cjlbText);
        map.put("sffmssldl", sffmssldl);
        map.put("jzsfydbhz", jzsfydbhz);
        map.put("sfjdlkdpkh", sfjdlkdpkh);
        map.put("sfdsrjt", sfdsrjt);
        map.put("sfjlshyfzn", sfjlshyfzn);
        map.put("jtrjnsr", jtrjnsr);
        map.put("jtsfzstrywsj", jtsfzstrywsj);
        map.put("jtqzje", jtqzje);
        map.put("jtcysyrs", jtcysyrs);
        map.put("jtsfzszrzh", jtsfzszrzh);
        map.put("sfncdbh", sfncdbh);
        map.put("sfnctkgy", sfnctkgy);
        map.put("jtqzyy", jtqzyy);
        map.put("zrzhjtqkms", zrzhjtqkms);
        map.put("tfyyssjtms", tfyyssjtms);
        map.put("qtxx", qtxx);
        map.put("createBy", createBy);

        // fastjson turns the map into one JSON object string; HashMap keeps no key order, so the
        // field order in the body is not fixed.
        String mapJson = JSON.toJSONString(map);
        LogUtil.i(TAG + ":" + "AidSurvey" + "请求", mapJson);


        // Posts the JSON string with a header value read from SPUserInfo. The media type is set
        // explicitly so the body goes out as UTF-8 JSON, and mContext is inherited from
        // BaseActivity.
        OkHttpUtils.postString()
                .addHeader("__vt_param__", SPUserInfo.getInstance(mContext).get__vt_param__())
                .url(Comm.AidSurvey)
                .content(mapJson)
                .mediaType(MediaType.parse("application/json;charset=utf-8")).build()
                .execute(initStringCallback(mContext, "FundApplyFamilyActivity", "AidSurvey"));

    }

    /**
     * Registers the listener before requesting, so the load reply can reach onToRightFragment; the
     * name label comes from stored user info, not from the loaded record.
     */
    @Override
    protected void initData() {
        DataInterface.getInstance().setOnDataBaseListener(this);
        tvFamilyUsername.setText(SPUserInfo.getInstance(this).getUserName());
        // The intent must carry extras with an "id" string; it is sent as userId to fetch that
        // user's saved survey.
        getFamilyData(getIntent().getExtras().getString("id"));

        // The key is tested with get first, since getInt alone returns 0 for a missing key.
        if (getIntent().getExtras().get("type") != null) {
            //类型判断，110为查看详情，此时隐藏提交按钮并禁止编辑
            int viewType = getIntent().getExtras().getInt("type");
            // In view mode only the submit button is hidden and the four text boxes are locked;
            // the picker rows keep their click handlers.
            if (viewType == 110) {
                tvCommit.setVisibility(View.GONE);
                // etTextNo also clears each box, so these calls blank the text if the load reply
                // has already arrived; a reply arriving later still fills them, since setText
                // works on a non-focusable view.
                etTextNo(etOtherData);
                etTextNo(etFamilyQianzhaiyuanyin);
                etTextNo(etFamilyYiwaimiaosu);
                etTextNo(etFamilyZiranziahaiMiaosu);

            }
        }
    }

    /**
     * Sends {"userId": id} through DataInterface.OKHttpPut under the name "AidSurveyList";
     * onToRightFragment picks the reply out by that same name.
     */
    private void getFamilyData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", id);
        String mapJson = JSON.toJSONString(map);
        DataInterface.getInstance().OKHttpPut(this, "FundApplyFamilyActivity", "AidSurveyList", Comm.AidSurveyList, mapJson);
    }


    /**
     * Bound but empty, so tapping the name row does nothing; the name is display only.
     */
    @OnClick(R.id.lin_family_username)
    public void onLinFamilyUsernameClicked() {
    }

    /**
     * Each yes/no row opens FundApplyFamilySelectActivity with request code 1213 and a type string
     * the picker must echo back. onActivityResult uses that type, not the row, to pick the label
     * and field, so type "1" lands in sfwbh and tvFamilyIs5bao.
     */
    @OnClick(R.id.lin_family_is5bao)
    public void onLinFamilyIs5baoClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "1");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_dibao)
    public void onLinFamilyIsDibaoClicked() {
        // Type "2" lands in sfdb.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "2");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_nongcundibao)
    public void onLinFamilyIsNongcundibaoClicked() {
        // Type "3" lands in sfncdbh.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "3");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_nongcuntekun)
    public void onLinFamilyIsNongcuntekunClicked() {
        // Type "4" lands in sfnctkgy.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "4");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_likatekun)
    public void onLinFamilyIsLikatekunClicked() {
        // Type "5" lands in sfjdlkdpkh, so the type numbers do not follow the field declaration
        // order.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "5");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_oner)
    public void onLinFamilyIsOnerClicked() {
        // Type "6" lands in sfge.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "6");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_danqin)
    public void onLinFamilyIsDanqinClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "7");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_canji_child)
    public void onLinFamilyIsCanjiChildClicked() {
        // Type "8" lands in sfcjrzn, and type "9" in the next handler lands in sfcj.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "8");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_canji)
    public void onLinFamilyIsCanjiClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "9");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_canji_type)
    public void onLinFamilyCanjiTypeClicked() {
        // The disability type uses its own picker and request code 1215; its reply carries "name"
        // and "id" extras instead of "data".
        Intent i = new Intent(this, FundApplySelectCanJiActivity.class);
        i.putExtra("type", "10");
        i.putExtra("name", "残疾类别");
        startActivityForResult(i, 1215);
    }

    @OnClick(R.id.lin_family_is_fm_no_laodong)
    public void onLinFamilyIsFmNoLaodongClicked() {
        // Type "11" lands in sffmssldl; type "10" is taken by the disability-type picker.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "11");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_home_have_dabing)
    public void onLinFamilyIsHomeHaveDabingClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "12");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_junlie)
    public void onLinFamilyIsJunlieClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "13");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_dishouru)
    public void onLinFamilyIsDishouruClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "14");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_shouru)
    public void onLinFamilyShouruClicked() {
        // The three value rows use FundApplyFamilyEditActivity with request code 1214 and pass a
        // "name" extra along with the type; the returned "data" text is stored unchanged.
        Intent i = new Intent(this, FundApplyFamilyEditActivity.class);
        i.putExtra("type", "15");
        i.putExtra("name", "家庭人均收入");
        startActivityForResult(i, 1214);
    }

    @OnClick(R.id.lin_family_shiyerenshu)
    public void onLinFamilyShiyerenshuClicked() {
        Intent i = new Intent(this, FundApplyFamilyEditActivity.class);
        i.putExtra("type", "16");
        i.putExtra("name", "家庭失业人数");
        startActivityForResult(i, 1214);
    }

    @OnClick(R.id.lin_family_qianzai)
    public void onLinFamilyQianzaiClicked() {
        Intent i = new Intent(this, FundApplyFamilyEditActivity.class);
        i.putExtra("type", "17");
        i.putExtra("name", "家庭欠债金额");
        startActivityForResult(i, 1214);
    }

    @OnClick(R.id.lin_family_is_for_ziranzaihai)
    public void onLinFamilyIsForZiranzaihaiClicked() {
        // Types "18" and "19" land in jtsfzszrzh and jtsfzstrywsj.
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "18");
        startActivityForResult(i, 1213);
    }

    @OnClick(R.id.lin_family_is_for_yiwai)
    public void onLinFamilyIsForYiwaiClicked() {
        Intent i = new Intent(this, FundApplyFamilySelectActivity.class);
        i.putExtra("type", "19");
        startActivityForResult(i, 1213);
    }

    /**
     * 根据Activity返回参数区分设值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent leaves every field unchanged; for example, the picker finished
        // without setting a result.
        if (data != null) {
            // The request code picks which switch runs, and the echoed type picks the row within
            // it.
            String type = data.getExtras().getString("type");
            //是否
            if (requestCode == 1213) {
                // A picker reply of "1" means yes and is stored as "1"; a reply of "2" means no
                // and is stored as "0". For example, type "6" with data "2" sets tvFamilyIsOner to
                // 否 and sfge to "0". Any other data value changes nothing.
                switch (type) {
                    case "1":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIs5bao.setText("是");
                            sfwbh = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIs5bao.setText("否");
                            sfwbh = "0";
                        }
                        break;
                    case "2":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsDibao.setText("是");
                            sfdb = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsDibao.setText("否");
                            sfdb = "0";
                        }
                        break;
                    case "3":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsNongcundibao.setText("是");
                            sfncdbh = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsNongcundibao.setText("否");
                            sfncdbh = "0";
                        }
                        break;
                    case "4":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsNongcuntekun.setText("是");
                            sfnctkgy = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsNongcuntekun.setText("否");
                            sfnctkgy = "0";
                        }
                        break;
                    case "5":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsLikaTekun.setText("是");
                            sfjdlkdpkh = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsLikaTekun.setText("否");
                            sfjdlkdpkh = "0";
                        }
                        break;
                    case "6":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsOner.setText("是");
                            sfge = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsOner.setText("否");
                            sfge = "0";
                        }
                        break;
                    case "7":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsDanqin.setText("是");
                            sfdqjtzn = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsDanqin.setText("否");
                            sfdqjtzn = "0";
                        }
                        break;
                    case "8":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsChild.setText("是");
                            sfcjrzn = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsChild.setText("否");
                            sfcjrzn = "0";

                        }
                        break;
                    case "9":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsCanji.setText("是");
                            sfcj = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsCanji.setText("否");
                            sfcj = "0";

                        }
                        break;
                    // There is no case "10" in this switch, because that type comes back under
                    // request code 1215.
                    case "11":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsFmNoLaodong.setText("是");
                            sffmssldl = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsFmNoLaodong.setText("否");
                            sffmssldl = "0";

                        }
                        break;
                    case "12":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsHomeHaveDabing.setText("是");
                            jzsfydbhz = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsHomeHaveDabing.setText("否");
                            jzsfydbhz = "0";
                        }
                        break;
                    case "13":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsJunlie.setText("是");
                            sfjlshyfzn = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsJunlie.setText("否");
                            sfjlshyfzn = "0";
                        }
                        break;
                    case "14":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsDishouru.setText("是");
                            sfdsrjt = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsDishouru.setText("否");
                            sfdsrjt = "0";
                        }
                        break;
                    case "18":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsForZiranzaihai.setText("是");
                            jtsfzszrzh = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsForZiranzaihai.setText("否");
                            jtsfzszrzh = "0";
                        }
                        break;
                    case "19":
                        if ("1".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsForYiwai.setText("是");
                            jtsfzstrywsj = "1";
                        } else if ("2".equals(data.getExtras().getString("data"))) {
                            tvFamilyIsForYiwai.setText("否");
                            jtsfzstrywsj = "0";
                        }
                        break;
                }

            }
            //取值填写
            if (requestCode == 1214) {
                switch (type) {
                    case "15":
                        tvFamilyShouru.setText(data.getExtras().getString("data"));
                        jtrjnsr = data.getExtras().getString("data");
                        break;
                    case "16":
                        tvFamilyShiyerenshu.setText(data.getExtras().getString("data"));
                        jtcysyrs = data.getExtras().getString("data");
                        break;
                    case "17":
                        tvFamilyQianzhai.setText(data.getExtras().getString("data"));
                        jtqzje = data.getExtras().getString("data");
                        break;
                }
            }
            //其他
            if (requestCode == 1215) {
                // Only type "10" arrives under 1215; the label and cjlbText take the name, and
                // cjlb takes the id.
                switch (type) {
                    case "10":
                        tvFamilyCanjiType.setText(data.getExtras().getString("name"));
                        cjlbText = data.getExtras().getString("name");
                        cjlb = data.getExtras().getString("id");
                        break;
                }
            }
        }
    }

    /**
     * 公用返回响应
     */
    public StringCallback initStringCallback(Context context, final String TAG, final String InterfaceName) {

        // Errors are only logged, so a failed request leaves the form open with no message to the
        // user.
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                LogUtil.i(TAG + ":" + InterfaceName, (e.getLocalizedMessage() + ":" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, String response) {
                LogUtil.i(TAG + ":" + InterfaceName + "接口返回：", "" + response);

                // An empty body is logged and otherwise ignored.
                if (!"".equals(response)) {
                    Gson gson = new Gson();

                    // Gson expects a JSON object shaped like ResMessage; httpCode is compared as a
                    // string, so it must be exactly "200".
                    ResMessage resMessage = gson.fromJson(response, ResMessage.class);

                    // 请求成功
                    if (resMessage.getHttpCode().equals("200")) {
                        // Only the AidSurvey call leads to the toast and finish; a 200 reply under
                        // any other name does nothing more.
                        if ("AidSurvey".equals(InterfaceName)) {
                            ToastUtil.showShort(FundApplyFamilyActivity.this, "提交成功");
                            finish();
                        }
                    } else {
                        // Any other code is logged only, and the user stays on the form.
                        LogUtil.i(TAG + ":" + InterfaceName, "服务器请求错误码" + resMessage.getHttpCode());
                    }
                } else {
                    LogUtil.i(TAG + ":" + InterfaceName, "服务器数据为空");
                }
            }
        };
    }

    /**
     * Holds the last parsed list reply; CommitData reads its first record's id, and it stays null
     * until the load reply arrives.
     */
    AidSurveyListBean aidSurveyListBean;

    /**
     * DataInterface passes back the reply text along with the interface name it was sent under.
     * Only the first record in the list is used; an empty list leaves every field at "" and the
     * form blank.
     */
    @Override
    public void onToRightFragment(String InterfaceName, String res) {
        Gson gson = new Gson();
        // Handles an AidSurvey reply the same way as the success branch in initStringCallback.
        if ("AidSurvey".equals(InterfaceName)) {
            ToastUtil.showShort(this, "提交成功");
            finish();
        }
        if ("AidSurveyList".equals(InterfaceName)) {
            aidSurveyListBean = gson.fromJson(res, AidSurveyListBean.class);
            // Copies each saved answer into its field, so a reopened survey can be submitted again
            // without touching the pickers. The four text answers go into the EditTexts instead
            // and reach their fields only at submit.
            if (aidSurveyListBean.getData().size() > 0) {
                sfwbh = aidSurveyListBean.getData().get(0).getSfwbh();
                sfdb = aidSurveyListBean.getData().get(0).getSfdb();
                sfge = aidSurveyListBean.getData().get(0).getSfge();
                sfdqjtzn = aidSurveyListBean.getData().get(0).getSfdqjtzn();
                sfcjrzn = aidSurveyListBean.getData().get(0).getSfcjrzn();
                sfcj = aidSurveyListBean.getData().get(0).getSfcj();
                cjlbText = aidSurveyListBean.getData().get(0).getCjlbText();
                cjlb = aidSurveyListBean.getData().get(0).getCjlb();
                sffmssldl = aidSurveyListBean.getData().get(0).getSffmssldl();
                jzsfydbhz = aidSurveyListBean.getData().get(0).getJzsfydbhz();
                sfjdlkdpkh = aidSurveyListBean.getData().get(0).getSfjdlkdpkh();
                sfdsrjt = aidSurveyListBean.getData().get(0).getSfdsrjt();
                sfjlshyfzn = aidSurveyListBean.getData().get(0).getSfjlshyfzn();
                jtrjnsr = aidSurveyListBean.getData().get(0).getJtrjnsr();
                jtsfzstrywsj = aidSurveyListBean.getData().get(0).getJtsfzstrywsj();
                jtqzje = aidSurveyListBean.getData().get(0).getJtqzje();
                jtcysyrs = aidSurveyListBean.getData().get(0).getJtcysyrs();
                jtsfzszrzh = aidSurveyListBean.getData().get(0).getJtsfzszrzh();
                sfncdbh = aidSurveyListBean.getData().get(0).getSfncdbh();
                sfnctkgy = aidSurveyListBean.getData().get(0).getSfnctkgy();

                // Labels show 否 for "0", 是 for "1" and blank for anything else, while the fields
                // above keep the raw stored value.
                tvFamilyIs5bao.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfwbh()));
                tvFamilyIsDibao.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfdb()));
                tvFamilyIsOner.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfge()));
                tvFamilyIsDanqin.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfdqjtzn()));
                tvFamilyIsChild.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfcjrzn()));
                tvFamilyIsCanji.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfcj()));
                tvFamilyCanjiType.setText(aidSurveyListBean.getData().get(0).getCjlbText());
                tvFamilyIsFmNoLaodong.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSffmssldl()));
                tvFamilyIsHomeHaveDabing.setText(yesOrNo(aidSurveyListBean.getData().get(0).getJzsfydbhz()));
                tvFamilyIsLikaTekun.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfjdlkdpkh()));
                tvFamilyIsDishouru.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfdsrjt()));
                tvFamilyIsJunlie.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfjlshyfzn()));
                tvFamilyShouru.setText(aidSurveyListBean.getData().get(0).getJtrjnsr() + "");
                tvFamilyIsForYiwai.setText(yesOrNo(aidSurveyListBean.getData().get(0).getJtsfzstrywsj()));
                tvFamilyQianzhai.setText(aidSurveyListBean.getData().get(0).getJtqzje());
                tvFamilyShiyerenshu.setText(aidSurveyListBean.getData().get(0).getJtcysyrs());
                tvFamilyIsForZiranzaihai.setText(yesOrNo(aidSurveyListBean.getData().get(0).getJtsfzszrzh()));
                tvFamilyIsNongcundibao.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfncdbh()));
                tvFamilyIsNongcuntekun.setText(yesOrNo(aidSurveyListBean.getData().get(0).getSfnctkgy()));
                etFamilyQianzhaiyuanyin.setText(aidSurveyListBean.getData().get(0).getJtqzyy());
                etFamilyZiranziahaiMiaosu.setText(aidSurveyListBean.getData().get(0).getZrzhjtqkms());
                etFamilyYiwaimiaosu.setText(aidSurveyListBean.getData().get(0).getTfyyssjtms());
                etOtherData.setText(aidSurveyListBean.getData().get(0).getQtxx());


            }
        }
    }

    /**
     * Maps a stored flag to display text: "0" gives 否, "1" gives 是, and any other value, null
     * included, gives an empty string. Comparing from the literal side keeps a null flag from
     * throwing.
     */
    private String yesOrNo(String flag) {
        return "0".equals(flag) ? "否" : "1".equals(flag) ? "是" : "";
    }

    /**
     * Makes an EditText read-only for view mode: it can no longer take focus, loses both its text
     * and hint, and ignores long-press.
     */
    private void etTextNo(EditText et) {
        et.setFocusable(false);
        et.setText("");
        et.setHint("");
        et.setLongClickable(false);
        // IME_FLAG_NO_EXTRACT_UI keeps a landscape keyboard from opening its full-screen extract
        // editor; setImeOptions replaces any IME options set before.
        et.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // Blocks the text-selection menu, so no copy or paste actions appear.
        et.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Returning false here cancels the action mode before it is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
    }
}
