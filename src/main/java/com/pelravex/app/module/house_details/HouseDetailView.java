/*
 * Inflates the house detail body into a given container and fills it from a HouseDetailBean. The
 * constructor finds the child views and sets up two non-scrolling lists, one for comparison
 * listings and one for nearby traffic. bindHouseDetail then decides, section by section, what to
 * show or hide. The map child's lifecycle is driven from outside through onMapResume, onMapPause
 * and detachView, and detachView also removes the inflated layout from its parent.
 */
package com.pelravex.app.module.house_details;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.house_details.child_module.DetailIntrodView;
import com.pelravex.app.module.house_details.child_module.DetailNearbyHouseView;
import com.pelravex.app.module.house_details.child_module.DetailSameAreaView;
import com.pelravex.app.module.house_details.child_module.DetailsMapView;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseLocationBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseMainInfoBean;

/**
 * Although it extends BasePresenter, it only builds and binds views and issues no requests of its
 * own.
 */
public class HouseDetailView extends BasePresenter<HouseDetailContract> {

    private DetailsMapView mapView;
    private DetailIntrodView introView;
    private DetailSameAreaView sameAreaView;
    private DetailNearbyHouseView nearbyHouseView;

    private RecyclerView compareRecycler;
    private BaseAdapter compareAdapter;

    private RecyclerView trafficRecycler;
    private BaseAdapter<HouseLocationBean.TrafficBean> trafficAdapter;

    private TextView locationText;

    private RelativeLayout brandLayout;
    private ImageView logoImage;
    private TextView onlineText;
    private TextView brandTitle;
    private TextView brandSubtitle;
    private TextView tagText;

    public View rootView;

    public HouseDetailView(Context context, ViewGroup contentLayout) {
        super(context);
        // rootView is always null on a new instance, so each construction inflates a fresh layout
        // and appends it to contentLayout.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_house_detail_item_view, null);
            contentLayout.addView(rootView);
        }
        mapView = rootView.findViewById(R.id.childView02);
        introView = rootView.findViewById(R.id.childView03);
        sameAreaView = rootView.findViewById(R.id.childView04);
        nearbyHouseView = rootView.findViewById(R.id.childView05);
        compareRecycler = rootView.findViewById(R.id.recyclerview);
        trafficRecycler = rootView.findViewById(R.id.recyc_map);
        locationText = rootView.findViewById(R.id.tv_loaction);
        brandLayout = rootView.findViewById(R.id.rel_lease);
        logoImage = rootView.findViewById(R.id.im_logo);
        onlineText = rootView.findViewById(R.id.tvonline);
        brandTitle = rootView.findViewById(R.id.tvpinpai);
        brandSubtitle = rootView.findViewById(R.id.tvai);
        tagText = rootView.findViewById(R.id.tv_tag);

