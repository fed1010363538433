/*
 * Shows a horizontal strip of today's RecTodayBean cards with a "more" link. initData sets the
 * horizontal layout manager, the edge spacing, the adapter and the link's click handler.
 * setViewData then pushes a non-empty list into the adapter, so it depends on initData having
 * created the adapter. The link opens a brand-filtered house list through openByType with type 4.
 */
package com.pelravex.app.module.brand.child_view.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.module.brand.child_view.adapter.TodayBrandChilAdapter;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.RootView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
import com.ralrono.apartment.home.library.model.res.brand.RecTodayBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

import java.util.List;

public class TodayBrandChilView extends RootView {
    @BindView(value = R.id.tv_brand_more)
    TextView tvBrandMore;
    @BindView(value = R.id.recyc_today)
    RecyclerView recycToday;

    private TodayBrandChilAdapter adapter;


    public TodayBrandChilView(@NonNull Context context) {
        super(context);
    }

    public TodayBrandChilView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.brand_child_today_view;
    }

    @Override
    protected void initData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycToday.setLayoutManager(linearLayoutManager);
        recycToday.setHasFixedSize(true);
        //头尾style设置
        if (recycToday.getItemDecorationCount() <= 0) {//避免重复添加 ItemDecoration
            recycToday.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Uses the adapter position to find the first item and applies the same 15dp
                    // spacing as the hot brand list: left only on the first item, right on every
                    // item.
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos == 0) {
                        outRect.left = DensityUtils.dp2px(context, 15.0F);
                    }
                    outRect.right = DensityUtils.dp2px(context, 15.0F);
                }
            });
        }
        adapter = new TodayBrandChilAdapter(getContext());
        recycToday.setAdapter(adapter);
        recycToday.setHasFixedSize(true);
        tvBrandMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                // The request sets filter type "brand", brand id "0" and brand type "3", and the
                // values are passed to openByType as they are.
                ReqHouseListBean mReqSingleRoomList = new ReqHouseListBean();
                mReqSingleRoomList.setFilter_type("brand");
                mReqSingleRoomList.setBrand_id("0");
                mReqSingleRoomList.setBrand_type("3");
                SkipHelper.openByType(getContext(), 4, mReqSingleRoomList);
            }
        });
    }

    public void setViewData(List<RecTodayBean> items) {
        // A null or empty list leaves the previously shown items in place instead of clearing
        // them.
        if (items != null && !items.isEmpty()) {
            adapter.setItems(items);
        }
    }

    /**
     * Returns the index of the first fully visible item. It returns -1 when the manager is not a
     * LinearLayoutManager, and LinearLayoutManager itself returns -1 when no item is fully
     * visible.
     */
    private int findFirstVisiblePosition(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
        }
        return -1;
    }
}
