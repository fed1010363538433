/*
 * Shows a house's description text and a five-column, non-scrolling grid of furniture icons.
 * initData must run before setViewData, since it creates the adapter that setViewData fills. A
 * list of more than nine items is cut to the first nine plus a synthetic "more" cell. Tapping that
 * cell sends the full list as JSON to HouseConfigActivity, and the full list is kept in a field
 * only for that tap.
 */
package com.pelravex.app.module.house_details.child_module;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.module.house_details.house_config.HouseConfigActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.RootView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.google.gson.Gson;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseFurnitureBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseIntroductionBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailIntrodView extends RootView {

    @BindView(R.id.recyc_intord)
    RecyclerView recycIntord;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_info_text)
    TextView tv_info_text;

    /**
     * Built in initData; its items are HouseFurnitureBean, including the "more" marker item.
     */
    private BaseAdapter<HouseFurnitureBean> furnitureAdapter;
    /**
     * Full list from the last setViewData call with more than nine items; read when the "more"
     * cell is tapped.
     */
    private List<HouseFurnitureBean> furnitureList;

    public DetailIntrodView(@NonNull Context context) {
        super(context);
    }

    public DetailIntrodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.detail_child_introd_view;
    }

    @Override
    protected void initData() {
        furnitureAdapter = new BaseAdapter(R.layout.adapter_detail_child_introd_view) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                bindFurniture(helper, (HouseFurnitureBean) item);
            }

            protected void bindFurniture(BaseViewHolder helper, HouseFurnitureBean furniture) {
                super.convert(helper, furniture);
                // An icon value of "more" marks the synthetic cell added in setViewData; that cell
                // shows only the more image and opens the full list.
                if (TextUtils.equals(furniture.getIcon(), "more")) {
                    helper.setGone(R.id.im_more, true);
                    helper.setGone(R.id.im, false);
                    helper.setGone(R.id.tv_house_title, false);
                    helper.setImageResource(R.id.im_more, R.mipmap.more_im);
                    helper.setOnClickListener(R.id.cardMain, new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            Bundle bundle = new Bundle();
                            // Serialized at tap time from the field, so a list of 12 items sends
                            // all 12, not the 9 shown.
                            bundle.putString("CONFIG_LIST", new Gson().toJson(furnitureList));
                            SkipHelper.startActivityWithExtras(mContext, HouseConfigActivity.class, bundle);
                        }
                    });
                } else {

                    // Rows are recycled, so a plain cell must drop a listener left from an earlier
                    // "more" cell; setGone with true shows a view and false hides it.
                    helper.getView(R.id.cardMain).setOnClickListener(null);
                    helper.setGone(R.id.im_more, false);
                    helper.setGone(R.id.im, true);
                    helper.setGone(R.id.tv_house_title, true);
                    ImageLoader2.INSTANCE.loadImage(CommonUtils.formatImageUrl(furniture.getIcon(), 3, true),
                            (ImageView) helper.getView(R.id.im));
                    helper.setText(R.id.tv_house_title, furniture.getTitle());
                }
            }
        };

        // Five columns: nine items plus the "more" cell fill two rows exactly.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5) {
            @Override
            public boolean canScrollVertically() {//禁止滚动
                return false;
            }
        };

        recycIntord.setLayoutManager(gridLayoutManager);
        recycIntord.setAdapter(furnitureAdapter);
        // Each cell gets a 10dp top offset to space the rows.
        recycIntord.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = DensityUtils.dp2px(context, 10f);
            }
        });
    }

    public void setViewData(HouseIntroductionBean houseInfo, List<HouseFurnitureBean> furnitureList) {

        // An empty or null detail hides both the label and the text view.
        if (TextUtils.isEmpty(houseInfo.getDetail())) {
            tv_info_text.setVisibility(GONE);
            tvDetail.setVisibility(GONE);
        }
        tvDetail.setText(houseInfo.getDetail() == null ? "" : houseInfo.getDetail().trim());

        // A null or empty list leaves the grid's current data as it is.
        if (furnitureList != null && !furnitureList.isEmpty()) {
            // E.g. 12 items: indices 0 to 8 are copied, then the marker is appended at index 9,
            // giving 10 cells.
            if (furnitureList.size() > 9) {
                this.furnitureList = furnitureList;
                List<HouseFurnitureBean> homeList = new ArrayList<>();
                for (int i = 0; i < 9; i++) {
                    homeList.add(i, this.furnitureList.get(i));
                }
                HouseFurnitureBean more = new HouseFurnitureBean();
                more.setIcon("more");
                more.setTitle("");
                homeList.add(homeList.size(), more);
                furnitureAdapter.setNewData(homeList);
            } else
                furnitureAdapter.setNewData(furnitureList);
        }
    }

}
