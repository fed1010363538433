// Stand-in for Baidu Map SDK's Circle: a filled circle of a radius in metres around a point.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {

    LatLng center;
    int radius;
    int fillColor;

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (center == null) return;
        PointF p = map.toScreen(center);
        // Mercator stretches distances by 1 / cos(latitude).
        double metres = radius / Math.cos(Math.toRadians(center.latitude));
        float r = (float) (metres / Projection.metresPerPixel(map.getMapStatus().zoom));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fillColor);
        canvas.drawCircle(p.x, p.y, r, paint);
    }
}
