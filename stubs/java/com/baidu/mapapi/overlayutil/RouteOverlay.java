// Stand-in base of the route overlays of Baidu's map demo code (overlayutil, in no SDK artifact), written
// from its caller RouteActivity: draws one route line as a coloured line with start and terminal markers
// (the pictures getStartMarker / getTerminalMarker give; none by default).
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

public abstract class RouteOverlay<L extends RouteLine<? extends RouteStep>> extends OverlayManager {

    private L mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(L line) {
        mRouteLine = line;
    }

    public BitmapDescriptor getStartMarker() {
        return null;
    }

    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** The colour of the route line (ARGB). */
    public abstract int getLineColor();

    /** A line through the steps' points, then the start and terminal markers when they have pictures. */
    @Override
    public List<OverlayOptions> getOverlayOptions() {
        BitmapDescriptor start = getStartMarker();
        BitmapDescriptor terminal = getTerminalMarker();
        List<OverlayOptions> options = new ArrayList<>();
        if (mRouteLine == null) return options;
        List<LatLng> points = new ArrayList<>();
        if (mRouteLine.getAllStep() != null) {
            for (RouteStep step : mRouteLine.getAllStep()) {
                if (step.getWayPoints() != null) points.addAll(step.getWayPoints());
            }
        }
        if (points.size() >= 2) options.add(new PolylineOptions().points(points).color(getLineColor()).width(10));
        if (start != null && mRouteLine.getStarting() != null && mRouteLine.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getStarting().getLocation()).icon(start));
        }
        if (terminal != null && mRouteLine.getTerminal() != null && mRouteLine.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(mRouteLine.getTerminal().getLocation()).icon(terminal));
        }
        return options;
    }
}
