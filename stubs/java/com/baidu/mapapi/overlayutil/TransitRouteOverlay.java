// Stand-in for TransitRouteOverlay of Baidu's map demo code (overlayutil, in no SDK artifact), written
// from its caller RouteActivity: draws a transit route line as a coloured line with start and terminal
// markers (the pictures getStartMarker / getTerminalMarker give; none by default).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.TransitRouteLine;

import java.util.List;

public class TransitRouteOverlay extends OverlayManager {

    private TransitRouteLine mRouteLine;

    public TransitRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(TransitRouteLine line) {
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
        return 0xAA20B7B6;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return RouteOptions.of(mRouteLine, getStartMarker(), getTerminalMarker(), getLineColor());
    }
}
