// Stand-in for Baidu Map SDK's PolylineOptions: points, colour and width of a line (used by the
// route overlays).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK's PolylineOptions, there is no dotted-line or texture option; every line is one
 * solid colour.
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points;
    private int color = 0xff000000;
    private int width = 5;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    @Override
    Overlay newOverlay() {
        if (points == null || points.size() < 2) {
            throw new IllegalArgumentException("points count can not less than 2");
        }
        Polyline line = new Polyline();
        line.points = new ArrayList<>(points);
        line.color = color;
        line.width = width;
        return line;
    }
}
