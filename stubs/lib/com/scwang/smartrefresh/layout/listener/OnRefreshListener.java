// Stand-in replacement for SmartRefreshLayout's OnRefreshListener
// (com.scwang.smartrefresh.layout.listener), written for this project: called on pull-to-refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
