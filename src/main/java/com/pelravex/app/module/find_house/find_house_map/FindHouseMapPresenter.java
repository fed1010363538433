/*
 * Presenter for the map house search. It requests map results, turns matching entries into
 * price-bubble markers and hands the marker lists to the view. It also loads paged community lists
 * and runs a subway line and station filter popup. Markers are cached in three layers keyed by the
 * request's distance and a marker level: raw results in pagesByLevel, built lists in overlayCache,
 * and single markers per community id in markerCache, all three emptied by clearCache.
 * getSearchRequest must be called before fetchMapSearch or getOverlayOptions, because both read
 * searchRequest directly.
 */
package com.pelravex.app.module.find_house.find_house_map;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.PickerView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.req.ReqMapSearchBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.model.res.MapSearchBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 找房地图页 【地图】
 */
public class FindHouseMapPresenter extends BasePresenter<FindHouseMapView2> {

    /**
     * Created lazily by getSearchRequest. Its distance picks which cache entries are read and
     * written.
     */
    private ReqMapSearchBean searchRequest;
    /**
     * The query map for community lists, kept across calls so that values set by callers persist
     * between pages.
     */
    private LinkedHashMap<String, Object> pageParams;
    /**
     * Raw search entries per "level_<distance>" key, kept so that marker lists for other levels
     * can be built later without a new request.
     */
    private HashMap<String, List<MapSearchBean.MapListBean>> pagesByLevel = new HashMap<>();

    /**
     * One built marker per community id, shared by every distance and level, so a community found
     * again reuses its first marker and price icon.
     */
    private HashMap<String, OverlayOptions> markerCache = new HashMap<>();
    /**
     * Holds the last marker built, and is read only right after being set.
     */
    private OverlayOptions currentMarker = null;
    private TextView priceBubbleView;
    /**
     * Outlives each call, so a failed render returns whatever icon an earlier call produced.
     */
    private BitmapDescriptor bubbleBitmap = null;

    private FilterPopupWindow subwayPopup;
    private PickerView subwayPicker;
    private PickerView stationPicker;
    /**
     * Set when a station other than 不限 is picked, and cleared when the line changes or the popup
     * is reset.
     */
    private boolean hasStationFilter = false;
    /**
     * The coordinates of the last station picked with a positive latitude and longitude, or null
     * after a reset.
     */
    private LatLng stationLatLng = null;
    private String subwayName;
    private String subwayId;
    /**
     * The outer key is "level_<distance>", the inner key is "options_l<level>", and the value is
     * the marker list for that level.
     */
    private HashMap<String, HashMap<String, List<OverlayOptions>>> overlayCache = new HashMap<>();

    public FindHouseMapPresenter(Context context) {
        super(context);
    }

    public ReqMapSearchBean getSearchRequest() {
        if (searchRequest == null) {
            searchRequest = new ReqMapSearchBean();
        }
        return searchRequest;
    }

    public void fetchMapSearch(boolean forceLoad) {
        // A request is made when forced, when no entry exists for the current distance, or when
        // that entry lacks a level-1 list. Otherwise the cached level-1 list is shown with a house
        // total of 0, since totals are not cached.
        if (forceLoad || !overlayCache.containsKey("level_" + searchRequest.getDistance()) || overlayCache.get("level_" + searchRequest.getDistance()).get("options_l1") == null) {
            ApiManager.newInstance.getMapSearch(searchRequest, new ApiObserver<MapSearchBean>(this) {
                @Override
                protected void handleResponse(MapSearchBean data) {
                    // A null body does nothing, and the view gets no call.
                    if (data != null) {
                        showMarkers(data.getMap_list(), data.getHouse_total());
                    }
                }

            });
        } else {
            ((FindHouseMapView2) view).showOverlays(overlayCache.get("level_" + searchRequest.getDistance()).get("options_l1"), 0);
        }
    }

    private void showMarkers(List<MapSearchBean.MapListBean> map_data, int house_total) {
        // An empty result touches neither the caches nor the view.
        if (!map_data.isEmpty()) {
            ArrayList<OverlayOptions> overlays = new ArrayList<>();
            pagesByLevel.put("level_" + searchRequest.getDistance(), map_data);
            buildMarkers(map_data, overlays, 1);
            // A fresh page map replaces any earlier entry for this distance, so lists already
            // built for other levels at this distance are discarded.
            HashMap<String, List<OverlayOptions>> pages = new HashMap<>();
            pages.put("options_l1", overlays);
            overlayCache.put("level_" + searchRequest.getDistance(), pages);
            ((FindHouseMapView2) view).showOverlays(overlays, house_total);
        }
    }

