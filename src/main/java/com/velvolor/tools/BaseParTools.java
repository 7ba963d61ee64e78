/*
 * Keeps a list of form rows and an index-aligned list of saved edit values behind a RecyclerView
 * adapter, and lets callers add, remove, fill, read and check rows by their title.
 * initBaseParTools must run first, because the adapter and row list stay null until then and every
 * other method uses them. Values are kept in three places: the row bean's content, the
 * BaseParEditBean pair at the same index, and the row's live EditText or CheckBox views fetched
 * through getViewByPosition. Changes to the lists reach the screen only through showData, either
 * directly or through the handler when refreshing from a Timer thread.
 */
package com.velvolor.tools;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velvolor.School_GSXY.R;
import com.velvolor.bean.BaseParBean;
import com.velvolor.bean.BaseParEditBean;
import com.velvolor.utils.StringUtil;
import com.velvolor.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BaseParTools {
    private BaseParShowAdapter mUIAdapter = null;
    private ArrayList<BaseParBean> mUIList = null;
    private RecyclerView rvData = null;
    /**
     * One BaseParEditBean per row at the same index as mUIList; addItem and remove change both
     * lists together so that saveData and setContent can use the row index for either list.
     */
    ArrayList<BaseParEditBean> saveList=new ArrayList<>();
    Activity mActivity;

    /**
     * Only stores the activity, which is later used to show toasts in isHavaNotData;
     * initBaseParTools must still be called before any other method.
     */
    public BaseParTools(Activity activity) {
        this.mActivity=activity;
    }

    /**
     * 初始化RecycleView
     */
    public void initBaseParTools(RecyclerView rvData) {
        this.rvData = rvData;
        // Calling init again discards all earlier rows and their saved values, because both lists
        // are replaced.
        saveList=new ArrayList<>();
        mUIList = new ArrayList<BaseParBean>();
        mUIAdapter = new BaseParShowAdapter(mUIList,saveList);
        rvData.setAdapter(mUIAdapter);
    }

    /**
     * 添加Item条目
     */
    public void addItem(BaseParBean item) {
        mUIList.add(item);
        // A new row's saved pair starts with its content in both slots, e.g. content "abc" gives
        // ("abc","abc").
        saveList.add(new BaseParEditBean(item.getContent(),item.getContent()));
        showData();
    }

    /**
     * 按位置添加Item条目
     * 标题已存在或位置无效时不修改列表
     */
    public void addItem(int index, BaseParBean item) {
        // The index is checked before the loop, so an empty list also rejects a bad position;
        // only 0 to size is accepted by the list.
        if (index < 0 || index > mUIList.size()) {
            return;
        }
        // Unlike addItem(BaseParBean), this overload skips an item whose title is already present.
        for (int i = 0; i < mUIList.size(); i++) {
            if (item.getTitle().equals(mUIList.get(i).getTitle())) {
                return;
            }
        }

        mUIList.add(index, item);
        // Inserting at the same index keeps saveList aligned with mUIList.
        saveList.add(index, new BaseParEditBean(item.getContent(),item.getContent()));
        showData();
    }

    /**
     * 移除某条目
     *
     * @param title 标识
     */
    public void remove(String title) {
        for (int i = 0; i < mUIList.size(); i++) {
            if (title.equals(mUIList.get(i).getTitle())) {
                // The matching row and its saved pair are removed at the same index.
                mUIList.remove(i);
                saveList.remove(i);
            }
        }
        showData();
    }

    /**
     * 展示列表数据
     */
    public void showData() {
        // Both lists are handed to the adapter on every refresh.
        mUIAdapter.OnNoDataChanger(mUIList,saveList);
    }

    /**
     * Created with the Looper of the thread that constructs this object, so message 2 refreshes
     * the adapter on that thread; other message codes are ignored.
     */
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    mUIAdapter.OnNoDataChanger(mUIList,saveList);
                    break;
            }
            return true;
        }
    });
    /**
     * 展示列表数据
     */
    public void showData(boolean isTimer) {

        if (isTimer){
            Timer timer=new Timer();
            // TimerTask runs on the Timer's own thread, so it posts message 2 instead of touching
            // the adapter there; with delay 0 the refresh happens as soon as that thread and the
            // handler get to it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(2);
                }
            },0);
        }else{
            mUIAdapter.OnNoDataChanger(mUIList,saveList);
        }
    }
    /**
     * 保存输入数据
     */
    public void saveData() {
        // Reads what is typed in each row's two edit fields; rows whose views cannot be read, or
        // are not EditText, keep their previously saved values.
        for (int i=0;i<mUIList.size();i++){

            try {
                // Slot 1 takes et_content and slot 2 takes et_data11; the empty-string
                // concatenation turns the text into a String.
                saveList.set(i, new BaseParEditBean(""+((EditText)mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString(), ""+((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 根据标识获取列表内容
     *
     * @param title 标识
     */
    public String getContent(String title) {
        // Stays "" when no row has this title; when several rows share it, the last match wins.
        String str_context = "";
        for (int i = 0; i < mUIList.size(); i++) {
            if (title.equals(mUIList.get(i).getTitle())) {
                // A non-empty show type marks a yes/no row: cb1 checked gives "1", otherwise cb2
                // checked gives "0", and neither checked gives null.
                if (!StringUtil.isEmpty(mUIList.get(i).getShowType())) {
                    CheckBox cb1 = (CheckBox)mUIAdapter.getViewByPosition(rvData, i, R.id.cb1);
                    CheckBox cb2 = (CheckBox)mUIAdapter.getViewByPosition(rvData, i, R.id.cb2);
                    if (cb1.isChecked()) {
                        str_context = "1";
                    } else if (cb2.isChecked()) {
                        str_context = "0";
                    }else{
                        str_context =null;
                    }
                } else {
                    // Edit rows are read from et_content, rows with the extra field
                    // (getIsAddEdit() == 1) from et_data11, and all other rows from the bean's
                    // content.
                    if (mUIList.get(i).isShowEdit()) {
                        str_context = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).getText().toString();
                    } else {
                        if (mUIList.get(i).getIsAddEdit() == 1) {
                            str_context = ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).getText().toString();
                        }else{
                            str_context = mUIList.get(i).getContent();
                        }
                    }
                }
            }
        }
        return str_context;
    }

    /**
     * 是或否设置
     *
     * @param title　标识
     * @param content　内容
     * @param isClick　是否可以点击
     */
    public void setYNData(String title, String content, boolean isClick) {

        // Null or empty content becomes "" so the equals checks below cannot fail on null.
        if (StringUtil.isEmpty(content)) {
            content = "";
        }

        for (int i = 0; i < mUIList.size(); i++) {
            if (title.equals(mUIList.get(i).getTitle())) {
                // Only ever disables clicking; passing true later does not make the boxes
                // clickable again.
                if (!isClick) {
                    ((CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb1)).setClickable(false);
                    ((CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb2)).setClickable(false);
                }
                // "1" checks cb1 and clears cb2, "0" does the opposite; any other value leaves
                // both boxes as they are.
                if(content.equals("1")){
                    ((CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb1)).setChecked(true);
                    ((CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb2)).setChecked(false);
                }else if(content.equals("0")){
                    ((CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb2)).setChecked(true);
                    ((CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb1)).setChecked(false);
                }
            }
        }
        showData();
    }
    /**
     * 是或否设置
     *
     * @param title　标识
     * @param content　内容
     */
    public void setYNData(String title, String content) {
        // Changes only the bean content and touches no views and calls no showData; values other
        // than "1" or "0" are ignored.
        for (int i = 0; i < mUIList.size(); i++) {
            if (title.equals(mUIList.get(i).getTitle())) {
                if(content.equals("1")){
                    mUIList.get(i).setContent("1");
                }else if(content.equals("0")){
                    mUIList.get(i).setContent("0");
                }
            }
        }
    }

    /**
     * 根据标识，设置itme内容
     */
    public void setContent(String title, String content) {
        if (StringUtil.isEmpty(content)) {
            content = "";
        }
        // For any title outside this list, "1" is shown as "是" and "0" as "否"; e.g. ("X","1")
        // stores "是", while ("身高","1") keeps "1".
        if(!title.equals("联系方式")&&!title.equals("姓名")&&!title.equals("家庭主要收入来源类型")&&
                !title.equals("赡养人口数")&&!title.equals("家庭人口数")&&!title.equals("劳动力人口数")&&
                !title.equals("自然灾害具体情况描述")&&!title.equals("突发意外事件具体描述")&&
                !title.equals("家庭成员失业人数")&&!title.equals("家庭人均年收入")&&
                !title.equals("家庭欠债金额")&&!title.equals("家庭欠债原因") &&!title.equals("联系电话")
                &&!title.equals("来校人数")&&!title.equals("身高")&&!title.equals("体重")
                &&!title.equals("其他")){
            if (content.equals("1")) {
                content = "是";
            } else if (content.equals("0")) {
                content = "否";
            }
        }


        for (int i = 0; i < mUIList.size(); i++) {
            if (title.equals(mUIList.get(i).getTitle())) {
                try {
                    // Writes to the same place getContent reads from: edit rows update slot 1 and
                    // et_content, extra-field rows update slot 2 and et_data11, and other rows
                    // update the bean content.
                    if (mUIList.get(i).isShowEdit()) {
                        saveList.get(i).setEdti_data1(content);
                        ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_content)).setText(content);
                    } else {
                        if (mUIList.get(i).getIsAddEdit() == 1) {
                            saveList.get(i).setEdti_data2(content);
                            ((EditText) mUIAdapter.getViewByPosition(rvData, i, R.id.et_data11)).setText(content);
                        } else {
                            mUIList.get(i).setContent(content);
                        }
                    }
                  LogUtil.i("UI列表添加输入框样式",title+";"+content);
                } catch (Exception e) {
                    // A failure on one row is printed and the loop carries on with the remaining
                    // rows.
                    e.printStackTrace();
                }
            }
        }
        showData();
    }

    /**
     * 判断是否输入完毕
     *
     * @param unimportantList 不重要的标识列表
     */
    public boolean isHavaNotData(ArrayList<String> unimportantList) {
        // Becomes true once any required row is found empty, and one toast is shown for each such
        // row.
        boolean type = false;

        //将不重要信息部分去除
        ArrayList<String> mUITitleList = new ArrayList<String>();
        for (int i = 0; i < mUIList.size(); i++) {
            mUITitleList.add(mUIList.get(i).getTitle());
        }
        // Required titles are all row titles minus the given list; removeAll drops every copy of
        // each listed title.
        mUITitleList.removeAll(unimportantList);

        // Rows are checked from last to first, and each row is compared against every required
        // title, so a row gets a toast only when its title appears among them.
        for (int i = mUIList.size() - 1; i >= 0; i--) {
            for (int j = 0; j < mUITitleList.size(); j++) {
                try {
                    // By Java precedence this reads (extra field and not blocked) or edit row.
                    if (mUIList.get(i).getIsAddEdit() == 1 && mUIList.get(i).getIsBlockEdit()==0 ||mUIList.get(i).isShowEdit()) {
                        if (StringUtil.isEmpty(getContent(mUIList.get(i).getTitle()))) {
                            if (mUITitleList.get(j).equals(mUIList.get(i).getTitle())) {
                                ToastUtil.showShort(mActivity, "请输入" + mUIList.get(i).getTitle());
                                type = true;
                            }
                        }
                    } else {
                        // Yes/no rows with neither box checked are flagged as unselected.
                        if (!StringUtil.isEmpty(mUIList.get(i).getShowType())) {
                            CheckBox cb1 =  (CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb1);
                            CheckBox cb2 =  (CheckBox) mUIAdapter.getViewByPosition(rvData, i, R.id.cb2);
                            // A yes/no row with no box checked is flagged only when its title is
                            // in mUITitleList.
                            if (!cb1.isChecked() && !cb2.isChecked() && mUITitleList.get(j).equals(mUIList.get(i).getTitle())) {
                                ToastUtil.showShort(mActivity, "请选择" + mUIList.get(i).getTitle() + "状态");
                                type = true;
                            }
                        } else {
                            // Remaining rows are checked through getContent, which for them
                            // returns the bean content.
                            if (StringUtil.isEmpty(getContent(mUIList.get(i).getTitle()))) {
                                if (mUITitleList.get(j).equals(mUIList.get(i).getTitle())) {
                                    ToastUtil.showShort(mActivity, "请选择" + mUIList.get(i).getTitle());
                                    type = true;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // An exception only skips this row and title pair; checking goes on.
                    e.printStackTrace();
                }
            }
        }
        return type;
    }

    /**
     * 通过标识获取位置
     *
     * @param title　标识
     */
    public int getPosition(String title) {
        // The loop does not break, so the last row with this title wins; -1 means no match.
        int position = -1;

        for (int i = 0; i < mUIList.size(); i++) {
            if (mUIList.get(i).getTitle().equals(title)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * 获取适配器
     */
    public BaseParShowAdapter getAdapter() {
        return mUIAdapter;
    }

    /**
     * 获取列表数据
     */
    public ArrayList<BaseParBean> getList() {
        // Returns the live list; edits to it are shown only after showData.
        return mUIList;
    }

    /**
     * 根据title隐藏当前条目
     */
    public void hidItem(String title){
        for(int i=0;i<mUIList.size();i++){
            if(mUIList.get(i).getTitle().equals(title)){
                // setVertical(0) marks the row hidden, and its value is then cleared through
                // setContent, which also refreshes the list.
                mUIList.get(i).setVertical(0);
                LogUtil.i("完善信息隐藏");
                setContent(title,"");
            }
        }
    }

    /**
     * 根据title显示当前条目
     */
    public void showItem(String title,String content){
        for(int i=0;i<mUIList.size();i++){
            if(mUIList.get(i).getTitle().equals(title)){
                // setVertical(1) marks the row shown, and setContent then fills it and refreshes
                // the list.
                mUIList.get(i).setVertical(1);
                LogUtil.i("完善信息展现");
                setContent(title,content);
            }
        }
    }
}
