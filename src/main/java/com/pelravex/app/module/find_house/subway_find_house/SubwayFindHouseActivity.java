/*
 * Shows one subway line's stations as map markers and, once the map is zoomed in past level 16,
 * hides them and shows community markers for the stations in view, with a bottom-sheet house list
 * for a tapped community. initMap reads the cached location and intent extras, binds the map
 * listeners and asks the presenter for station markers. The presenter answers through
 * showStationOverlays, showCommunityOverlays and showHouseList. The map listeners, the filter and
 * paging callbacks and these answers share state: the overlay lists, stationModeActive, the id
 * sets and strings that decide which stations to request, and pageNumber. Every presenter call
 * casts presenter to SubwayFindHousePresenter, which holds only because createPresenter returns
 * one.
 */
package com.pelravex.app.module.find_house.subway_find_house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.widget.WidgetClicks;
import com.ruffian.library.widget.RTextView;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.map.MapStatusListener;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;
import com.ralrono.apartment.home.library.model.res.MapSearchBean;
import com.ralrono.apartment.home.library.model.res.StationListBean;
import com.ralrono.apartment.home.library.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 地铁找房
 */
public class SubwayFindHouseActivity extends BaseMVPActivity implements SubwayFindHouseView {

    @BindView(R.id.mMapView)
    MapView mapview;

    /**
     * Taken from mapview in initMap and null before then, so no listener or view callback can run
     * earlier.
     */
    private BaiduMap baiduMap;

    //  data
    private LatLng userLatLng;
    /**
     * Target position for select mode, read from the "latlng" extra; showStationOverlays moves the
     * map here when isSelect is true.
     */
    private LatLng selectedLatLng;

    /**
     * Zoom used when centring on a line's middle station; it is below the 16 threshold in
     * onFinish, so the map stays in station mode.
     */
    private float defaultZoom = 15.1f;
    /**
     * Station ids already sent for houses. The set is cleared when station markers are reloaded,
     * so each station's houses are requested at most once per station load.
     */
    private HashSet<String> addedStationIds = new HashSet<>();
    /**
     * True while station markers are visible and community markers hidden. onFinish flips it only
     * when crossing zoom 16, so the visibility loops run once per crossing and not on every pan.
     */
    private boolean stationModeActive = true;
    /**
     * Replaced by the list addOverlays returns in showStationOverlays; toggled visible or hidden
     * by onFinish.
     */
    private List<Overlay> stationOverlays = new ArrayList<>();
    /**
     * Grows through showCommunityOverlays and is emptied when stations reload or a call passes
     * clear; hidden while in station mode.
     */
    private List<Overlay> communityOverlays = new ArrayList<>();

    // datas
    private List<StationListBean> stationList = new ArrayList<>();
    /**
     * Next house-list page to request: reset to 1 when a new community marker is tapped and raised
     * by one in showHouseList after each result.
     */
    private int pageNumber = 1;
    /**
     * Comma-separated ids last sent to loadStationHouses; the filter confirm resends them when
     * zoomed in.
     */
    private String communityIdsToLoad = "";
    /**
     * Set to a non-empty value by the locate button so the next zoomed-in onFinish requests houses
     * around the user; emptied once used and by showCommunityOverlays.
     */
    private String pendingStationIds = "";
    /**
     * Set only by the subway picker, so until a line is picked the filter confirm does nothing
     * below zoom 16.
     */
    private String selectedSubwayId = "";
    /**
     * Community marker whose icon is highlighted; a repeat tap on it skips the reload.
     */
    private Marker selectedMarker;
    /**
     * Created on first use and reused for every camera move; nulled in onDestroy.
     */
    private MapStatus.Builder mapStatusBuilder;

    //    views
    private SubwayFindHouseView2 houseListPanel;
    @BindView(R.id.mainView)
    CoordinatorLayout mainView;

    @BindView(R.id.prog)
    ProgressBar prog;
    @BindView(R.id.progBar)
    FrameLayout progBar;
    /**
     * Temporary label views turned into marker icons in setSelectedMarker and set back to null
     * afterwards.
     */
    private RTextView previousLabel;
    private RTextView currentLabel;

    @BindView(R.id.rel_hint)
    RelativeLayout rel_hint;
    /**
     * Price-only text restored on the selected marker once another marker is picked; the
     * highlighted label also shows the community name.
     */
    private String previousLabelText;

    @BindView(R.id.tab01)
    LinearLayout tab01;

    @BindView(R.id.tab02)
    LinearLayout tab02;

