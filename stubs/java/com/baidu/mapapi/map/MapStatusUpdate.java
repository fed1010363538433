// Stand-in for Baidu Map SDK's MapStatusUpdate: a change of the map's status (a new status, a new
// centre, or a rectangle to fit), applied by BaiduMap.setMapStatus / animateMapStatus.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLng target;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLng target, LatLngBounds bounds) {
        this.status = status;
        this.target = target;
        this.bounds = bounds;
    }

    /** The target and zoom this update gives a map now at current, shown in a width x height view. */
    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = current.target;
        float newZoom = current.zoom;
        if (status != null) {
            if (status.target != null) newTarget = status.target;
            if (!Float.isNaN(status.zoom)) newZoom = status.zoom;
        }
        if (target != null) newTarget = target;
        if (bounds != null) {
            newTarget = Projection.center(bounds);
            newZoom = Projection.zoomToFit(bounds, width, height, current.zoom);
        }
        return new MapStatus(newTarget, newZoom, null);
    }
}
