/*
 * Shows a map centred on a coordinate passed in the intent and searches for points of interest
 * near it, one category at a time. Each tab click sets selectedIndex and calls
 * poiSearch.searchNearby. The shared listener set up in initMap clears the map, draws the results
 * with a NearbyPoiOverlay and re-adds the centre marker. That overlay then handles marker taps by
 * asking for the tapped point's details, and the listener shows the returned address in an
 * InfoWindow. initMap must run before any tab click, because baiduMap and poiSearch are created
 * there.
 */
package com.pelravex.app.module.map;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.NavigationUtils;
import com.pelravex.app.widget.NavigationPopup;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public class NearbyMapActivity extends BaseMVPActivity {

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.rel_main)
    RelativeLayout relMain;
    @BindView(R.id.tv_navig)
    TextView tvNavig;
    private BaiduMap baiduMap;
    private PoiSearch poiSearch;
    private BitmapDescriptor navigationIcon;
    private NavigationPopup navigPopup;
    /**
     * Centre of the map, read from the "latlng" intent extra; the marker, every nearby search and
     * the navigation popup all use it.
     */
    private LatLng location;
    /**
     * Radius given to every nearby search, and passed on to addMarker after each result.
     */
    private int searchRadius = 1000;
    /**
     * Indexed by selectedIndex, so the order here (bus, subway, education, hospital, shopping,
     * bank, food) must match the 0..6 indices that onViewClicked assigns to tab01..tab07.
     */
    private int[] categoryIcons = new int[]{
            R.mipmap.positioning_bus,
            R.mipmap.positioning_subway,
            R.mipmap.positioning_education,
            R.mipmap.positioning_hospital,
            R.mipmap.positioning_shoping,
            R.mipmap.positioning_bank,
            R.mipmap.positioning_food
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_map;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        // Without a location the activity finishes before initMap runs, so baiduMap and poiSearch
        // stay null; onDestroy checks for that.
        location = getIntent().getParcelableExtra("latlng");
        if (location == null) {
            finish();
            return;
        }

        setStatusBarColor(android.R.color.white);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);
        initMap();
        // The popup is built on the first tap only and reused after that, always for the same
        // fixed location.
        tvNavig.setOnClickListener(new SafeClickListener() {
            @Override
            public void onViewClick(View v) {
                if (navigPopup == null) {
                    navigPopup = NavigationUtils.createNavigationPopup(context, location.latitude, location.longitude);
                }
                navigPopup.show(mMapView, 17, 0, 0);
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Centres the camera on location at zoom 17 and draws the navigation marker once. It then
        // creates the single PoiSearch and the listener that handles both list and detail results.
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(location).zoom(17.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        navigationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.navigation);
        OverlayOptions overlayOptions = new MarkerOptions().position(location).icon(navigationIcon);
        baiduMap.addOverlay(overlayOptions);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Clearing removes the previous category's markers, and also the centre marker
                // added in initMap. That is why every result re-adds it with addMarker.
                baiduMap.clear();
                // A null result and RESULT_NOT_FOUND both end here: a toast, then the centre
                // marker is restored on the now empty map.
                if (poiResult == null
                        || poiResult.error == ERRORNO.RESULT_NOT_FOUND) {
                    ToastUtils.showShortNow("没有查询到结果");
                    addMarker(location, searchRadius);
                    return;
                }
                if (poiResult.error == ERRORNO.RESULT_NOT_FOUND) {
                    return;
                } else if (poiResult.error == ERRORNO.NO_ERROR) {
                    // Each successful result gets a new overlay, and that overlay replaces the
                    // marker click listener. Taps therefore reach onPoiClick of the overlay for
                    // the latest result. zoomToSpan reframes the camera to fit the returned
                    // points, and the centre marker is added on top.
                    NearbyPoiOverlay overlay = new NearbyPoiOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    overlay.setSesourceID(categoryIcons[selectedIndex]);
                    overlay.setData(poiResult);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    addMarker(location, searchRadius);
                    return;
                }
                // Any other error code draws only the centre marker, without a toast.
                addMarker(location, searchRadius);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult res) {
                // Reached after a marker tap, through onPoiClick.
                if (res.error != ERRORNO.NO_ERROR) {
                    ToastUtils.showShortNow("抱歉，未找到结果");
                } else {
                    ToastUtils.showShortNow(res.getAddress());
                    Button button = new Button(getApplicationContext());
                    button.setBackgroundResource(R.drawable.popup);
                    button.setText(res.getAddress());
                    button.setTextSize(11);
                    button.setTextColor(getResources().getColor(R.color.color_20b7b6));
                    // Builds a button carrying the address and shows it at the point's location,
                    // offset vertically; showInfoWindow displays it there.
                    InfoWindow mInfoWindow = new InfoWindow(button, res.getLocation(), -37);
                    baiduMap.showInfoWindow(mInfoWindow);
                }
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult res) {

            }
        });
    }


    /**
     * Overlay for one search result; a tapped marker index is turned back into its PoiInfo so that
     * its detail can be looked up.
     */
    private class NearbyPoiOverlay extends PoiOverlay {

        public NearbyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            super.onPoiClick(i);
            // i indexes getAllPoi() of the result this overlay was built from. The returned true
            // reports the tap as handled.
            PoiInfo poiInfo = getPoiResult().getAllPoi().get(i);
            poiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(poiInfo.uid));
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view, the icon bitmap from initMap and the search instance before
        // super.onDestroy. The null checks cover the early finish in initData.
        if (mMapView != null) {
            relMain.removeView(mMapView);
            MapView.setMapCustomEnable(false);
            mMapView.onDestroy();
        }
        if (navigationIcon != null) {
            navigationIcon.recycle();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow, set in initData, closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick({R.id.tab01, R.id.tab02, R.id.tab03, R.id.tab04, R.id.tab05, R.id.tab06, R.id.tab07})
    public void onViewClicked(View v) {
        String keyword = null;
        // Each case sets three things together: the search keyword, the index into categoryIcons
        // and the highlighted tab. The search below uses the keyword as both keyword and tag.
        switch (v.getId()) {
            case R.id.tab01:
                keyword = "公交车站";
                selectedIndex = 0;
                selectTab(tab01);
                break;
            case R.id.tab02:
                keyword = "地铁站";
                selectedIndex = 1;
                selectTab(tab02);
                break;
            case R.id.tab03:
                keyword = "教育";
                selectedIndex = 2;
                selectTab(tab03);
                break;
            case R.id.tab04:
                keyword = "医院";
                selectedIndex = 3;
                selectTab(tab04);
                break;
            case R.id.tab05:
                keyword = "购物";
                selectedIndex = 4;
                selectTab(tab05);
                break;
            case R.id.tab06:
                keyword = "银行";
                selectedIndex = 5;
                selectTab(tab06);
                break;
            case R.id.tab07:
                keyword = "美食";
                selectedIndex = 6;
                selectTab(tab07);
                break;
        }

        // Results come back asynchronously in onGetPoiResult, sorted nearest first, at most 10 per
        // page and within searchRadius of location.
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword)
                .sortType(PoiSortType.distance_from_near_to_far)
                .location(location)
                .tag(keyword)
                .radius(searchRadius)
                .pageCapacity(10)
                .scope(1));
    }

    /**
     * Read in onGetPoiResult to pick the marker icon. It starts at 0 (bus), but no search runs
     * until a tab is clicked.
     */
    private int selectedIndex = 0;
    LinearLayout selectedTab;

    @BindView(R.id.tab01)
    LinearLayout tab01;
    @BindView(R.id.tab02)
    LinearLayout tab02;
    @BindView(R.id.tab03)
    LinearLayout tab03;
    @BindView(R.id.tab04)
    LinearLayout tab04;
    @BindView(R.id.tab05)
    LinearLayout tab05;
    @BindView(R.id.tab06)
    LinearLayout tab06;
    @BindView(R.id.tab07)
    LinearLayout tab07;

    /**
     * Only one tab is selected at a time; on the first call selectedTab is null, so there is
     * nothing to clear.
     */
    private void selectTab(LinearLayout target) {
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        target.setSelected(true);
        selectedTab = target;
    }

    /**
     * 在指定位置添加标记覆盖物
     */
    public void addMarker(LatLng latLng, int radius) {
        // Adds a new navigation marker at latLng. It is called after baiduMap.clear() has removed
        // the one from initMap.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.navigation);
        OverlayOptions overlayOptions = new MarkerOptions() // 定制Marker图标
                .position(latLng) // 将marker的位置设置为传入的经纬度
                .icon(bitmap); // 使用图片BitmapDescriptor来构建Icon
        baiduMap.addOverlay(overlayOptions);// 在地图上添加Marker，并显示
    }

}
