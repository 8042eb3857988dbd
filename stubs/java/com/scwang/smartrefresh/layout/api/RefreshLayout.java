// Stand-in for SmartRefreshLayout's RefreshLayout interface (that library is not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();
}
