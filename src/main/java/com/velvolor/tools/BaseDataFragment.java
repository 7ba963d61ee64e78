package com.velvolor.tools;

import android.app.Activity;
import android.view.View;

import com.velvolor.School_GSXY.R;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.CustomProgressDialog;
import com.velvolor.utils.SPUserInfo;
import com.velvolor.utils.ToastUtil;
import com.velvolor.utils.Wang;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Fragment that talks to the server through DataInterface: OKHttpPut sends a request tagged with
 * a name, and each successful reply comes back to OnResultData(name, reply). The subclass gives
 * its layout (setBaseLayoutContent), its activity (activity), a log tag (getTAG) and fills the
 * view in initBaseDataView(view) and initBaseEvent(view).
 */
public abstract class BaseDataFragment extends BaseFragment implements DataInterface.DataBase {
    protected Activity mActivity;
    protected String TAG;
    protected CustomProgressDialog dialog;

    protected abstract int setBaseLayoutContent();

    protected abstract Activity activity();

    protected abstract String getTAG();

    protected abstract void initBaseDataView(View view);

    protected abstract void initBaseEvent(View view);

    @Override
    protected int setLayoutContent() {
        return setBaseLayoutContent();
    }

    @Override
    protected void initView(View view) {
        mActivity = activity();
        TAG = getTAG();
        dialog = new CustomProgressDialog(mActivity, "", R.drawable.frame);
        initBaseDataView(view);
        initBaseEvent(view);
    }

    /** Replies of this fragment's requests, by the name given with the request. */
    public void OnResultData(String InterfaceName, String res) {
    }

    @Override
    public void onToRightFragment(String InterfaceName, String res) {
        OnResultData(InterfaceName, res);
    }

    /** Callback for a request built by hand: its reply comes to OnResultData like the others. */
    public StringCallback initStringCallback(Activity activity, String TAG, String InterfaceName) {
        DataInterface.getInstance().setOnDataBaseListener(this);
        return DataInterface.getInstance().initStringCallback(activity, TAG, InterfaceName);
    }

    /**
     * Like DataInterface.OKHttpPut, but the reply comes back to this fragment even when another one
     * (a sibling tab) set the shared listener after this request went out.
     */
    public void OKHttpPut(Activity activity, String TAG, String InterfaceName, String Url, String mapJson) {
        if (!Wang.isNetworkConnected(activity)) {
            ToastUtil.showShort(activity, "网络已断开，请重新连接");
            return;
        }
        final StringCallback reply = DataInterface.getInstance().initStringCallback(activity, TAG, InterfaceName);
        OkHttpUtils.put()
                .addHeader("__vt_param__", SPUserInfo.getInstance(activity).get__vt_param__())
                .url(Url)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), mapJson))
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        reply.onError(call, e);
                    }

                    @Override
                    public void onResponse(Call call, String response) {
                        DataInterface.getInstance().setOnDataBaseListener(BaseDataFragment.this);
                        reply.onResponse(call, response);
                    }
                });
    }
}
