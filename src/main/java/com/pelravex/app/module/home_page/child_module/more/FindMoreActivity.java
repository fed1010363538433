/*
 * Paged list screen of recommended items. FindMorePresenter loads pages of ten and reports back
 * through FindMoreView, while this activity tracks which page comes next. Pull-to-refresh resets
 * to page 1. The adapter's load-more callback requests pageNo, which already points one past the
 * last page shown. The first page replaces the list and re-arms load-more; later pages append to
 * the list or end it.
 */
package com.pelravex.app.module.home_page.child_module.more;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

import java.util.List;

/**
 * 发现更多
 */
public class FindMoreActivity extends BaseMVPActivity<FindMorePresenter> implements FindMoreView {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private FindMoreAdapter adapter;
    /**
     * Next page to request. It starts at 1 to match the presenter's initial load and advances only
     * after a page is shown.
     */
    private int pageNo = 1;

    @Override
    protected FindMorePresenter createPresenter() {
        return new FindMorePresenter(context);
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);

        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes showRecContents treat the reply as a fresh first page.
                pageNo = 1;
                presenter.loadPage(pageNo);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FindMoreAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 20dp below every item, converted to pixels for this screen's density.
                outRect.bottom = DensityUtils.dp2px(context, 20.0F);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // No increment here because showRecContents has already advanced pageNo; for
                // example, after page 1 arrives pageNo is 2, so this requests page 2.
                presenter.loadPage(pageNo);
            }
        }, recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_more;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon arrives as android.R.id.home and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRecContents(List<RecContentBean> rec_contents) {
        // First page: stops the refresh spinner and re-enables load-more, lets the adapter turn
        // load-more off if the content doesn't fill the list, then replaces all data.
        if (pageNo == 1) {
            swip.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
            adapter.setNewData(rec_contents);
        } else if (rec_contents.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(rec_contents);
            adapter.loadMoreComplete();
        }
        // Runs for every successful page, including the empty final one.
        pageNo++;
    }

    @Override
    public void showLoadError() {
        // Errors leave pageNo unchanged, so a retry asks for the same page. A failed first load
        // only stops the spinner and keeps the old list.
        if (pageNo == 1) {
            swip.setRefreshing(false);
            adapter.setEnableLoadMore(true);
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.loadMoreFail();
        }
    }
}
