/*
 * Shows a static Baidu map preview of the house location, its address, and a button that opens a
 * nearby-map screen centred on the same point. setViewData writes the address and calls
 * showLocation. showLocation centres the map at zoom 17, turns off gestures and zoom controls, and
 * adds a marker. The MapView has its own lifecycle, so the host must forward resume, pause and
 * destroy through resumeMap, pauseMap and destroyMap.
 */
package com.pelravex.app.module.house_details.child_module;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.R;
import com.pelravex.app.module.map.NearbyMapActivity;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.RootView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseLocationBean;

/**
 * Description：
 * <br>地图
 */
public class DetailsMapView extends RootView {
    @BindView(R.id.tv_map_location)
    TextView tvMapLocation;
    @BindView(R.id.bt_map)
    Button btMap;
    @BindView(R.id.mMapView)
    MapView mMapView;
    /**
     * Taken from mMapView in showLocation; null until the first setViewData.
     */
    private BaiduMap mBaiduMap;
    /**
     * Marker icon, kept so destroyMap can recycle its bitmap.
     */
    private BitmapDescriptor bdmapLocation;

    public DetailsMapView(@NonNull Context context) {
        super(context);
    }

    public DetailsMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.details_child_map_view;
    }

    @Override
    protected void initData() {

    }

    /**
     * Destroys the map and frees the marker bitmap. The null checks let it run even if binding or
     * setViewData never happened.
     */
    public void destroyMap() {
        if (mMapView != null)
            mMapView.onDestroy();
        if (bdmapLocation != null)
            bdmapLocation.recycle();
    }

    public void resumeMap() {
        mMapView.onResume();
    }

    public void pauseMap() {
        mMapView.onPause();
    }

    public void setViewData(HouseLocationBean location) {
        tvMapLocation.setText(location.getAddress());
        showLocation(location);
    }

    private void showLocation(HouseLocationBean location) {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        MapStatus.Builder builder = new MapStatus.Builder();
        // LatLng takes latitude first. The same final point is used for the marker and for the
        // button's extras.
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        builder.target(latLng).zoom(17.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // With every gesture off, touch cannot pan or zoom the map, so it stays on the house until
        // the button opens the full map.
        uiSettings.setAllGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
        mMapView.showZoomControls(false);

        bdmapLocation = BitmapDescriptorFactory.fromResource(R.mipmap.navigation);
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bdmapLocation);
        mBaiduMap.addOverlay(options);
        btMap.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                // NearbyMapActivity receives the point as a Parcelable under the key latlng.
                bundle.putParcelable("latlng", latLng);
                SkipHelper.startActivityWithExtras(context, NearbyMapActivity.class, bundle);
            }
        });
    }
}
