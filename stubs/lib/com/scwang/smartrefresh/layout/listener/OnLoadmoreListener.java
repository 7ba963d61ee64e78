// Stand-in replacement for SmartRefreshLayout's OnLoadmoreListener
// (com.scwang.smartrefresh.layout.listener), written for this project: called when the content
// has been scrolled to its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