    public List<OverlayOptions> getOverlayOptions(int level) {
        // Expects an entry for the current distance to exist, as one does after a non-empty
        // showMarkers.
        if (overlayCache.get("level_" + searchRequest.getDistance()).containsKey("options_l" + level)) {
            return overlayCache.get("level_" + searchRequest.getDistance()).get("options_l" + level);
        }
        ArrayList<OverlayOptions> overlays = new ArrayList<>();
        if (pagesByLevel.containsKey("level_" + searchRequest.getDistance())) {
            buildMarkers(pagesByLevel.get("level_" + searchRequest.getDistance()), overlays, level);

            // Like showMarkers, this replaces the distance's page map, so only this level stays
            // cached. For example, after level 2 is built, fetchMapSearch(false) finds no level-1
            // list and requests again.
            HashMap<String, List<OverlayOptions>> pages = new HashMap<>();
            pages.put("options_l" + level, overlays);
            overlayCache.put("level_" + searchRequest.getDistance(), pages);
        }
        // Without raw data for the distance, the list is empty and nothing is cached.
        return overlays;
    }

    private void buildMarkers(List<MapSearchBean.MapListBean> map_data, List<OverlayOptions> overlays, int level) {
        for (int i = 0; i < map_data.size(); i++) {
            // Only entries whose level equals the requested one become markers.
            if (map_data.get(i).getLevel() == level) {
                //cache
                if (!markerCache.containsKey(map_data.get(i).getCommunity_id())) {
                    LatLng point = map_data.get(i).getLatlng();
                    if (point != null) {
                        // The entry is stored in the marker's extra info under "HOTEL", so it can
                        // be read back from the marker.
                        Bundle marker = new Bundle();
                        marker.putSerializable("HOTEL", map_data.get(i));

                        try {
                            currentMarker = new MarkerOptions().position(point).icon(createPriceBubble(map_data.get(i))).extraInfo(marker);
                            overlays.add(currentMarker);
                            markerCache.put(map_data.get(i).getCommunity_id(), currentMarker);
                        } catch (Exception | Error e) {
                            return;
                        }
                    }
                } else {
                    overlays.add(markerCache.get(map_data.get(i).getCommunity_id()));
                }
            }
            // past 150 entries only every other entry is looked at
            if (i > 150) {
                i++;
            }
        }
    }

    public LinkedHashMap<String, Object> getPageParams() {
        if (pageParams == null) {
            pageParams = new LinkedHashMap<>();
            // Only pagesize is set here, and callers add their own keys to this same map.
            pageParams.put("pagesize", 10);
        }
        return pageParams;
    }

