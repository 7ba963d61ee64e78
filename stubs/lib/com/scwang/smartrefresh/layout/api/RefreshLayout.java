// Stand-in replacement for SmartRefreshLayout's RefreshLayout interface
// (com.scwang.smartrefresh.layout.api), written for this project: what a refresh or load-more
// listener may call on the layout that called it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();
}
