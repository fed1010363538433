// Stand-in for Baidu Search SDK's PoiDetailSearchOption: the place (by uid) to describe.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {

    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
