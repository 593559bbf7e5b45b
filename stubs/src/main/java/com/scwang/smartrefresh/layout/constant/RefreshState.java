// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.constant.RefreshState): the
// states SmartRefreshLayout passes to its header.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading
}
