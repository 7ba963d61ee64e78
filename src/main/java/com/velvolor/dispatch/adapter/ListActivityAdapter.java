/*
 * Feeds an AdapterView from a list of ListBean items, one item_list_dispatch row per entry, with
 * the entry's name in tv_name. The adapter keeps the caller's list itself, so the caller's later
 * changes show once the view is told the data changed.
 */
package com.velvolor.dispatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvolor.School_GSXY.R;
import com.velvolor.dispatch.bean.ListBean;

import java.util.List;

/**
 * 选择列表适配器：每行显示一个选项的名称
 */
public class ListActivityAdapter extends BaseAdapter {
    private Context mContext;
    private List<ListBean> list;

    public ListActivityAdapter(Context mContext, List<ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an id names a row only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced; a new row is inflated with
        // attachToRoot false so the AdapterView can add it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_dispatch, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        return convertView;
    }
}
