package com.velvolor.tools;

import android.app.Activity;

import com.velvolor.tools.data.DataInterface;

/**
 * Paged list screen (see BaseListAcitivity) whose requests go through OKHttpPut: each successful
 * reply comes back to OnResultData(name, reply), which also ends the refresh indicator. The
 * subclass gives itself in getmActivity() and may add listeners in initBaseEvent().
 */
public abstract class BaseDataListAcitivity extends BaseListAcitivity implements DataInterface.DataBase {
    protected Activity mActivity;

    public abstract Activity getmActivity();

    @Override
    protected void initView() {
        mActivity = getmActivity();
        super.initView();
        initBaseEvent();
    }

    protected void initBaseEvent() {
    }

    public void OnResultData(String InterfaceName, String res) {
        finishLoading();
    }

    @Override
    public void onToRightFragment(String InterfaceName, String res) {
        OnResultData(InterfaceName, res);
    }

    public void OKHttpPut(Activity activity, String TAG, String InterfaceName, String Url, String mapJson) {
        new DataInterface(this).OKHttpPut(activity, TAG, InterfaceName, Url, mapJson);
    }
}
