package com.velvolor.tools;

import android.app.Activity;
import android.view.View;

import com.velvolor.School_GSXY.R;
import com.velvolor.tools.data.DataInterface;
import com.velvolor.utils.BaseFragment;
import com.velvolor.utils.CustomProgressDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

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
    /**
     * DataInterface keeps one listener for every reply, so tab fragments that load together would
     * lose each other's replies: each reply goes to the fragment that last sent a request by its name.
     */
    private static final Map<String, DataInterface.DataBase> SENDERS = new HashMap<>();
    private static final DataInterface.DataBase ROUTER = new DataInterface.DataBase() {
        @Override
        public void onToRightFragment(String InterfaceName, String res) {
            DataInterface.DataBase sender = SENDERS.get(InterfaceName);
            if (sender != null) sender.onToRightFragment(InterfaceName, res);
        }
    };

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
        SENDERS.put(InterfaceName, this);
        DataInterface.getInstance().setOnDataBaseListener(ROUTER);
        return DataInterface.getInstance().initStringCallback(activity, TAG, InterfaceName);
    }

    public void OKHttpPut(Activity activity, String TAG, String InterfaceName, String Url, String mapJson) {
        SENDERS.put(InterfaceName, this);
        DataInterface.getInstance().setOnDataBaseListener(ROUTER);
        DataInterface.getInstance().OKHttpPut(activity, TAG, InterfaceName, Url, mapJson);
    }
}
