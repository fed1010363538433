package com.ralrono.apartment.home.library.map;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.LocationBean;

/**
 * Receives Baidu location fixes: keeps the fix in AppCache.location and hands the app its place
 * (city, address, street and coordinates) as a LocationBean.
 */
public abstract class BaiduLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        AppCache.location = location;
        onLocationResult(new LocationBean(location.getCity(), location.getAddrStr(), location.getStreet(),
                location.getLatitude(), location.getLongitude()));
    }

    protected abstract void onLocationResult(LocationBean location);
}
