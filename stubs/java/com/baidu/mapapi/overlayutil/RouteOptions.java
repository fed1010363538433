// Stand-in helper for the route overlays of Baidu's map demo code (overlayutil): the markers and
// line that show one route line.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

final class RouteOptions {

    private RouteOptions() {
    }

    /** A line through the steps' points, then the start and terminal markers when they have pictures. */
    static List<OverlayOptions> of(RouteLine<? extends RouteStep> line, BitmapDescriptor start,
                                   BitmapDescriptor terminal, int color) {
        List<OverlayOptions> options = new ArrayList<>();
        if (line == null) return options;
        List<LatLng> points = new ArrayList<>();
        if (line.getAllStep() != null) {
            for (RouteStep step : line.getAllStep()) {
                if (step.getWayPoints() != null) points.addAll(step.getWayPoints());
            }
        }
        if (points.size() >= 2) options.add(new PolylineOptions().points(points).color(color).width(10));
        if (start != null && line.getStarting() != null && line.getStarting().getLocation() != null) {
            options.add(new MarkerOptions().position(line.getStarting().getLocation()).icon(start));
        }
        if (terminal != null && line.getTerminal() != null && line.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(line.getTerminal().getLocation()).icon(terminal));
        }
        return options;
    }
}
