package com.velvolor.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velvolor.School_GSXY.R;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseActivity;
import com.velvolor.utils.CustomProgressDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

/**
 * Screen that talks to the server through DataInterface: the OKHttp* calls send a request tagged
 * with a name, and each successful reply comes back to OnResultData(name, reply). The subclass
 * gives its layout (setBaseLayoutContent), itself (activity), a log tag (getTAG) and fills the
 * screen in initBaseView() and initBaseEvent().
 */
public abstract class BaseDataActivity extends BaseActivity implements DataInterface.DataBase {
    protected Activity mActivity;
    protected String TAG;
    protected CustomProgressDialog dialog;

    protected abstract int setBaseLayoutContent(Bundle savedInstanceStat);

    protected abstract Activity activity();

    protected abstract String getTAG();

    protected abstract void initBaseView();

    protected abstract void initBaseEvent();

    @Override
    protected int setLayoutContent(Bundle savedInstanceStat) {
        return setBaseLayoutContent(savedInstanceStat);
    }

    @Override
    protected void initView() {
        mActivity = activity();
        TAG = getTAG();
        dialog = new CustomProgressDialog(mActivity, "", R.drawable.frame);
        initBaseView();
        initBaseEvent();
    }

    @Override
    protected void initData() {
    }

    /** Replies of this screen's requests, by the name given with the request. */
    public void OnResultData(String InterfaceName, String res) {
    }

    /**
     * A reply that comes before the screen's first layout is handed over right after it, as on a phone
     * where the first frame comes before the network: screens such as SwParActivity fill their rows'
     * views from a reply.
     */
    @Override
    public void onToRightFragment(final String InterfaceName, final String res) {
        View decor = getWindow().getDecorView();
        if (decor.isLaidOut()) {
            OnResultData(InterfaceName, res);
        } else {
            decor.post(new Runnable() {
                @Override
                public void run() {
                    OnResultData(InterfaceName, res);
                }
            });
        }
    }

    /** Callback for a request built by hand: its reply comes to OnResultData like the others. */
    public StringCallback initStringCallback(Activity activity, String TAG, String InterfaceName) {
        return data().initStringCallback(activity, TAG, InterfaceName);
    }

    /** An instance for this screen: its replies come here even when another screen sends requests meanwhile. */
    private DataInterface data() {
        return new DataInterface(this);
    }

    public void OKHttpPut(Activity activity, String TAG, String InterfaceName, String Url, String mapJson) {
        data().OKHttpPut(activity, TAG, InterfaceName, Url, mapJson);
    }

    public void OKHttpPost(Activity activity, String TAG, String InterfaceName, String Url, String mapJson) {
        data().OKHttpPost(activity, TAG, InterfaceName, Url, mapJson);
    }

    public void OKHttpPost(Activity activity, String TAG, String InterfaceName, String Url, Map<String, String> map) {
        data().OKHttpPost(activity, TAG, InterfaceName, Url, map);
    }

    public void OKHttpPostFile(Activity activity, String TAG, String InterfaceName, String Url, Map<String, File> map) {
        data().OKHttpPostFile(activity, TAG, InterfaceName, Url, map);
    }

    public void OKHttpGet(Activity activity, String TAG, String InterfaceName, String Url, String key1, String params1) {
        data().OKHttpGet(activity, TAG, InterfaceName, Url, key1, params1);
    }
}
