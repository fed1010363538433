/*
 * Pairs a map position with a marker icon so the Baidu map clustering utility can place and draw
 * each point through the two ClusterItem getters.
 */
package com.ralrono.apartment.home.library.model;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

public class MyItem implements ClusterItem {
    private final LatLng mPosition;
    /**
     * Set once in the constructor, and no method here changes it afterwards.
     */
    private BitmapDescriptor descriptor;

    public MyItem(LatLng latLng, BitmapDescriptor icon) {
        mPosition = latLng;
        descriptor = icon;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return descriptor;
    }
}
