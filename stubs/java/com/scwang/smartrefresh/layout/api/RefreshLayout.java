// Stand-in for SmartRefreshLayout 1.1 RefreshLayout: a layout that refreshes when pulled down at the top
// and loads more when pulled up at the bottom, and is told when either is done.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends the refresh after this many milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after this many milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
