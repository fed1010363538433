/*
 * Adapter for Baidu map status changes that forwards each of the four listener callbacks to a
 * matching hook, where only onFinish must be written by a subclass and the start, reason and
 * change hooks default to doing nothing.
 */
package com.ralrono.apartment.home.library.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

public abstract class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        onStart(mapStatus);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
        onStartWithReason(mapStatus,reason);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        onChange(mapStatus);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        onFinish(mapStatus);
    }

    protected void onStartWithReason(MapStatus mapStatus, int reason){

    }

    protected void onStart(MapStatus mapStatus) {

    }

    protected void onChange(MapStatus mapStatus) {

    }

    protected abstract void onFinish(MapStatus mapStatus);
}
