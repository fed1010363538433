/*
 * Inflates an address-and-offers block into a given container and binds it from a HouseDetailBean:
 * the address, an optional map link and a list of comparison offers. The constructor finds the
 * views and calls initRecycler, which sets up a non-scrolling, spaced list. Each row shows price,
 * subtitle, channel icon and tag badge, and opens its action when tapped. bindHouseDetail
 * tolerates a null bean, location or main info, and detachView removes the layout from its parent.
 */
package com.pelravex.app.module.house_details;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.module.map.NearbyMapActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseMainInfoBean;
import com.ralrono.apartment.home.library.utils.DensityUtils;

public class HouseTrafficView extends BasePresenter<HouseDetailContract> {

    public View rootView;
    private TextView addressText;
    private RecyclerView itemRecycler;
    private BaseAdapter itemAdapter;
    private LinearLayout container;
    private RelativeLayout locationLayout;
    private ImageView mapIcon;

    public HouseTrafficView(Context context, ViewGroup contentLayout) {
        super(context);

        // rootView is null for every new instance, so this always inflates a layout and appends it
        // to contentLayout.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_thirdpart_view, null);
            contentLayout.addView(rootView);
        }
        addressText = rootView.findViewById(R.id.tv_loaction);
        container = rootView.findViewById(R.id.lin);
        locationLayout = rootView.findViewById(R.id.rel_location);
        mapIcon = rootView.findViewById(R.id.im);

        initRecycler();
    }

    private void initRecycler(){
        itemRecycler = rootView.findViewById(R.id.recyc_itme);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        itemRecycler.setLayoutManager(layoutManager);
        // The first row gets 15dp above and 5dp below, and later rows get 5dp on each side.
        // Adjacent rows therefore sit 10dp apart, and the list starts 15dp down.
        itemRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.top = DensityUtils.dp2px(getContext(), 15.0F);
                    outRect.bottom = DensityUtils.dp2px(getContext(), 5.0F);
                }else {
                    outRect.top = DensityUtils.dp2px(getContext(), 5.0F);
                    outRect.bottom = DensityUtils.dp2px(getContext(), 5.0F);
                }
            }
        });

        itemAdapter = new BaseAdapter<HouseMainInfoBean.CompareListBean>(R.layout.layout_detail_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, HouseMainInfoBean.CompareListBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_name, item.getTitle());
                // An empty or null price clears the field so a recycled row shows no stale amount.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    if (item.getPrice().contains("/")) {
                        // Unlike the detail view's list, the range starts one past the last slash.
                        // For 2000/月 it is 5 to 6, so only 月 is sized, at 13.0F.
                        helper.setText(R.id.tv_money, CommonUtils.sizeSpan(mContext, item.getPrice(), item.getPrice().lastIndexOf("/")+1, item.getPrice().length(), 13.0F));
                    } else {
                        helper.setText(R.id.tv_money, item.getPrice());
                    }
                } else {
                    helper.setText(R.id.tv_money, "");
                }
                // The subtitle view is hidden when empty and shown again otherwise, which keeps
                // recycled rows consistent.
                if (TextUtils.isEmpty(item.getSubtitle())) {
                    helper.getView(R.id.tvai).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tvai).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvai, item.getSubtitle());
                }

                ImageLoader2.Companion.loadImage(CommonUtils.formatImageUrl(item.getChannel_icon(), 3, true), (ImageView) helper.getView(R.id.im));

                // A new listener is set on every bind, so a recycled row opens the action of the
                // item it currently shows.
                helper.getView(R.id.lin_main).setOnClickListener(new WidgetClicks.SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        SkipHelper.openWebOrDialog(mContext, item.getAction_type(), item.getAction());
                    }
                });

                // Only "推荐" and "最低价" pick an image. Any other non-empty tag hides
                // img_icon.
                if (!TextUtils.isEmpty(item.getTag())) {
                    helper.setVisible(R.id.img_icon,true);
                    if (TextUtils.equals(item.getTag(), "推荐")) {
                        helper.setImageResource(R.id.img_icon, R.mipmap.details_label_recommend);
                    }else if (TextUtils.equals(item.getTag(), "最低价")) {
                        helper.setImageResource(R.id.img_icon, R.mipmap.details_label_floor);
                    }else {
                        helper.setVisible(R.id.img_icon, false);
                    }
                }else {
                    helper.setVisible(R.id.img_icon, false);
                }
            }
        };
        itemRecycler.setAdapter(itemAdapter);
    }

    public void bindHouseDetail(final HouseDetailBean detail) {
        // A null bean is ignored, while a null location or main info skips only its own block.
        if (detail == null) return;
        if (detail.getLocation() != null){
            addressText.setText(detail.getLocation().getAddress());
            // Both coordinates must be strictly positive, which is stricter than the detail view's
            // zero check. Otherwise the map icon and click handler are left as they were.
            if (detail.getLocation().getLatitude() > 0 && detail.getLocation().getLongitude() > 0) {
                mapIcon.setVisibility(View.VISIBLE);
                locationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Coordinates are read at click time and passed to NearbyMapActivity under
                        // the key latlng as a Baidu LatLng parcelable.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("latlng", new LatLng(detail.getLocation().getLatitude(), detail.getLocation().getLongitude()));
                        SkipHelper.startActivityWithExtras(getContext(), NearbyMapActivity.class, bundle);
                    }
                });
            }
        }

        if (detail.getMain_info() != null) {
            // An empty comparison list hides the whole container, not just the list.
            if (!detail.getMain_info().getCompare_list().isEmpty()) {
                container.setVisibility(View.VISIBLE);
                itemAdapter.setNewData(detail.getMain_info().getCompare_list());
            }else {
                container.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void detachView() {
        // This is the same teardown as HouseDetailView without a map to destroy; rootView is
        // nulled only if it was attached.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
                rootView = null;
            }
        }
        super.detachView();
    }
}