    @BindView(R.id.tab03)
    LinearLayout tab03;

    @BindView(R.id.tab04)
    LinearLayout tab04;

    @BindView(R.id.tv_subway_text)
    TextView tv_subway_text;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Picker positions from the intent (default 0), passed to showSubwayPicker.
     */
    private int position01;
    private int position02;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subway_find_house;
    }

    /**
     * Delegates to createPresenter4, so the object stored in presenter is always a
     * SubwayFindHousePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createPresenter4();
    }

    protected SubwayFindHousePresenter createPresenter4() {
        // The presenter gets the full-screen progress frame; the house-list spinner prog stays
        // with this activity.
        return new SubwayFindHousePresenter(context, progBar);
    }

    /**
     * Builds the house-list panel and its callbacks; the panel receives the presenter's
     * stationHouseRequest, the object onFinish also fills.
     */
    @Override
    protected void prepareView(@Nullable Bundle savedInstanceState) {
        super.prepareView(savedInstanceState);
        houseListPanel = new SubwayFindHouseView2(context, mainView, ((SubwayFindHousePresenter) presenter).stationHouseRequest);
        houseListPanel.prepareView(savedInstanceState);
        // The requested count is ignored; the page comes from pageNumber, and community_id and
        // position stay from the last marker tap.
        houseListPanel.setLoadMoreListener(new SubwayFindHouseView2.PageLoadListener() {
            @Override
            public void requestPage(int count) {
                ((SubwayFindHousePresenter) presenter).getCommunityParams().put("page", pageNumber);
                ((SubwayFindHousePresenter) presenter).getCommunityParams().put("pagesize", 10);
                ((SubwayFindHousePresenter) presenter).loadCommunityList();
            }
        });
        houseListPanel.setFilterListener(new SubwayFindHouseView2.FilterConfirmListener() {
            @Override
            public void onConfirm() {
                // Below zoom 16 stations are shown, so the confirm reloads the picked line's
                // stations; otherwise it re-requests houses for the stations last loaded.
                if (baiduMap.getMapStatus().zoom < 16F) {
                    if (!TextUtils.isEmpty(selectedSubwayId))
                        ((SubwayFindHousePresenter) presenter).loadSubwayMarkers(selectedSubwayId, false);
                    return;
                } else if (!TextUtils.isEmpty(communityIdsToLoad)) {
                    ((SubwayFindHousePresenter) presenter).loadStationHouses(communityIdsToLoad, true);
                }
            }
        });

        // tab02 starts selected and gets no click listener here; the other three tabs post events.
        tab02.setSelected(true);

        tab01.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                postTabEvent(1);
            }
        });
        tab03.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                postTabEvent(3);
            }
        });
        tab04.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                postTabEvent(4);
            }
        });
    }

    /**
     * Posts EventBean(11, id) on the default EventBus for ids 1, 3 and 4; any other id posts
     * nothing.
     */
    private void postTabEvent(int id) {
        switch (id) {
            case 1:
                EventBus.getDefault().post(new EventBean(11, 1));
                break;
            case 3:
                EventBus.getDefault().post(new EventBean(11, 3));
                break;
            case 4:
                EventBus.getDefault().post(new EventBean(11, 4));
                break;
        }
    }

    @Override
    protected void initData() {
        initMap();
    }

    private void initMap() {
        // Without a cached location the screen cannot centre the user, so it closes.
        if (AppCache.location == null) {
            finish();
            return;
        }
        userLatLng = new LatLng(AppCache.location.getLatitude(), AppCache.location.getLongitude());
        // 是否允许选择已有的位置地图呈现模式
        boolean isSelect = getIntent().getBooleanExtra("IS_SELETE", false);
        // 传入已选择的位置
        selectedLatLng = getIntent().getParcelableExtra("latlng");

        // Select mode needs a target position, so the screen closes without one.
        if (isSelect && selectedLatLng == null) {
            finish();
            return;
        }

        // Both default to 0 when the extras are absent.
        position01 = getIntent().getIntExtra("position01", 0);
        position02 = getIntent().getIntExtra("position02", 0);

        String stringExtra = getIntent().getStringExtra("sub_name");

        // 显示地铁
        tv_subway_text.setText(stringExtra);

        // Zoom buttons are hidden and tilt gestures turned off.
        mapview.showZoomControls(false);
        baiduMap = mapview.getMap();

        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        // Listeners are bound before markers are requested, so the camera move made by
        // showStationOverlays reaches onFinish.
        bindMapListeners();
        // Any Error thrown while starting the request is caught and ignored, and the map stays
        // empty.
        try {
            // 地铁id
            String sub_id = getIntent().getStringExtra("sub_id");
            // 请求地铁车站数据
            ((SubwayFindHousePresenter) presenter).loadSubwayMarkers(sub_id, isSelect);
        } catch (Error e) {
        }
    }

    /**
     * Sets target and zoom on the shared builder and animates there; a zoom of 17.1 is above 16,
     * so onFinish switches to community mode when the move ends.
     */
    private void moveMapTo(LatLng latLng, float zoom) {
        if (mapStatusBuilder == null) {
            mapStatusBuilder = new MapStatus.Builder();
        }
        mapStatusBuilder.target(latLng).zoom(zoom);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
    }

    /**
     * 设置监听事件
     */
    private void bindMapListeners() {
        // Each marker's extra Bundle holds its data under "HOTEL": a StationListBean means a
        // station, a MapListBean a community. Returning true consumes the tap.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.isVisible()) {
                    if (marker.getExtraInfo().getSerializable("HOTEL") instanceof StationListBean) {
                        // Zooming onto a station crosses level 16, so onFinish swaps in community
                        // markers and requests that station's houses.
                        moveMapTo(marker.getPosition(), 17.1f);
                    } else if (marker.getExtraInfo().getSerializable("HOTEL") instanceof MapSearchBean.MapListBean) {
                        // True for any marker other than the selected one; tapping the selected
                        // marker again only expands the sheet.
                        if (selectedMarker == null || selectedMarker != marker) {
                            // A new community restarts paging; showHouseList hides the spinner
                            // when page 1 arrives.
                            pageNumber = 1;
                            prog.setVisibility(View.VISIBLE);
                            MapSearchBean.MapListBean hotelInfo = (MapSearchBean.MapListBean) marker.getExtraInfo().getSerializable("HOTEL");
                            setSelectedMarker(marker, hotelInfo);
                            houseListPanel.bindTitle(hotelInfo.getCommunity_name(), hotelInfo.getCommunity_id(), hotelInfo.getCommunity_number());

                            ((SubwayFindHousePresenter) presenter).getCommunityParams().put("community_id", hotelInfo.getCommunity_id());
                            ((SubwayFindHousePresenter) presenter).getCommunityParams().put("longitude", hotelInfo.getLatlng().longitude);
                            ((SubwayFindHousePresenter) presenter).getCommunityParams().put("latitude", hotelInfo.getLatlng().latitude);
                            ((SubwayFindHousePresenter) presenter).getCommunityParams().put("distance", 0);
                            ((SubwayFindHousePresenter) presenter).getCommunityParams().put("page", pageNumber);
                            ((SubwayFindHousePresenter) presenter).getCommunityParams().put("pagesize", 10);
                            ((SubwayFindHousePresenter) presenter).loadCommunityList();
                        }
                        // Runs on every community tap, including a repeat tap on the selected
                        // marker.
                        houseListPanel.expandBottomSheet();
                    }
                }
                return true;
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map closes the house list.
                houseListPanel.collapseBottomSheet();
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // Returning false leaves POI taps to the map's own handling.
                return false;
            }
        });
        // Only the end of a camera change is handled, so marker swaps and requests happen once per
        // gesture or animation.
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener() {
            @Override
            protected void onFinish(MapStatus mapStatus) {
                // Strictly above 16 is community mode; exactly 16 counts as station mode here.
                if (mapStatus.zoom > 16F) {
                    if (stationModeActive) {
                        if (!stationOverlays.isEmpty()) {
                            for (Overlay overlay : stationOverlays) {
                                overlay.setVisible(false);
                            }
                        }
                        if (!communityOverlays.isEmpty()) {
                            for (Overlay overlay : communityOverlays) {
                                overlay.setVisible(true);
                            }
                        }
                        stationModeActive = false;
                    }
                    // 请求列表接口
                    if (!TextUtils.isEmpty(pendingStationIds)) {
                        // 请求房源
                        ((SubwayFindHousePresenter) presenter).stationHouseRequest.setLatitude(String.valueOf(userLatLng.latitude));
                        ((SubwayFindHousePresenter) presenter).stationHouseRequest.setLongitude(String.valueOf(userLatLng.longitude));
                        ((SubwayFindHousePresenter) presenter).loadStationHouses(pendingStationIds, false);
                        communityIdsToLoad = pendingStationIds;
                        pendingStationIds = "";
                    } else if (!stationList.isEmpty()) {
                        // New ids are collected on every pass. If no new station is in view, the
                        // last requested ids stay for the filter confirm.
                        String newStationIds = "";
                        for (StationListBean stationEntity : stationList) {
                            // Stations with a latitude or longitude of zero or below are skipped.
                            if (stationEntity.getLatitude() > 0 && stationEntity.getLongitude() > 0) {
                                LatLng latLng = new LatLng(stationEntity.getLatitude(), stationEntity.getLongitude());
                                if (mapStatus.bound.contains(latLng)
                                        && !addedStationIds.contains(String.valueOf(stationEntity.getStation_id()))) {
                                    addedStationIds.add(String.valueOf(stationEntity.getStation_id()));
                                    newStationIds += stationEntity.getStation_id() + ",";
                                }
                            }
                        }
                        // If no new station came into view, nothing is sent and communityIdsToLoad
                        // keeps its last value.
                        if (!TextUtils.isEmpty(newStationIds)) {
                            communityIdsToLoad = newStationIds;
                            ((SubwayFindHousePresenter) presenter).stationHouseRequest.setLatitude("");
                            ((SubwayFindHousePresenter) presenter).stationHouseRequest.setLongitude("");
                            ((SubwayFindHousePresenter) presenter).loadStationHouses(communityIdsToLoad, false);
                        }
                    }
                } else if (!stationModeActive) {
                    stationModeActive = true;
                    if (!stationOverlays.isEmpty())
                        for (Overlay overlay : stationOverlays) {
                            overlay.setVisible(true);
                        }
                    if (!communityOverlays.isEmpty())
                        for (Overlay overlay : communityOverlays) {
                            overlay.setVisible(false);
                        }
                }
            }
        });
    }

    @Override
    public void onNoData() {
    }

    /**
     * Highlights the tapped community marker and restores the label of the previously selected one.
     */
    private void setSelectedMarker(Marker marker, MapSearchBean.MapListBean info) {
        currentLabel = new RTextView(context);
        // Padding spaces on each side are part of the text that becomes the icon.
        currentLabel.setText("  " + info.getCommunity_name() + " ¥" + info.getCommunity_price() + "起  ");
        try {
            // Only from the second tap on is there an earlier marker to reset to the plain price
            // label.
            if (selectedMarker != null) {
                previousLabel = new RTextView(context);
                previousLabel.setText(previousLabelText);
                previousLabel.setBackground(getResources().getDrawable(R.drawable.bg60_fff));
                previousLabel.setPadding(0, 5, 0, 5);
                previousLabel.setTextColor(getResources().getColor(R.color.color_333));
                selectedMarker.setIcon(((SubwayFindHousePresenter) presenter).createIconFromView(previousLabel));
            }
            currentLabel.setBackground(getResources().getDrawable(R.drawable.bg60_f8ca00));
            currentLabel.setPadding(0, 5, 0, 5);
            currentLabel.setTextColor(getResources().getColor(R.color.color_333));
            marker.setIcon(((SubwayFindHousePresenter) presenter).createIconFromView(currentLabel));
        } catch (Exception e) {
            Logger.logObject((Object) "error");
        } catch (Error error) {

        }

        selectedMarker = marker;
        // Example: a community priced 2500 gets "  ¥2500起  " stored, used the next time another
        // marker is picked.
        previousLabelText = "  ¥" + info.getCommunity_price() + "起  ";
        previousLabel = null;
        currentLabel = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must get the activity's resume and pause calls.
        mapview.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    // 展示所有的车站信息
    @Override
    public void showStationOverlays(List<OverlayOptions> options, List<StationListBean> listSubwayModel, boolean isSubway, LatLng centerLatlng, String searchNum, boolean isSelect) {
        // Runs only while views are bound. Clears every marker, list and id set, so stations
        // reload from scratch and each can be requested again.
        if (rel_hint != null) {
            stationList = listSubwayModel;
            baiduMap.clear();
            stationOverlays.clear();
            communityOverlays.clear();
            addedStationIds.clear();
            // With an empty options list the map stays cleared and the camera does not move.
            if (!options.isEmpty()) try {
                stationOverlays = baiduMap.addOverlays(options);
                if (isSelect) {
                    if (!stationOverlays.isEmpty()) {
                        stationModeActive = true;
                        // Zooms to 17.1 on the passed-in position, so onFinish switches to
                        // community mode.
                        moveMapTo(selectedLatLng, 17.1f);
                    }
                } else {
                    if (isSubway) {
                        // Centres on the middle option; for 9 options that is index 4. The cast
                        // assumes station options are markers.
                        MarkerOptions markerOptions = (MarkerOptions) options.get(options.size() / 2);
                        if (markerOptions != null) {
                            moveMapTo(markerOptions.getPosition(), defaultZoom);
                        }
                        if (!listSubwayModel.isEmpty()) {
                            rel_hint.setVisibility(View.VISIBLE);
                            // Sums house_num over stations inside the map bounds read right after
                            // the move call.
                            int housenum = 0;
                            for (StationListBean stationModel : listSubwayModel) {
                                LatLng point = new LatLng(stationModel.getLatitude(), stationModel.getLongitude());
                                // 是否在当前显示范围内
                                boolean isContains = baiduMap.getMapStatus().bound.contains(point);
                                if (isContains) {
                                    housenum += Integer.valueOf(stationModel.getHouse_num());
                                }
                            }
                            // 总共数据
                            int searchNumTemp = Integer.valueOf(searchNum);
                            // 显示范围内数据
                            if (housenum >= searchNumTemp) {
                                searchNumTemp = (int) (searchNumTemp * 1.5);
                            }
                            tv_hint.setText("共找到" + searchNumTemp + "套房" + ",可视范围内" + housenum + "套");
                            // The hint hides after 2000 ms, checked against rel_hint in case views
                            // were cleared.
                            rel_hint.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (rel_hint != null) {
                                        rel_hint.setVisibility(View.GONE);
                                    }
                                }
                            }, 2000);
                        }
                    } else {
                        if (centerLatlng != null) {
                            if (!stationOverlays.isEmpty()) {
                                stationModeActive = true;
                                moveMapTo(centerLatlng, 17.1f);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Error error) {
            }
        }
    }

    @Override
    public void showCommunityOverlays(List<OverlayOptions> options, boolean clear) {
        // Any answer ends the locate request, so a later zoom-in uses the normal path.
        pendingStationIds = "";
        try {
            if (clear) {
                // With clear, the existing community markers are removed. Without clear, new
                // markers are added to the existing ones.
                for (Overlay overlay : communityOverlays) {
                    overlay.remove();
                }
                communityOverlays.clear();
            }
            // An Exception or Error while adding markers is ignored and the list keeps what it
            // had.
            communityOverlays.addAll(baiduMap.addOverlays(options));
        } catch (Exception e) {
        } catch (Error error) {
        }
    }

    @Override
    public void showHouseList(List<MapCommunityListBean.HouseListBean> houses) {
        // Page 1 replaces the list and hides the tap spinner; later pages append. Example: a tap
        // loads page 1, pageNumber becomes 2, and the next load-more asks for page 2.
        if (pageNumber == 1) {
            prog.setVisibility(View.GONE);
            houseListPanel.showHouses(houses);
        } else {
            houseListPanel.appendHouses(houses);
        }
        pageNumber++;
    }

    @OnClick({R.id.tv_subway, R.id.tv_filter, R.id.back, R.id.locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subway:
                // With no cached subway lines the picker is not opened.
                if (AppCache.subways.isEmpty()) {
                    return;
                }
                ((SubwayFindHousePresenter) presenter).showSubwayPicker(mainView, position01, position02, new SubwayFindHousePresenter.SubwaySelectListener() {
                    @Override
                    public void onSubwaySelected(String id, String name) {
                        tv_subway_text.setText(name);
                        // Remembered so the filter confirm can reload this line; stations reload
                        // with isSelect false.
                        selectedSubwayId = id;
                        ((SubwayFindHousePresenter) presenter).loadSubwayMarkers(id, false);
                    }
                });
                break;
            case R.id.back:
                finish();
                break;
            case R.id.locate:
                if (userLatLng == null) {
                    return;
                }
                // Movement alone does not request houses; the pending value makes the zoomed-in
                // onFinish use the user's position.
                pendingStationIds = "-100";
                moveMapTo(userLatLng, 17.1f);
                break;
            case R.id.tv_filter:
                houseListPanel.showFilterPopup();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The panel is detached before the map is destroyed; mapview is nulled so the check cannot
        // pass twice.
        if (houseListPanel != null) houseListPanel.detachView();

        if (mapview != null) {
            mainView.removeView(mainView);
            mapview.onDestroy();
            mapStatusBuilder = null;
            mapview = null;
        }
        super.onDestroy();
    }
}
