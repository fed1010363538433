// Stand-in for TransitRouteOverlay of Baidu's map demo code (overlayutil, in no SDK artifact), written
// from its caller RouteActivity: the transit route line, drawn by RouteOverlay.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

public class TransitRouteOverlay extends RouteOverlay<TransitRouteLine> {

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        return 0xAA20B7B6;
    }
}