        // Vertical scrolling is disabled here and in the traffic list, so neither list scrolls on
        // its own.
        compareRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        compareAdapter = new BaseAdapter<HouseMainInfoBean.CompareListBean>(R.layout.adapter_self_item_view) {
            @Override
            protected void convert(BaseViewHolder helper, HouseMainInfoBean.CompareListBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_name, item.getTitle());
                // An empty or null price clears the field rather than leaving a recycled row's old
                // text.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    if (item.getPrice().contains("/")) {
                        // The range passed to sizeSpan starts at the last slash and includes it.
                        // For 2000/月 that is 4 to 6, covering /月, with size 11.0F.
                        helper.setText(R.id.tv_money, CommonUtils.sizeSpan(mContext, item.getPrice(), item.getPrice().lastIndexOf("/"), item.getPrice().length(), 11.0F));
                    } else {
                        helper.setText(R.id.tv_money, item.getPrice());
                    }
                } else {
                    helper.setText(R.id.tv_money, "");
                }
            }
        };
        compareRecycler.setAdapter(compareAdapter);

        trafficRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        trafficAdapter = new BaseAdapter<HouseLocationBean.TrafficBean>(R.layout.layout_detail_map_view) {
            @Override
            protected void convert(BaseViewHolder helper, HouseLocationBean.TrafficBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tv_loaction, item.getTitle());
                // The subtitle gets a fixed walking prefix, and the icon URL is run through
                // CommonUtils.formatImageUrl with 3 and true before loading.
                helper.setText(R.id.tv_distance, "步行" + item.getSubtitle());
                ImageLoader2.Companion.loadImage(CommonUtils.formatImageUrl(item.getIcon(), 3, true), (ImageView)helper.getView(R.id.im));
            }
        };
        trafficRecycler.setAdapter(trafficAdapter);
    }

    /**
     * Reads getMain_info, getLocation and its traffic list, getFurniture, getHouse_community and
     * getHouse_similar without null checks, so all of them must be present.
     */
    public void bindHouseDetail(final HouseDetailBean detail) {

        // Only an isautotrophy value of "1" shows the bare house number. Any other value,
        // including null, renders HTML with the source name in #333333 and a notice after two line
        // breaks.
        if (TextUtils.equals(detail.getMain_info().getIsautotrophy(), "1")) {
            locationText.setText("房源编号: " + detail.getMain_info().getHouse_number());
        } else {
            String info = "本平台旨在为用户提供无偿信息服务，本房源信息及图片均来自于" + "<font color=#333333>" + detail.getMain_info().getSrc_name() + "</font>" + "，信息以原信息为准。本平台仅对相关房源信息进行归集与展示，" +
                    "如您发下相关信息有误或缺失，你可以向我们反馈，我们将第一时间核实更正。";
            locationText.setText(Html.fromHtml("房源编号: " + detail.getMain_info().getHouse_number() + "<br /><br />" + info));
        }

        // The comparison list appears only when it has entries and isautotrophy is "1"; any other
        // flag hides it even when data exists.
        if (detail.getMain_info().getCompare_list().isEmpty() || !TextUtils.equals(detail.getMain_info().getIsautotrophy(), "1")) {
            compareRecycler.setVisibility(View.GONE);
        }else {
            compareRecycler.setVisibility(View.VISIBLE);
            compareAdapter.setNewData(detail.getMain_info().getCompare_list());
        }

        // Either coordinate being exactly 0 hides the map, while a negative coordinate still shows
        // it.
        if (detail.getLocation().getLatitude() == 0.00 || detail.getLocation().getLongitude() == 0.00) {
            mapView.setVisibility(View.GONE);
        } else {
            mapView.setVisibility(View.VISIBLE);
            mapView.setViewData(detail.getLocation());
        }

        if (detail.getLocation().getTraffic().isEmpty()) {
            trafficRecycler.setVisibility(View.GONE);
        }else {
            trafficRecycler.setVisibility(View.VISIBLE);
            trafficAdapter.setNewData(detail.getLocation().getTraffic());
        }

        // This branch and the next two only hide their section when the list is empty; their else
        // branches fill data without setting VISIBLE.
        if (detail.getFurniture().isEmpty()) {
            introView.setVisibility(View.GONE);
        } else {
            introView.setViewData(detail.getIntroduction(), detail.getFurniture());
        }

        if (detail.getHouse_community().getHouse_list().isEmpty()) {
            sameAreaView.setVisibility(View.GONE);
        } else {
            // The same-community section also receives the community id from main info, and the
            // nearby section receives the house id.
            sameAreaView.setViewData(detail.getHouse_community(), detail.getMain_info().getCommunity_id_v2());
        }

        if (detail.getHouse_similar().getHouse_list().isEmpty()) {
            nearbyHouseView.setVisibility(View.GONE);
        } else {
            nearbyHouseView.setViewData(detail.getHouse_similar(), detail.getHouse_id());
        }

        // A missing brand entrance hides the whole brand row; otherwise the logo, title, subtitle,
        // count and click target are all filled from it.
        if (detail.getBrand_entrance() == null) {
            brandLayout.setVisibility(View.GONE);
        } else {
            ImageLoad.newInstance.with(getContext())
                    .setModel(CommonUtils.formatImageUrl(detail.getBrand_entrance().getLogo(), 3, true))
                    .into(logoImage);
            brandTitle.setText(detail.getBrand_entrance().getTitle());
            // The subtitle hides when empty, and the online count falls back to 0 so the count
            // text never has an empty gap.
            brandSubtitle.setVisibility(TextUtils.isEmpty(detail.getBrand_entrance().getSubtitle()) ? View.GONE : View.VISIBLE);
            brandSubtitle.setText(detail.getBrand_entrance().getSubtitle());
            onlineText.setText("在租" + (TextUtils.isEmpty(detail.getBrand_entrance().getOnline()) ? "0" : detail.getBrand_entrance().getOnline()) + "套");
            brandLayout.setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // The action is read from detail at click time, and a fixed page label is
                    // passed as the source.
                    SkipHelper.openByAction(getContext(), detail.getBrand_entrance().getAction_type(), detail.getBrand_entrance().getAction(), "房源详情页");
                }
            });

            // tagText is only ever made visible here, so an empty pre leaves it as it was.
            if (!TextUtils.isEmpty(detail.getBrand_entrance().getPre())){
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(detail.getBrand_entrance().getPre());
            }
        }


    }

    /**
     * Both map methods just forward to DetailsMapView, and nothing in this class calls them
     * itself.
     */
    protected void onMapResume() {
        mapView.resumeMap();
    }

    protected void onMapPause() {
        mapView.pauseMap();
    }

    @Override
    public void detachView() {
        // The map is destroyed before the layout leaves its parent. rootView is cleared only when
        // it had a parent, and the base detach runs last.
        mapView.destroyMap();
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
