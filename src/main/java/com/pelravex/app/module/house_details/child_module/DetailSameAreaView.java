/*
 * Shows a horizontally scrolling list of houses from the same community, with a title and a "more"
 * control that opens the search list filtered to that community. initData builds the adapter, the
 * layout manager and the item spacing. setViewData then fills the title and list from a
 * HouseCommunityBean and binds the "more" click to the community id. The adapter is created only
 * in initData, so setViewData relies on initData having run first.
 */
package com.pelravex.app.module.house_details.child_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.module.house_details.adapter.DetailListAdapter;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.widget.RootView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseCommunityBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

/**
 * Description：
 * <br>同小区推荐view
 */
public class DetailSameAreaView extends RootView {
    @BindView(R.id.recyc_area)
    RecyclerView recycArea;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_title_more)
    RelativeLayout btTitleMore;
    /**
     * Created in initData with the label 同小区推荐 (same-community recommendation). Each setViewData
     * call replaces its data.
     */
    private DetailListAdapter adapter;

    public DetailSameAreaView(@NonNull Context context) {
        super(context);
    }

    public DetailSameAreaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_child_samearea_view;
    }

    @Override
    protected void initData() {
        adapter = new DetailListAdapter("同小区推荐");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycArea.setLayoutManager(manager);
        recycArea.setHasFixedSize(true);

        // Checking the decoration count stops a repeated initData from stacking another spacing
        // decoration, which would add another 15dp to each gap per call.
        if (recycArea.getItemDecorationCount() <= 0) {
            recycArea.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // With three items, position 0 gets 15dp on both sides and positions 1 and 2
                    // get 15dp on the right only. Every gap between cards is then 15dp, and the
                    // row is inset 15dp at each end.
                    int position = parent.getChildLayoutPosition(view);
                    if (position == 0) {
                        //第一项左右都留15dp间距，其余只留右侧间距
                        outRect.left = DensityUtils.dp2px(context, (float) 15);
                        outRect.right = DensityUtils.dp2px(context, (float) 15);
                    } else {
                        outRect.right = DensityUtils.dp2px(context, (float) 15);
                    }
                }
            });
        }
        recycArea.setAdapter(adapter);
    }

    /**
     * Sets the title and replaces the adapter data. Each call installs a fresh listener on the
     * "more" control, so the latest communityId is the one used.
     */
    public void setViewData(HouseCommunityBean adminList, final String communityId) {
        tvTitle.setText(adminList.getTitle());
        adapter.setNewData(adminList.getHouse_list());

        btTitleMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // A null or empty community id makes the click do nothing. Otherwise
                // SearchListActivity gets a request bean filtered by type community_list, plus the
                // source label.
                if (!TextUtils.isEmpty(communityId)) {
                    ReqHouseListBean bean = new ReqHouseListBean();
                    bean.setCommunity_id(communityId);
                    bean.setFilter_type("community_list");
                    Intent intent = new Intent(context, SearchListActivity.class);
                    intent.putExtra("com.pelravex.app.house.list.type.key", bean);
                    intent.putExtra("com.pelravex.app.action.form", "同小区推荐");
                    context.startActivity(intent);
                }
            }
        });
    }
}
