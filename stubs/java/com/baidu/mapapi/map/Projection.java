// Stand-in helper for the Baidu map: the spherical Mercator projection the stand-in MapView uses to
// place overlays and to turn taps into points. At zoom z one pixel spans 2^(18 - z) Mercator metres.
package com.baidu.mapapi.map;

import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Unlike the SDK's public Projection, which BaiduMap.getProjection() returns with instance methods
 * such as toScreenLocation, this stub class is package-private and offers only static helpers that
 * take the map status and view size as arguments.
 */
final class Projection {

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private static final double R = 6378137.0;

    private Projection() {
    }

    static double x(double longitude) {
        return Math.toRadians(longitude) * R;
    }

    static double y(double latitude) {
        double lat = Math.max(-85.0, Math.min(85.0, latitude));
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    static double longitude(double x) {
        return Math.toDegrees(x / R);
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
    }

    static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    static PointF toScreen(MapStatus status, int width, int height, LatLng point) {
        double mpp = metresPerPixel(status.zoom);
        float sx = (float) (width / 2.0 + (x(point.longitude) - x(status.target.longitude)) / mpp);
        float sy = (float) (height / 2.0 - (y(point.latitude) - y(status.target.latitude)) / mpp);
        return new PointF(sx, sy);
    }

    static LatLng fromScreen(MapStatus status, int width, int height, float sx, float sy) {
        double mpp = metresPerPixel(status.zoom);
        double mx = x(status.target.longitude) + (sx - width / 2.0) * mpp;
        double my = y(status.target.latitude) - (sy - height / 2.0) * mpp;
        return new LatLng(latitude(my), longitude(mx));
    }

    static LatLngBounds visibleBounds(MapStatus status, int width, int height) {
        return new LatLngBounds.Builder()
                .include(fromScreen(status, width, height, 0, height))
                .include(fromScreen(status, width, height, width, 0))
                .build();
    }

    static LatLng center(LatLngBounds bounds) {
        double cy = (y(bounds.northeast.latitude) + y(bounds.southwest.latitude)) / 2;
        return new LatLng(latitude(cy), bounds.getCenter().longitude);
    }

    /** The largest zoom at which bounds fit a width x height view; fallback while the view has no size. */
    static float zoomToFit(LatLngBounds bounds, int width, int height, float fallback) {
        if (width <= 0 || height <= 0) return fallback;
        double dx = x(bounds.northeast.longitude) - x(bounds.southwest.longitude);
        double dy = y(bounds.northeast.latitude) - y(bounds.southwest.latitude);
        double mpp = Math.max(dx / width, dy / height);
        if (mpp <= 0) return MAX_ZOOM;
        return clampZoom((float) (18 - Math.log(mpp) / Math.log(2)));
    }
}
