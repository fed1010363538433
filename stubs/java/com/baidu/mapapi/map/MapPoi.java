// Stand-in for Baidu Map SDK's MapPoi: a named place of the base map. The stand-in map draws no base
// map, so taps never land on one; the type is here for the click listener's signature.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {

    String name;
    LatLng position;
    String uid;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getUid() {
        return uid;
    }
}
