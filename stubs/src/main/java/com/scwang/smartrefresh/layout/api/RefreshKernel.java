// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshKernel): the handle
// a header gets in onInitialized. The app's headers only receive it, so it carries no members.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
