/*
 * Fetches subway stations and per-station community prices, turns each result into a Baidu map
 * marker icon, and hands the markers to the view. It also shows a line/station picker popup and
 * loads a paged community list. The public stationHouseRequest holds the shared filters:
 * loadSubwayMarkers copies its layout, price, rent mode and direction into its own query, and
 * loadStationHouses adds the station id and sends it as is. The picker's listeners record the
 * chosen line, station coordinates and the all flag, and the next loadSubwayMarkers response
 * passes the flag and coordinates to the view.
 */
package com.pelravex.app.module.find_house.subway_find_house;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.req.ReqGetStationHouseBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.model.res.MapSearchBean;
import com.ralrono.apartment.home.library.model.res.MapSunwayBean;
import com.ralrono.apartment.home.library.model.res.StationListBean;
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SubwayFindHousePresenter extends BasePresenter<SubwayFindHouseView> {
    private LinkedHashMap<String, Object> subwayParams;//查询地铁站参数
    public ReqGetStationHouseBean stationHouseRequest;//查询地铁房源参数
    private LinkedHashMap<String, Object> communityParams;//查询小区列表参数
    private FilterPopupWindow subwayPopup;
    /**
     * Shared by all three icon builders. If a conversion throws, the caller gets whatever this
     * held from the previous call, or null if no call has succeeded yet.
     */
    private BitmapDescriptor mBitmap = null;
    private TextView tv;
    private View markerView;
    private View popLoading;
    /**
     * Set to false only when a station other than "不限" is picked, and set back to true when "不限"
     * or a new line is picked.
     */
    private boolean all = true;
    private String subwayId;
    private String subwayName;
    /**
     * Coordinates of the last picked station whose latitude and longitude were both positive. It
     * is passed to the view with every station-marker response.
     */
    private LatLng sunLatLng;

    public SubwayFindHousePresenter(Context context, View popLoading) {
        super(context);
        this.popLoading = popLoading;
        // Created once and reused, so filters set on it persist across every station and
        // station-house query.
        stationHouseRequest = new ReqGetStationHouseBean();//查询地铁房源的请求参数

    }

    //查询地铁站并生成站点标记
    public void loadSubwayMarkers(String subway, final boolean isCarema) {
        // The loading view is hidden again in both the response and the error path, including when
        // the station list is empty.
        if (popLoading != null) {
            popLoading.setVisibility(View.VISIBLE);
        }
        // The map is reused, so each call overwrites the same six keys rather than building a new
        // query.
        if (subwayParams == null) {
            subwayParams = new LinkedHashMap<>();
        }
        subwayParams.put("subway", subway);
        subwayParams.put("layout", stationHouseRequest.getLayout());
        subwayParams.put("price_bottom", stationHouseRequest.getPrice_bottom());
        subwayParams.put("price_top", stationHouseRequest.getPrice_top());
        subwayParams.put("rent_mode", stationHouseRequest.getRent_mode());
        subwayParams.put("direction", stationHouseRequest.getDirection());
        ApiManager.newInstance.getsubway(subwayParams, new ApiObserver<MapSunwayBean>(this) {
            @Override
            protected void handleResponse(MapSunwayBean response) {
                List<OverlayOptions> markerList = new ArrayList<>();
                if (response != null && !response.getStation_list().isEmpty()) {
                    for (int i = 0; i < response.getStation_list().size(); i++) {
                        Bundle bundle = new Bundle();
                        // The station bean travels with the marker as extra info under the key
                        // "HOTEL".
                        bundle.putSerializable("HOTEL", response.getStation_list().get(i));
                        // 位置
                        LatLng point = new LatLng(response.getStation_list().get(i).getLatitude(), response.getStation_list().get(i).getLongitude());
                        try {
                            // 构建Marker图标
                            BitmapDescriptor bitmap = createStationMarkerIcon(response.getStation_list().get(i));
                            // 构建MarkerOption，用于在地图上添加Marker
                            OverlayOptions option = new MarkerOptions()
                                    .position(point) // 位置
                                    .icon(bitmap) // 图标
                                    .extraInfo(bundle);
                            markerList.add(option);
                        } catch (Exception | Error e) {
                            // A failure stops the loop, but markers built before it are still sent
                            // to the view.
                            break;
                        }
                    }
                    ((SubwayFindHouseView) view).showStationOverlays(markerList, response.getStation_list(), all, sunLatLng, response.getTotal(), isCarema);
                }
                if (popLoading != null) {
                    popLoading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (popLoading != null) {
                    popLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    //查询地铁站房源并生成价格标记
    public void loadStationHouses(String station, final boolean isGoBus) {
        // With no station id, no request is sent and the view is left as it is.
        if (TextUtils.isEmpty(station)) {
            return;
        }
        stationHouseRequest.setStation_id_list(station);
        ApiManager.newInstance.getStationHouse(stationHouseRequest, new ApiObserver<MapSearchBean>(this) {
            @Override
            protected void handleResponse(MapSearchBean response) {
                List<OverlayOptions> markerList = new ArrayList<>();
                if (response != null && !response.getMap_list().isEmpty()) {
                    // Caps the markers at 30. For example, 45 results give 30 markers, and 12
                    // results give 12.
                    int size = response.getMap_list().size() > 30 ? 30 : response.getMap_list().size();
                    for (int i = 0; i < size; i++) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("HOTEL", response.getMap_list().get(i));
                        try {
                            // 构建MarkerOption，用于在地图上添加Marker
                            OverlayOptions option = new MarkerOptions()
                                    .position(response.getMap_list().get(i).getLatlng()) // 位置
                                    .icon(createPriceMarkerIcon(response.getMap_list().get(i))) // 图标
                                    .extraInfo(bundle);
                            markerList.add(option);
                        } catch (Exception | Error e) {
                            break;
                        }
                    }
                    ((SubwayFindHouseView) view).showCommunityOverlays(markerList, isGoBus);
                }
            }
        });
    }

    /**
     * 创建marker 地铁站
     */
    public BitmapDescriptor createStationMarkerIcon(StationListBean item) {
        try {
            // 创建转换View 用于解析xml
            markerView = LayoutInflater.from(getContext()).inflate(R.layout.map_station_layout_view, null);
            tv = markerView.findViewById(R.id.tv_marker_main);
            // Two lines of text, for example a station with 12 houses shows its name and then
            // "12套".
            String nameStr = item.getStation_name() + "\n" + item.getHouse_num() + "套";
            tv.setText(nameStr);
            mBitmap = BitmapDescriptorFactory.fromView(markerView);
        } catch (Exception | Error e) {
        }
        // Clearing these fields keeps the inflated view from being held between calls. Only the
        // bitmap is kept.
        tv = null;
        markerView = null;
        return mBitmap;
    }


    /**
     * 创建marker 房源
     */
    public BitmapDescriptor createPriceMarkerIcon(MapSearchBean.MapListBean item) {
        try {
            // 创建转换View
            tv = new TextView(getContext());
            Drawable drawable = getContext().getDrawable(R.drawable.bg60_fff);
            tv.setBackground(drawable);
            // Padding is only vertical, and the spaces around the text give the horizontal margin.
            // For example, price 2500 becomes "  ¥2500起  ".
            tv.setPadding(0, 5, 0, 5);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_333));
            String nameStr = "  ¥" + item.getCommunity_price() + "起  ";
            tv.setText(nameStr);
            mBitmap = BitmapDescriptorFactory.fromView(tv);
        } catch (Exception | Error e) {
        }
        tv = null;
        return mBitmap;
    }

    /**
     * 将View 覆盖物变成一个 BitmapDescriptor
     */
    public BitmapDescriptor createIconFromView(View view) {
        // Same fallback as the other builders: if the conversion throws, the previous mBitmap is
        // returned.
        try {
            mBitmap = BitmapDescriptorFactory.fromView(view);
        } catch (Exception | Error e) {
        }
        return mBitmap;
    }

    /**
     * Called with the chosen line's id and name when the popup's OK button is pressed.
     */
    public interface SubwaySelectListener {
        void onSubwaySelected(String subwayId, String subwayName);

    }

    //显示地铁站选择器
    public void showSubwayPicker(View parent, int selectedSubwayPosition, int selectedStationPosition, SubwaySelectListener listener) {
        // The popup, its wheels and listeners are built only on the first call. Later calls only
        // show it again, so their position arguments are not applied.
        if (subwayPopup == null) {
            View subWayPicker = LayoutInflater.from(getContext()).inflate(R.layout.layout_subway_view, null);
            subwayPopup = FilterPopupWindow.create(subWayPicker, -1, -1);
            subwayPopup.getPopupWindow().setAnimationStyle(R.style.pop_animation2);
            final PickerView pvSub = subWayPicker.findViewById(R.id.pv_sub);
            final PickerView pvSta = subWayPicker.findViewById(R.id.pv_sta);
            // The station wheel is filled from the line at selectedSubwayPosition only when the
            // cached line list has entries.
            pvSub.setData(AppCache.subways);
            if (!AppCache.subways.isEmpty() && AppCache.subways.size() >= selectedSubwayPosition) {
                pvSta.setItemData(AppCache.subways.get(selectedSubwayPosition).getStation());
            }
            pvSub.setSelected(selectedSubwayPosition);
            pvSta.setSelected(selectedStationPosition);
            pvSub.setOnSelectListener(new PickerView.OnSelectListener<SubwayBean>() {
                @Override
                public void onSelect(SubwayBean text) {
                    pvSta.setItemData(text.getStation());
                    // Changing the line resets the station wheel to its first entry and clears the
                    // specific-station state via all.
                    pvSta.setSelected(0);
                    pulseView(pvSta);
                    all = true;
                    subwayId = text.getId();
                    subwayName = text.getName();
                }
            });
            pvSta.setOnSelectListener(new PickerView.OnSelectListener<SubwayBean.StationBean>() {
                @Override
                public void onSelect(SubwayBean.StationBean text) {
                    // Picking "不限" sets all true again and leaves sunLatLng unchanged.
                    if (!TextUtils.equals(text.getName(), "不限")) {
                        // Coordinates are accepted only when both are positive. Otherwise
                        // sunLatLng keeps its previous value, while all still becomes false.
                        if (text.getLatitude() > 0 && text.getLongitude() > 0) {
                            sunLatLng = new LatLng(text.getLatitude(), text.getLongitude());
                        }
                        all = false;
                    } else {
                        all = true;
                    }
                }
            });
            subWayPicker.findViewById(R.id.tv_dismiss).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    //关闭
                    subwayPopup.dismiss();
                }
            });
            subWayPicker.findViewById(R.id.tv_ok).setOnClickListener(new WidgetClicks.SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    // If the line wheel was never moved, subwayId and subwayName are empty, so
                    // they fall back to the first cached line.
                    if (TextUtils.isEmpty(subwayId) && !AppCache.subways.isEmpty()) {
                        subwayId = AppCache.subways.get(0).getId();
                    }
                    if (TextUtils.isEmpty(subwayName) && !AppCache.subways.isEmpty()) {
                        subwayName = AppCache.subways.get(0).getName();
                    }
                    // The listener runs before dismiss, and the stored id and name remain for the
                    // next time the popup is opened.
                    listener.onSubwaySelected(subwayId, subwayName);
                    //关闭 获取数据
                    subwayPopup.dismiss();
                }


            });

        }
        subwayPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void pulseView(View view) {
        // A 200 ms pulse: alpha goes 1 to 0 to 1 while both scales go 1 to 1.3 to 1, drawing
        // attention to the refreshed station wheel.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(200).start();
    }

    //获取查询小区列表的请求参数
    public LinkedHashMap<String, Object> getCommunityParams() {
        // Created lazily with a page size of 10. Because the same map is returned each time, keys
        // that callers add persist into later queries.
        if (communityParams == null) {
            communityParams = new LinkedHashMap<>();
            communityParams.put("pagesize", 10);
        }
        return communityParams;
    }

    //查询小区列表
    public void loadCommunityList() {
        ApiManager.newInstance.getMapCommunityList(getCommunityParams(), new ApiObserver<MapCommunityListBean>(this) {
            @Override
            protected void handleResponse(MapCommunityListBean response) {
                // A null response does nothing, while an empty list and a request error both lead
                // to onNoData.
                if (response != null) {
                    if (!response.getHouse_list().isEmpty()) {
                        ((SubwayFindHouseView) view).showHouseList(response.getHouse_list());
                    } else {
                        ((SubwayFindHouseView) view).onNoData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ((SubwayFindHouseView) view).onNoData();
            }
        });
    }

}
