/*
 * Enum singleton wrapping Baidu location and geocoding. initBaiduMap must run first: it builds the
 * LocationClient with address lookup, GPS and bd09ll coordinates, and registers one listener that
 * forwards each result to whatever callback is current. startLpcation swaps in a new callback and
 * restarts the client. stop() stops it and drops the callback, so results arriving afterwards are
 * ignored. The geocoding methods share one lazily created GeoCoder, each replacing its result
 * listener before the request, until destroy() releases it.
 */
package com.ralrono.apartment.home.library.map;

import android.content.Context;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.ralrono.apartment.home.library.BaseApplication;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.utils.Logger;

/**
 * @description 百度地图操作帮助类
 * <p>
 * 定位属性设置
 */

public enum BaiduMapHelp {

    newInstance;

    /**
     * Only one callback is held, so a second startLpcation replaces the first, which then gets no
     * more results.
     */
    private LocationCallback callback;
    private LocationClient mLocationClient = null;


    public interface LocationCallback {

        void onLocated(LocationBean location);

    }



    public void initBaiduMap(Context context) {
        Logger.logObject("百度地图开始初始化");
        mLocationClient = new LocationClient(context);

        LocationClientOption option = new LocationClientOption();

        option.setIsNeedAddress(true);
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        mLocationClient.setLocOption(option);

        mLocationClient.registerLocationListener(new BaiduLocationListener() {
            @Override
            protected void onLocationResult(LocationBean location) {
                if (callback != null)
                    callback.onLocated(location);
            }
        });
        SDKInitializer.initialize(context);
    }

    public void startLpcation(LocationCallback callback) {

        // The GPS check only logs; location still starts when the provider is off.
        LocationManager lm = (LocationManager) BaseApplication.getInstance()
                .getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Logger.logObject("未打开位置开关，可能导致定位失败或定位不准");
        }
        this.callback = callback;

        // mLocationClient stays null until initBaiduMap has run, so this call must come after it.
        mLocationClient.restart();
    }

    public void stop() {
        mLocationClient.stop();
        callback = null;
    }


    private GeoCoder mSearch;

    ///传的是详细地址  返回 经纬度
    public void getGeoCoder(String ctiy, String address, OnGetGeoCoderResultListener listener) {
        if (mSearch == null)
            mSearch = GeoCoder.newInstance();

        // Because the GeoCoder is shared, setting the listener here means a request still in
        // flight reports to the newest listener.
        mSearch.setOnGetGeoCodeResultListener(listener);
        // An empty city falls back to Shanghai, and a null or empty address becomes an empty
        // string.
        GeoCodeOption option = new GeoCodeOption()
                .city(TextUtils.isEmpty(ctiy) ? "上海" : ctiy)
                .address(TextUtils.isEmpty(address) ? "" : address);
        mSearch.geocode(option);

    }


    //传经纬度 返回 详细的位置描述
    public void getReverseGeoCode(final LatLng latlng, OnGetGeoCoderResultListener listener) {

        if (mSearch == null)
            mSearch = GeoCoder.newInstance();

        mSearch.setOnGetGeoCodeResultListener(listener);

        // 发起反地理编码请求
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption()
                .location(latlng)
                .newVersion(1);
        mSearch.reverseGeoCode(reverseGeoCodeOption);


    }

    public void destroy(){
        if (mSearch!=null)
        mSearch.destroy();
        // Nulling the field lets the next geocoding call build a new GeoCoder.
        mSearch = null;
    }

}
