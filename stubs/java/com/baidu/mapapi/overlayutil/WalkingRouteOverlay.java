// Stand-in for WalkingRouteOverlay of Baidu's map demo code (overlayutil, in no SDK artifact), written
// from its caller RouteActivity: draws a walking route line as a coloured line with start and terminal
// markers (the pictures getStartMarker / getTerminalMarker give; none by default).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class WalkingRouteOverlay extends OverlayManager {

    private WalkingRouteLine mRouteLine;

    public WalkingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(WalkingRouteLine line) {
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
        return 0xAA6DB33F;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return RouteOptions.of(mRouteLine, getStartMarker(), getTerminalMarker(), getLineColor());
    }
}
