// Stand-in for DrivingRouteOverlay of Baidu's map demo code (overlayutil, in no SDK artifact), written
// from its caller RouteActivity: draws a driving route line as a coloured line with start and terminal
// markers (the pictures getStartMarker / getTerminalMarker give; none by default).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** The colour of the route line (ARGB). */
    public int getLineColor() {
        return 0xAA3A87F7;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return RouteOptions.of(mRouteLine, getStartMarker(), getTerminalMarker(), getLineColor());
    }
}