    /**
     * page is only passed back to the view. The request sends whatever the map from getPageParams
     * currently holds.
     */
    public void loadCommunityList(final int page) {

        ApiManager.newInstance.getMapCommunityList(getPageParams(), new ApiObserver<MapCommunityListBean>(this) {
            @Override
            protected void handleResponse(MapCommunityListBean data) {
                if (data != null) {
                    // An empty page and a failed request both end loading for that page, while a
                    // null body does nothing.
                    if (!data.getHouse_list().isEmpty()) {
                        ((FindHouseMapView2) view).showCommunityList(data.getHouse_list(), page);
                    } else {
                        ((FindHouseMapView2) view).onListLoadEnd(page);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ((FindHouseMapView2) view).onListLoadEnd(page);
            }
        });
    }

    public BitmapDescriptor createPriceBubble(MapSearchBean.MapListBean data) {
        try {
            priceBubbleView = new TextView(getContext());
            priceBubbleView.setBackgroundResource(R.drawable.bg60_fff);
            priceBubbleView.setTextColor(getContext().getResources().getColor(R.color.color_333));
            // For a community price of 3500 the label reads "  ¥3500起  ", padded with spaces on
            // both sides.
            priceBubbleView.setText("  ¥" + data.getCommunity_price() + "起  ");
            bubbleBitmap = BitmapDescriptorFactory.fromView(priceBubbleView);
        } catch (Exception | Error e) {
        }
        // The text view is dropped after rendering. On failure, the returned bubbleBitmap is the
        // one from the previous successful call, or null if none has succeeded yet.
        priceBubbleView = null;
        return bubbleBitmap;
    }

    public BitmapDescriptor createViewBitmap(View view) {
        try {
            // Shares bubbleBitmap with createPriceBubble, so a failure here returns the last icon
            // either method produced.
            bubbleBitmap = BitmapDescriptorFactory.fromView(view);
        } catch (Exception | Error e) {
        }
        return bubbleBitmap;
    }

    /**
     * After this, the next fetchMapSearch requests again and every marker and icon is rebuilt.
     */
    public void clearCache() {
        overlayCache.clear();
        pagesByLevel.clear();
        markerCache.clear();
    }

    public void showSubwayFilter(View parentView, final OnFilterConfirmListener listener) {
        // The popup, pickers and listeners are built only on the first call, and later calls reuse
        // them.
        if (subwayPopup == null) {
            View filterView = LayoutInflater.from(getContext()).inflate(R.layout.layout_subway_view, null);
            subwayPopup = FilterPopupWindow.create(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            subwayPopup.getPopupWindow().setAnimationStyle(R.style.pop_animation2);

            subwayPicker = (PickerView) filterView.findViewById(R.id.pv_sub);
            stationPicker = (PickerView) filterView.findViewById(R.id.pv_sta);

            subwayPicker.setData(AppCache.subways);
            // With no cached subway lines, the station picker gets no data.
            if (!AppCache.subways.isEmpty()) {
                stationPicker.setItemData(AppCache.subways.get(0).getStation());
            }
            subwayPicker.setOnSelectListener(new PickerView.OnSelectListener<SubwayBean>() {

                @Override
                public void onSelect(SubwayBean text) {
                    // Changing the line reloads its stations, selects the first one and clears the
                    // station filter.
                    stationPicker.setItemData(text.getStation());
                    stationPicker.setSelected(0);
                    animateBounce(stationPicker);
                    hasStationFilter = false;
                    subwayId = text.getId();
                    subwayName = text.getName();
                }
            });

            stationPicker.setOnSelectListener(new PickerView.OnSelectListener<SubwayBean.StationBean>() {

                @Override
                public void onSelect(SubwayBean.StationBean text) {
                    // Picking the 不限 entry clears the flag. Non-positive coordinates
                    // keep the previous stationLatLng.
                    if (!TextUtils.equals(text.getName(), "不限")) {
                        if (text.getLatitude() > 0 && text.getLongitude() > 0) {
                            stationLatLng = new LatLng(text.getLatitude(), text.getLongitude());
                        }
                        hasStationFilter = true;
                    } else {
                        hasStationFilter = false;
                    }
                }
            });

            filterView.findViewById(R.id.tv_dismiss).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    subwayPopup.dismiss();
                }
            });

            filterView.findViewById(R.id.tv_ok).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    // After a reset the id and name are empty. Confirming without touching the
                    // line picker therefore reports the first line, which matches the picker's
                    // reset selection of index 0.
                    if (TextUtils.isEmpty(subwayId) && !AppCache.subways.isEmpty()) {
                        subwayId = AppCache.subways.get(0).getId();
                    }
                    if (TextUtils.isEmpty(subwayName) && !AppCache.subways.isEmpty()) {
                        subwayName = AppCache.subways.get(0).getName();
                    }
                    // stationLatLng is null when no station with positive coordinates was picked
                    // since the last reset.
                    listener.onFilterConfirm(hasStationFilter, subwayId, stationLatLng, subwayName, subwayPicker.getSeleteItem(), stationPicker.getSeleteItem());
                    subwayPopup.dismiss();
                }
            });

        }
        // Runs on every show. hasStationFilter and stationLatLng are reset here too.
        resetSubwayFilter();

        subwayPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Returns both pickers to index 0 and empties the stored line, station flag and coordinates.
     */
    public void resetSubwayFilter() {
        if (subwayPicker != null) {
            subwayPicker.setData(AppCache.subways);
            subwayPicker.setSelected(0);
        }
        if (stationPicker != null && !AppCache.subways.isEmpty()) {
            stationPicker.setItemData(AppCache.subways.get(0).getStation());
            stationPicker.setSelected(0);
        }
        subwayId = "";
        subwayName = "";
        hasStationFilter = false;
        stationLatLng = null;
    }

    /**
     * Receives the popup's result: whether a station was picked, the line id and name, the station
     * coordinates and both picker indexes.
     */
    public interface OnFilterConfirmListener {
        void onFilterConfirm(boolean hasStationFilter, String subwayId, LatLng stationLatLng, String subwayName, int subwayIndex, int stationIndex);
    }

    /**
     * Over 200 ms the view fades out and back in while scaling to 1.3 times its size and back.
     */
    private void animateBounce(View picker) {
        ObjectAnimator.ofPropertyValuesHolder(picker,
                PropertyValuesHolder.ofFloat("alpha", 1, 0, 1),
                PropertyValuesHolder.ofFloat("scaleX", 1, 1.3f, 1),
                PropertyValuesHolder.ofFloat("scaleY", 1, 1.3f, 1)
        ).setDuration(200).start();
    }

}
