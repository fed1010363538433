/*
 * Shows a horizontal row of similar-house cards under a title and makes the header row open a full
 * search list of houses similar to the given house id. initData creates the card adapter, the
 * layout manager and the spacing before setViewData fills them. Cards use DetailListAdapter with
 * "相似推荐" as the source title. The same text is sent as the origin extra on the header tap.
 */
package com.pelravex.app.module.house_details.child_module;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralrono.apartment.home.library.model.res.house_detail.HouseSimilarBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

public class DetailNearbyHouseView extends RootView {

    @BindView(R.id.recyc_nearby)
    RecyclerView recycNearby;
    @BindView(R.id.tv_nearby_title)
    TextView tvNearbyTitle;
    @BindView(R.id.rel_nearby)
    RelativeLayout rel_nearby;


    /**
     * One adapter per view, created in initData and refilled by every setViewData call.
     */
    private DetailListAdapter houseAdapter;

    public DetailNearbyHouseView(@NonNull Context context) {
        super(context);
    }

    public DetailNearbyHouseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_child_nearby_view;
    }

    @Override
    protected void initData() {

        houseAdapter = new DetailListAdapter("相似推荐");
        LinearLayoutManager linearmanger = new LinearLayoutManager(context);
        linearmanger.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycNearby.setLayoutManager(linearmanger);

        recycNearby.setHasFixedSize(true);
        // The guard keeps a second initData run from adding the spacing twice, which would double
        // every offset.
        if (recycNearby.getItemDecorationCount() <= 0) {
            recycNearby.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(
                        @NonNull Rect outRect,
                        @NonNull View view,
                        @NonNull RecyclerView parent,
                        @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The first card gets 15dp on both sides and the others only on the right, so
                    // the row starts and ends with 15dp and the cards sit 15dp apart.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = DensityUtils.dp2px(context, 15f);
                        outRect.right = DensityUtils.dp2px(context, 15f);
                    } else {
                        outRect.right = DensityUtils.dp2px(context, 15f);
                    }
                }
            });
        }
        recycNearby.setAdapter(houseAdapter);
    }

    public void setViewData(HouseSimilarBean similarBean, final String houseId) {

        tvNearbyTitle.setText(similarBean.getTitle());
        // setNewData replaces the cards wholesale; nothing is merged with earlier results.
        houseAdapter.setNewData(similarBean.getHouse_list());

        // The listener is replaced on each call, so it always uses the latest houseId; the request
        // filters by type "similar" around that id.
        rel_nearby.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                ReqHouseListBean listBean = new ReqHouseListBean();
                listBean.setFilter_house_id(houseId);
                listBean.setFilter_type("similar");
                Intent intent = new Intent(context, SearchListActivity.class);
                intent.putExtra("com.pelravex.app.house.list.type.key", listBean);
                intent.putExtra("com.pelravex.app.action.form", "相似推荐");
                context.startActivity(intent);
            }
        });
    }

}
