// Stand-in for BRVAH 2.x SimpleLoadMoreView: the load-more row an adapter uses until setLoadMoreView
// gives another; layout quick_view_load_more (stubs/res) with its loading, failed and end views.
package com.chad.library.adapter.base.loadmore;

import com.pelravex.app.R;

public final class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
