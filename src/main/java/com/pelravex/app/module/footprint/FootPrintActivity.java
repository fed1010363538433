/*
 * Shows the cached footprint list of house details in a RecyclerView and reloads it each time the
 * screen returns from the background. The presenter reads the list and hands it back through
 * showFootPrints, while onRestart asks the presenter for the list directly. An empty list swaps in
 * one reusable no-data view whose button opens SearchListActivity. Row content, swipe-to-delete
 * and opening a house are handled by FootPrintAdapter.
 */
package com.pelravex.app.module.footprint;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.LoadingViewK;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

import java.util.List;

/**
 * 我的浏览页面
 */
public class FootPrintActivity extends BaseMVPActivity implements FootPrintView {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Delegates to newPresenter. onRestart casts the result to FootPrintPresenter, so an override
     * of newPresenter must keep that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Created in initData. showFootPrints and onRestart both write into it, so both need initData
     * to have run first.
     */
    FootPrintAdapter adapter;

    protected FootPrintPresenter newPresenter() {
        return new FootPrintPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }


    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        // The toolbar's own title is cleared so that only tvTitle shows text.
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);
        tvTitle.setText("我的浏览");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        // Adds a 1dp top gap to every row but the first. Position 0, and a view with no adapter
        // position (-1), get no offset, so the list starts flush and the rows are separated by
        // 1dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position > 0) {
                    outRect.top = DensityUtils.dp2px(FootPrintActivity.this.context, 1.0F);
                }
            }
        });
        adapter = new FootPrintAdapter();
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the navigation icon set on the toolbar above. After finish the
        // event still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }


    /**
     * Rereads the cache each time the screen comes back from stopped, so rows deleted or houses
     * viewed elsewhere show up. An empty list first clears the rows with setNewData(null) and then
     * installs the empty view. The empty branch of showFootPrints does not clear rows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (((FootPrintPresenter) presenter).getFootPrints().size() >= 1) {
            adapter.setNewData(((FootPrintPresenter) presenter).getFootPrints());
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(createEmptyView());
        }
    }

    /**
     * When has is false, the collection is ignored and only the empty view is set.
     */
    @Override
    public void showFootPrints(boolean has, List<HouseDetailBean> collection) {
        if (has) {
            adapter.setNewData(collection);
        } else {
            adapter.setEmptyView(createEmptyView());
        }
    }

    /**
     * Built once by createEmptyView and reused for every later empty state.
     */
    private LoadingViewK loadingView;

    private View createEmptyView() {
        if (loadingView == null) {
            loadingView = new LoadingViewK(context);
            loadingView.setStatusView(LoadingViewK.Status.NODATA, "小主，您访问的页面暂无数据", null, R.mipmap.im_no_data1, "去浏览", new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    SkipHelper.startActivity(FootPrintActivity.this.context, SearchListActivity.class);
                }
            });
        }
        return loadingView;
    }

}
