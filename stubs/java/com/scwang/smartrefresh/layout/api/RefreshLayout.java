/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (see com.scwang.smartrefresh.layout.SmartRefreshLayout). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only three of the library's many methods.
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    boolean autoRefresh();
}
