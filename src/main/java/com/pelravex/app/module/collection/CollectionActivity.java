/*
 * Shows the saved houses in a vertical list. CollectionPresenter reads the list from AppCache and
 * hands it to showCollections, which either fills the adapter or shows an empty-state view.
 * onRestart reloads from AppCache directly, so changes made on other screens appear when the user
 * returns. The toolbar's home arrow closes the screen.
 */
package com.pelravex.app.module.collection;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.LoadingViewK;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

import java.util.List;

public class CollectionActivity extends BaseMVPActivity implements CollectionView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolBar;

    private CollectionAdapter adapter;
    private LoadingViewK loadingView;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Separate from createPresenter so that a subclass can supply a different presenter by
     * overriding this one method.
     */
    protected CollectionPresenter newPresenter() {
        return new CollectionPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row except the first gets a 1 dp gap above it, so gaps fall only between
                // rows. A view that no longer has an adapter position reports -1 and also gets no
                // gap.
                int pos = parent.getChildAdapterPosition(view);
                if (pos > 0) {
                    outRect.top = DensityUtils.dp2px(context, 1.0F);
                }
            }
        });
        adapter = new CollectionAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is still passed on to the superclass after the home arrow has finished the
        // screen.
        if(item.getItemId()==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //刷新列表
        if (AppCache.getCollectionList().size() >= 1) {
            adapter.setNewData(AppCache.getCollectionList());
        } else {
            adapter.setNewData(null);
            adapter.setEmptyView(getEmptyView());
        }
    }
    @Override
    public void showCollections(boolean isShow, List<HouseDetailBean> list) {
        // When isShow is false, the adapter's current data is left as it is and only the empty
        // view is set.
        if (isShow) {
            adapter.setNewData(list);
        } else {
            adapter.setEmptyView(getEmptyView());
        }
    }


    private View getEmptyView() {
        // Created on the first call and reused afterwards, so every empty state shares one view
        // whose button opens SearchListActivity.
        if(loadingView == null)
        {
            loadingView = new LoadingViewK(context);
            loadingView.setStatusView(LoadingViewK.Status.NODATA, "小主，您访问的页面暂无数据", null, R.mipmap.im_no_data1, "去收藏",
                    new SafeClickListener()
                    {
                        @Override
                        public void onSafeClick(View v)
                        {
                            SkipHelper.startActivity(CollectionActivity.this.context, SearchListActivity.class);
                        }
                    });
        }
        return loadingView;
    }

}
