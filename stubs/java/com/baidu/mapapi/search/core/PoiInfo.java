// Stand-in for Baidu Search SDK's PoiInfo: one place of a search answer (from the stand-in's places
// data, see Places).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public String area;
    public String tag;
    public LatLng location;
}
