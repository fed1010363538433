// Stand-in for DrivingRouteOverlay of Baidu's map demo code (overlayutil, in no SDK artifact), written
// from its caller RouteActivity: the driving route line, drawn by RouteOverlay.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay<DrivingRouteLine> {

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public int getLineColor() {
        return 0xAA3A87F7;
    }
}
