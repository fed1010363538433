/*
 * Adapter for Baidu geocoder results that checks each result for null or an error before calling
 * the optional hooks subclasses override. A forward result reaches onLocation and then onAddress
 * as "lat,lng", while a failure calls onAddress with an empty string. A failed reverse lookup only
 * shows a toast and skips onReverseGeoCode.
 */
package com.ralrono.apartment.home.library.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

public abstract class GeoCodeListener implements OnGetGeoCoderResultListener {

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            onAddress("");
        } else {
            onLocation(geoCodeResult.getLocation());
            // Latitude and longitude are joined with a comma; for example 31.2 and 121.4 give
            // "31.2,121.4".
            onAddress(geoCodeResult.getLocation().latitude + "," + geoCodeResult.getLocation().longitude);
            Logger.logObject(geoCodeResult.getLocation().latitude + "\n" + geoCodeResult.getLocation().longitude);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            ToastUtils.showShortNow("抱歉，未能找到结果");
            return;
        }

        onReverseGeoCode(result);
    }

    public void onLocation(LatLng location) {
    }

    public void onAddress(String LatLon) {
    }

    public void onReverseGeoCode(ReverseGeoCodeResult result) {
    }
}
