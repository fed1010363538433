/*
 * Shows a Baidu map centered on the selected city or the device location, asks the presenter for
 * listings within a radius of that center, and draws the radius circle plus marker overlays that
 * change with zoom. requestNearbyHouses writes the center and radius into the presenter's search
 * request and calls fetchMapSearch; the presenter answers through showOverlays. Marker taps and
 * the list button write page parameters and call loadCommunityList with type 1 (one community, in
 * a bottom sheet) or type 2 (the whole search area, in a list). Results come back through
 * showCommunityList and onListLoadEnd, which advance markerPage and listPage. prepareView must run
 * before initData, because initMap and every listener use houseListHelper, and any search needs a
 * non-null centerPoint.
 */
package com.pelravex.app.module.find_house.find_house_map;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPFragment;
import com.pelravex.app.module.find_house.subway_find_house.SubwayFindHouseActivity;
import com.pelravex.app.module.search_list.filter.FilterActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.FilterPopupWindow;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.BaiduMapHelp;
import com.ralrono.apartment.home.library.map.GeoCodeListener;
import com.ralrono.apartment.home.library.map.MapStatusListener;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.KeyWordBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.model.res.MapSearchBean;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindHouseMapFragment extends BaseMVPFragment implements FindHouseMapView2 {
    @BindView(R.id.im_location)
    ImageView imLocation;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.tv_loaction)
    TextView tvLoaction;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.prog)
    ProgressBar prog;
    @BindView(R.id.rel_loading)
    RelativeLayout rel_loading;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_house_num)
    TextView tv_house_num;
    @BindView(R.id.im_list)
    TextView tv_list;

    /**
     * Center for the map and for the next search; it comes from the selected city, the device
     * location, a keyword event or the last dragged map target, and stays null until initMap finds
     * one.
     */
    private LatLng centerPoint;
    private BaiduMap baiduMap;
    private FilterPopupWindow filterPopup;//筛选
    /**
     * Kept in metres but sent to the server as searchRadius / 1000 with integer division, so the
     * default 1000 is sent as 1 km.
     */
    private int searchRadius = 1000;//搜索半径(m)
    /**
     * Baseline zoom; the status listener picks an overlay tier by comparing the live zoom against
     * this value plus 1 and plus 2.
     */
    private float zoomLevel = 16.1f;//缩放等级
    /**
     * Center of the map after the last finished drag or zoom; the re-search button moves the
     * search there.
     */
    private LatLng mapTarget;
    /**
     * Set by markNeedsRefresh and read when the fragment is shown again; it is cleared only when
     * the fragment is hidden.
     */
    private boolean needsRefresh = false;
    /**
     * Guards initMap; it is set back to false when no center can be found, so a later
     * initMapIfNeeded or show can try again.
     */
    private boolean mapInitialized = false;
    private MapStatus.Builder mapStatusBuilder;
    private FindHouseMapView houseListHelper;

    /**
     * Next page to request for the single-community sheet; showCommunityList increments it after
     * each delivered page, and a new marker tap resets it to 1.
     */
    private int markerPage = 1;
    /**
     * Next page to request for the area list; reset to 1 whenever the area or the filters change.
     */
    private int listPage = 1;
    /**
     * Set by animateToCenter so that the status callback caused by that programmatic move does not
     * switch overlay tiers.
     */
    private boolean skipStatusChange = false;
    /**
     * Copy of centerPoint taken by requestNearbyHouses; marker and list queries use it, so they
     * match the area whose results are drawn even after centerPoint moves. It is null until the
     * first search has run.
     */
    private LatLng searchCenter;
    /**
     * True once new overlays have arrived; the list button reloads page 1 only while this is set.
     */
    private boolean listNeedsReload = true;
    /**
     * Overlay tiers by zoom: tier 1 holds the search results from showOverlays, and tiers 2 and 3
     * are built on demand from the presenter's getOverlayOptions(2) and getOverlayOptions(3).
     */
    private List<Overlay> overlaysLevel1;
    private List<Overlay> overlaysLevel2;
    private List<Overlay> overlaysLevel3;
    /**
     * Time of the last accepted re-search tap, used to ignore taps that come less than 3000 ms
     * apart.
     */
    private long lastLocateTime;


    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    public static FindHouseMapFragment newInstance() {
        FindHouseMapFragment fragment = new FindHouseMapFragment();
        return fragment;
    }

    protected FindHouseMapPresenter buildPresenter() {
        return new FindHouseMapPresenter(context);
    }


    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        // The helper receives the presenter's search-request and page-parameter objects, so both
        // sides build queries from them.
        super.prepareView(savedInstanceState);
        // 列表view帮助类
        houseListHelper = new FindHouseMapView(context, rootView,
                ((FindHouseMapPresenter) presenter).getSearchRequest(),
                ((FindHouseMapPresenter) presenter).getPageParams());
        houseListHelper.attachView(this);
        houseListHelper.prepareView(savedInstanceState);

        // 刷新地图加载
        houseListHelper.setMapFilterListener(new FindHouseMapView.MapFilterListener() {
            @Override
            public void onFilterChanged(int filterStatus) {
                // Status 1 clears the presenter cache and reruns the map search with isFirst true.
                // Status 2 reloads page 1 of the area list with whatever page parameters are
                // already set. Status 3 first clears community_id and resets the area to
                // searchCenter and the radius.
                if (filterStatus == 1) {
                    ((FindHouseMapPresenter) presenter).clearCache();
                    requestNearbyHouses(true);
                } else if (filterStatus == 2) {
                    listPage = 1;
                    ((FindHouseMapPresenter) presenter).getPageParams().put("page", listPage);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("pagesize", 10);
                    ((FindHouseMapPresenter) presenter).loadCommunityList(2);
                } else if (filterStatus == 3) {
                    listPage = 1;
                    ((FindHouseMapPresenter) presenter).getPageParams().put("community_id", "");
                    ((FindHouseMapPresenter) presenter).getPageParams().put("longitude", searchCenter.longitude);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("latitude", searchCenter.latitude);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("distance", searchRadius / 1000);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("page", listPage);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("pagesize", 10);
                    ((FindHouseMapPresenter) presenter).loadCommunityList(2);
                }
            }

            @Override
            public void onZoomChanged(float zoom, int distance) {
                // distance arrives in km and is stored in metres, so 3 becomes 3000. The new zoom
                // becomes the baseline, then the map recenters, which also empties the tier
                // caches, and the area is searched again.
                searchRadius = distance * 1000;
                zoomLevel = zoom;
                animateToCenter();
                requestNearbyHouses(false);
            }
        });
    }

    /**
     * Public entry for callers that learn a location later; it does nothing once the map has been
     * set up.
     */
    public void initMapIfNeeded() {
        if (!mapInitialized) {
            initMap();
        }
    }

    @Override
    protected void initData() {
        // The map is built only when a location is already known; otherwise the loading view stays
        // up. EventBus is registered in both cases, to pair with the unregister in onDestroyView.
        if (AppCache.location != null) {
            initMap();
        } else {
            rel_loading.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Sets up the map view, the camera, the address labels, all map and list listeners, and the
     * first search. mapInitialized is set first and rolled back if no center is found.
     */
    private void initMap() {
        mapInitialized = true;
        rel_loading.setVisibility(View.GONE);
        // 地图基础设置
        mapview.showZoomControls(false);
        baiduMap = mapview.getMap();
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // Center on the selected city when it differs from the located city and has coordinates;
        // otherwise use the device location. If neither applies, the map waits behind the loading view.
        if (!TextUtils.equals(AppCache.getSelectedCity().getCity_name(),
                AppCache.currentLocation.getCity()) && AppCache.getSelectedCityLatLng() != null) {
            centerPoint = AppCache.getSelectedCityLatLng();
        } else {
            if (AppCache.location != null) {
                centerPoint = new LatLng(AppCache.location.getLatitude(),
                        AppCache.location.getLongitude());
            }
        }
        // Returning here happens before any listener is set, so a later retry installs them all
        // exactly once.
        if (centerPoint == null) {
            mapInitialized = false;
            rel_loading.setVisibility(View.VISIBLE);
            return;
        }
        // The skip flag set here is consumed by the first onFinish that the status listener below
        // receives.
        animateToCenter();
        //逆地理编译查询地址
        BaiduMapHelp.newInstance.getReverseGeoCode(centerPoint, new GeoCodeListener() {
            @Override
            public void onReverseGeoCode(ReverseGeoCodeResult result) {
                super.onReverseGeoCode(result);
                tvLoaction.setText(result.getAddress());
                tvTitle.setText(result.getAddress() + " " + searchRadius / 1000 + "km");
            }
        });

        // Every settled move records the target and refreshes the address labels. Unless the move
        // is being skipped, it then picks a tier by zoom: with baseline 16.1, zoom below 17.1 uses
        // tier 1, zoom between 17.1 and 18.1 shows tier 2, and zoom above 18.1 shows tier 3.
        // Exactly 17.1 or 18.1 match no branch and leave the overlays as they are.
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener() {
            @Override
            protected void onFinish(MapStatus mapStatus) {
                mapTarget = mapStatus.target;
                BaiduMapHelp.newInstance.getReverseGeoCode(mapStatus.target, new GeoCodeListener() {
                    @Override
                    public void onReverseGeoCode(ReverseGeoCodeResult result) {
                        super.onReverseGeoCode(result);
                        tvLoaction.setText(result.getAddress());
                        tvTitle.setText(result.getAddress() + " " + searchRadius / 1000 + "km");
                    }
                });
                if (skipStatusChange) {
                    skipStatusChange = false;
                } else {
                    // 按缩放等级切换显示的覆盖物层级
                    try {
                        if (mapStatus.zoom < zoomLevel + 1) {
                            if (overlaysLevel3 != null && !overlaysLevel3.isEmpty()) {
                                for (int i = 0; i < overlaysLevel3.size(); i++) {
                                    overlaysLevel3.get(i).setVisible(false);
                                }
                            }
                            if (overlaysLevel2 != null && !overlaysLevel2.isEmpty()) {
                                for (int i = 0; i < overlaysLevel2.size(); i++) {
                                    overlaysLevel2.get(i).setVisible(false);
                                }
                            }
                            // Tier 1 is never hidden here; it is rebuilt only when the list is
                            // missing or has been emptied by animateToCenter.
                            if (overlaysLevel1 == null || overlaysLevel1.isEmpty()) {
                                overlaysLevel1 = addOverlays(((FindHouseMapPresenter) presenter).getOverlayOptions(1));
                            }
                        } else if (zoomLevel + 1 < mapStatus.zoom
                                && mapStatus.zoom < zoomLevel + 2) {
                            if (overlaysLevel3 != null && !overlaysLevel3.isEmpty()) {
                                for (int i = 0; i < overlaysLevel3.size(); i++) {
                                    overlaysLevel3.get(i).setVisible(false);
                                }
                            }
                            if (overlaysLevel2 != null && !overlaysLevel2.isEmpty()) {
                                for (int i = 0; i < overlaysLevel2.size(); i++) {
                                    overlaysLevel2.get(i).setVisible(true);
                                }
                            } else {
                                // A tier is rebuilt from the presenter only when its list is null
                                // or empty; otherwise its existing overlays are made visible
                                // again.
                                overlaysLevel2 = addOverlays(((FindHouseMapPresenter) presenter).getOverlayOptions(2));
                            }
                        } else if (mapStatus.zoom > zoomLevel + 2) {
                            if (overlaysLevel3 != null && !overlaysLevel3.isEmpty()) {
                                for (int i = 0; i < overlaysLevel3.size(); i++) {
                                    overlaysLevel3.get(i).setVisible(true);
                                }
                            } else {
                                overlaysLevel3 = addOverlays(((FindHouseMapPresenter) presenter).getOverlayOptions(3));
                            }
                        }
                    } catch (Exception | Error e) {
                    }
                }
            }
        });
        // Tapping empty map collapses the community sheet; a POI tap returns false, so it is not
        // marked as handled.
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            public void onMapClick(LatLng point) {
                houseListHelper.collapseSheet();
            }

            public boolean onMapPoiClick(MapPoi poi) {
                return false;
            }
        });
        // Tapping the marker that is already selected only re-expands the sheet, without reloading
        // it. A new marker resets markerPage to 1, highlights the marker, and loads page 1 of that
        // community using searchCenter and the radius. The marker's extra-info bundle must hold a
        // MapListBean under "HOTEL".
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (selectedMarker == null || selectedMarker != marker) {
                    markerPage = 1;
                    prog.setVisibility(View.VISIBLE);
                    MapSearchBean.MapListBean data = (MapSearchBean.MapListBean)
                            marker.getExtraInfo().getSerializable("HOTEL");
                    updateMarkerBubble(marker, data);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("community_id", data.getCommunity_id());
                    ((FindHouseMapPresenter) presenter).getPageParams().put("longitude", searchCenter.longitude);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("latitude", searchCenter.latitude);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("distance", searchRadius / 1000);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("page", markerPage);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("pagesize", 10);
                    ((FindHouseMapPresenter) presenter).loadCommunityList(1);
                    houseListHelper.setCommunityTitle(data.getCommunity_name(),
                            data.getCommunity_id(), data.getCommunity_number());
                }
                houseListHelper.expandSheet();
                // Returning true marks the marker click as handled.
                return true;
            }
        });
        // Load-more reuses the parameters of the last query of that type and only changes the
        // page, which showCommunityList has already moved past the last delivered page.
        houseListHelper.setLoadMoreListener(new FindHouseMapView.PageRequestListener() {
            @Override
            public void requestPage(int listType) {
                if (listType == 1) {
                    ((FindHouseMapPresenter) presenter).getPageParams().put("page", markerPage);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("pagesize", 10);
                    ((FindHouseMapPresenter) presenter).loadCommunityList(1);
                } else if (listType == 2) {
                    ((FindHouseMapPresenter) presenter).getPageParams().put("page", listPage);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("pagesize", 10);
                    ((FindHouseMapPresenter) presenter).loadCommunityList(2);
                }
            }
        });
        // First search for the new center, which leads to showOverlays drawing tier 1.
        requestNearbyHouses(false);
    }

    private TextView highlightBubble;
    private TextView plainBubble;
    /**
     * The marker now shown highlighted, and the price-only text to restore on it when another
     * marker is chosen.
     */
    private Marker selectedMarker;
    private String priceBubbleText;

    /**
     * Turns the previously selected marker back into a white price-only bubble and gives the
     * tapped marker a yellow bubble with name and price, for example "  Name ¥3000起  ". The
     * selection and its restore text are recorded even if building the bitmaps fails.
     */
    private void updateMarkerBubble(Marker marker, MapSearchBean.MapListBean data) {
        highlightBubble = new TextView(context);
        highlightBubble.setText("  " + data.getCommunity_name() + " ¥" + data.getCommunity_price() + "起  ");
        try {
            if (selectedMarker != null) {
                plainBubble = new TextView(context);
                plainBubble.setText(priceBubbleText);
                plainBubble.setBackgroundResource(R.drawable.bg60_fff);
                plainBubble.setTextColor(getContext().getResources().getColor(R.color.color_333));
                selectedMarker.setIcon(((FindHouseMapPresenter) presenter).createViewBitmap(plainBubble));
            }
            highlightBubble.setBackgroundResource(R.drawable.bg60_f8ca00);
            highlightBubble.setTextColor(getContext().getResources().getColor(R.color.color_333));
            marker.setIcon(((FindHouseMapPresenter) presenter).createViewBitmap(highlightBubble));
        } catch (Exception e) {
            Logger.logObject((Object) "error");
        } catch (Error e) {

        }

        selectedMarker = marker;
        priceBubbleText = "  ¥" + data.getCommunity_price() + "起  ";
        plainBubble = null;
        highlightBubble = null;
    }

    /**
     * centerPoint must be non-null here. The radius is sent in whole km, and isFirst is passed
     * through to the presenter unchanged. searchCenter is updated after the request is issued.
     */
    private void requestNearbyHouses(boolean isFirst) {
        ((FindHouseMapPresenter) presenter).getSearchRequest().setLatitude(centerPoint.latitude);
        ((FindHouseMapPresenter) presenter).getSearchRequest().setLongitude(centerPoint.longitude);
        ((FindHouseMapPresenter) presenter).getSearchRequest().setDistance(searchRadius / 1000);
        ((FindHouseMapPresenter) presenter).fetchMapSearch(isFirst);
        searchCenter = centerPoint;
    }

    @OnClick({R.id.im_filter, R.id.tv_filter, R.id.im_location, R.id.rel_location,
            R.id.im_list, R.id.tv_loaction, R.id.tv_subway})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_filter://搜索筛选
            case R.id.tv_filter:
                // The filter popup is created on first use and reused afterwards.
                if (filterPopup == null) {
                    filterPopup = houseListHelper.createFilterPopup();
                }
                filterPopup.showAtLocation(relMain, Gravity.CENTER, 0, 0);
                break;
            case R.id.im_list:
                // Only a new set of overlays forces the area list back to page 1; otherwise the
                // list already loaded is shown as it is.
                if (listNeedsReload) {
                    listPage = 1;
                    ((FindHouseMapPresenter) presenter).getPageParams().put("community_id", "");
                    ((FindHouseMapPresenter) presenter).getPageParams().put("longitude", searchCenter.longitude);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("latitude", searchCenter.latitude);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("distance", searchRadius / 1000);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("page", listPage);
                    ((FindHouseMapPresenter) presenter).getPageParams().put("pagesize", 10);
                    ((FindHouseMapPresenter) presenter).loadCommunityList(2);
                    listNeedsReload = false;
                }
                houseListHelper.showList();
                break;
            case R.id.im_location:// 当前在位置
                // Recentering on the device is allowed only when the selected city equals the
                // located city. If no location is cached, the previous center is kept. The keyword
                // is cleared, so the new search is purely by area.
                if (TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.currentLocation.getCity())) {
                    ((FindHouseMapPresenter) presenter).clearCache();
                    if (AppCache.location != null) {
                        centerPoint = new LatLng(AppCache.location.getLatitude(),
                                AppCache.location.getLongitude());
                    }
                    animateToCenter();
                    // 重置搜索
                    ((FindHouseMapPresenter) presenter).getSearchRequest().setKeyword("");
                    requestNearbyHouses(false);
                    listPage = 1;
                } else {
                    ToastUtils.showShortNow("您不在当前定位城市");
                }
                break;
            case R.id.rel_location://重新搜索
                // A tap within 3000 ms of the last accepted one is ignored: with the last tap at
                // 10000, a tap at 12000 is dropped and one at 13000 is accepted. The search moves
                // to where the user dragged without animating the camera.
                long current = System.currentTimeMillis();
                if (current - lastLocateTime >= 3000) {
                    lastLocateTime = current;
                    ((FindHouseMapPresenter) presenter).clearCache();
                    if (mapTarget != null) {
                        centerPoint = mapTarget;
                    }
                    // 重置搜索
                    ((FindHouseMapPresenter) presenter).getSearchRequest().setKeyword("");
                    requestNearbyHouses(false);
                    listPage = 1;
                }
                break;
            case R.id.tv_loaction:
                Bundle bundle = new Bundle();
                bundle.putString("type", "find_house");
                SkipHelper.startActivityWithExtras(context, FilterActivity.class, bundle);
                break;
            case R.id.tv_subway:
                // Nothing happens while no subway data is cached; a confirmed pick is passed on as
                // extras, and its coordinates are added only when visibility is true.
                if (AppCache.subways.isEmpty()) return;
                ((FindHouseMapPresenter) presenter).showSubwayFilter(relMain, new FindHouseMapPresenter.OnFilterConfirmListener() {
                    @Override
                    public void onFilterConfirm(boolean visibility, String sub_id, LatLng sub_latlng,
                                                String sub_name, int position01, int position02) {
                        Bundle bundle = new Bundle();
                        bundle.putString("sub_id", sub_id);
                        bundle.putBoolean("IS_SELETE", visibility);
                        bundle.putString("sub_name", sub_name);
                        bundle.putInt("position01", position01);
                        bundle.putInt("position02", position02);
                        if (visibility) {
                            bundle.putParcelable("latlng", sub_latlng);
                        }
                        SkipHelper.startActivityWithExtras(context, SubwayFindHouseActivity.class, bundle);
                    }
                });
        }
    }

    /**
     * Emptying the tier lists makes the status listener rebuild tiers from the presenter. The skip
     * flag keeps the callback caused by this move from doing that immediately.
     */
    private void animateToCenter() {
        // 清空覆盖物缓存，并跳过本次移动引起的地图状态回调
        skipStatusChange = true;
        if (overlaysLevel1 != null) {
            overlaysLevel1.clear();
        }
        if (overlaysLevel2 != null) {
            overlaysLevel2.clear();
        }
        if (overlaysLevel3 != null) {
            overlaysLevel3.clear();
        }
        mapStatusBuilder = new MapStatus.Builder();
        mapStatusBuilder.target(centerPoint).zoom(zoomLevel);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder
                .build()));
    }

    /**
     * baiduMap.clear() removes every overlay, including markers, so callers must add the markers
     * back afterwards. The circle uses searchRadius in metres around centerPoint.
     */
    private void drawSearchRadius() {
        baiduMap.clear();
        CircleOptions circleOp = new CircleOptions().fillColor(0x4087d2ff)
                .center(centerPoint).radius(searchRadius);
        baiduMap.addOverlay(circleOp);
    }


    /**
     * Presenter callback for a map search; it returns early once views are unbound. An empty
     * result only shows a toast and leaves the previous overlays. A count above 100 shows as
     * "100+", so 250 gives "100+" and 37 gives "37"; a count of 0 shows nothing.
     */
    @Override
    public void showOverlays(List<OverlayOptions> overlayOptions, int totalCount) {
        if (relMain == null) return;
        listNeedsReload = true;
        if (overlayOptions == null || overlayOptions.isEmpty()) {
            ToastUtils.showShortNow("暂未找到房源信息");
        } else {
            if (totalCount > 0) {
                showHouseCount(totalCount > 100 ? "100+" : String.valueOf(totalCount));
            }
            // 绘制半径范围
            drawSearchRadius();
            // Tiers 2 and 3 belong to the previous results, so they are dropped and rebuilt on
            // demand for the new data.
            overlaysLevel2 = null;
            overlaysLevel3 = null;

            overlaysLevel1 = addOverlays(overlayOptions);
        }
    }

    /**
     * Returns null when adding fails; every caller treats null like an empty tier.
     */
    private List<Overlay> addOverlays(List<OverlayOptions> overlayOptions) {
        List<Overlay> overlays = null;
        try {
            overlays = baiduMap.addOverlays(overlayOptions);
        } catch (Exception | Error e) {
        }
        return overlays;
    }

    /**
     * Type 1 fills the community sheet and type 2 fills the area list. Page 1 replaces the
     * contents and later pages append. Each delivered page advances its counter, so page 1 sets
     * the list and moves markerPage to 2.
     */
    @Override
    public void showCommunityList(List<MapCommunityListBean.HouseListBean> data, int type) {
        if (type == 1) {
            if (markerPage == 1) {
                prog.setVisibility(View.GONE);
                houseListHelper.setSheetHouses(data);
            } else {
                houseListHelper.appendSheetHouses(data);
            }
            markerPage++;
        } else if (type == 2) {
            if (listPage == 1) {
                houseListHelper.setListHouses(data);
            } else {
                houseListHelper.appendListHouses(data);
            }
            listPage++;
        }
    }

    @Override
    public void onListLoadEnd(int type) {
        if (type == 1) {
            prog.setVisibility(View.GONE);
            houseListHelper.sheetListAdapter.loadMoreEnd();
        } else if (type == 2) {
            if (listPage == 1) {
                houseListHelper.setListHouses(new ArrayList<MapCommunityListBean.HouseListBean>());
            }
            houseListHelper.listAdapter.loadMoreEnd();
        }
    }

    // 更新当前位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Event id 10 carries a chosen keyword. The labels always change; the search moves only
        // when the location has a comma, read as "latitude,longitude", so "31.2,121.4" gives
        // latitude 31.2 and longitude 121.4. Double.valueOf throws if either part is not a number.
        if (event.getId() == 10) {
            KeyWordBean data = (KeyWordBean) event.getObject();
            if (data == null) return;
            tvLoaction.setText(data.getKeyword());
            tvTitle.setText(data.getKeyword() + " " + searchRadius / 1000 + "km");
            if (TextUtils.isEmpty(data.getLocation()) || !data.getLocation().contains(",")) {
                return;
            }
            String keywordlatlng = data.getLocation();
            String[] location = keywordlatlng.split(",");
            double latitude = Double.valueOf(location[0]);
            double longitude = Double.valueOf(location[1]);
            ((FindHouseMapPresenter) presenter).getSearchRequest().setLongitude(longitude);
            ((FindHouseMapPresenter) presenter).getSearchRequest().setLatitude(latitude);
            ((FindHouseMapPresenter) presenter).getSearchRequest().setKeyword(data.getKeyword());
            centerPoint = new LatLng(latitude, longitude);
            // Here the search is issued before the camera moves, so searchCenter already matches
            // the new point.
            requestNearbyHouses(true);
            animateToCenter();
            listPage = 1;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears any pending refresh. Showing builds the map if it is not built yet, then,
        // if a refresh was flagged and the selected city has coordinates, recenters on that city
        // or on the device and searches again.
        if (hidden) {
            needsRefresh = false;
        } else {
            if (!mapInitialized) {
                initMap();
            }
            if (needsRefresh) {
                if (AppCache.getSelectedCityLatLng() != null) {
                    if (!TextUtils.equals(AppCache.getSelectedCity().getCity_name(), AppCache.currentLocation.getCity())) {
                        centerPoint = AppCache.getSelectedCityLatLng();
                    } else {
                        if (AppCache.location != null) {
                            centerPoint = new LatLng(AppCache.location.getLatitude(),
                                    AppCache.location.getLongitude());
                        }
                    }
                    ((FindHouseMapPresenter) presenter).getSearchRequest().setLongitude(centerPoint.longitude);
                    ((FindHouseMapPresenter) presenter).getSearchRequest().setLatitude(centerPoint.latitude);
                    // The search request's coordinates are written twice, here and inside
                    // requestNearbyHouses, with the same center.
                    requestNearbyHouses(false);
                    animateToCenter();
                    ((FindHouseMapPresenter) presenter).resetSubwayFilter();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The unregister pairs with the register in initData, and the helper is detached before
        // the views go away.
        if (houseListHelper != null) {
            houseListHelper.detachView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The cached rootView, and its map, outlive onDestroyView, so the map is destroyed here.
        mapview.onDestroy();
        super.onDestroy();
    }

    /**
     * Takes effect at the next onHiddenChanged(false), and only if the fragment is not hidden
     * again first.
     */
    public void markNeedsRefresh() {
        this.needsRefresh = true;
    }

    private TranslateAnimation houseNumAnimation;

    /**
     * Shows the count with the number colored and hides the list button, then after 1500 ms slides
     * the count away; the animation's end swaps the two views back. The null check covers views
     * unbound during the delay.
     */
    private void showHouseCount(String houseNum) {
        if (tv_house_num == null) {
            return;
        }
        tv_house_num.setVisibility(View.VISIBLE);
        tv_list.setVisibility(View.INVISIBLE);
        String text = "当前共<font color=#333>" + houseNum + "</font>套房源";
        tv_house_num.setText(Html.fromHtml(text));
        tv_house_num.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tv_house_num == null) {
                    return;
                }
                tv_house_num.startAnimation(getHouseCountAnimation());
            }
        }, 1500);
    }


    /**
     * Built once and reused. It moves the view right by 1.5 times its own width over 600 ms, so it
     * leaves the view before the list button reappears.
     */
    public TranslateAnimation getHouseCountAnimation() {
        if (houseNumAnimation == null) {
            houseNumAnimation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    1.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            houseNumAnimation.setDuration(600);
            houseNumAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_house_num.setVisibility(View.INVISIBLE);
                    tv_list.setVisibility(View.VISIBLE);
                }
            });
        }
        return houseNumAnimation;
    }

    /**
     * Reports whether the community bottom sheet is expanded.
     */
    public boolean isHouseListShowing() {
        return houseListHelper.isSheetExpanded();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_house_map;
    }

    /**
     * Collapses the community sheet and hides the area list, so neither stays open over the map.
     */
    public void resetHouseList() {
        houseListHelper.collapseSheet();
        houseListHelper.hideList();
    }
}
