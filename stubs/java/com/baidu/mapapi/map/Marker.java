// Stand-in for Baidu Map SDK's Marker: an icon at a point, anchored at the bottom centre of the
// icon; taps on it reach the map's marker click listeners.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) map.invalidate();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        if (map != null) map.invalidate();
    }

    /** Where the icon lies on the screen, or null if it has no position or picture. */
    RectF bounds(BaiduMap map) {
        Bitmap bitmap = icon == null ? null : icon.bitmap(map.getContext());
        if (position == null || bitmap == null) return null;
        PointF p = map.toScreen(position);
        return new RectF(p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(),
                p.x + bitmap.getWidth() / 2f, p.y);
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        RectF r = bounds(map);
        if (r == null) return;
        // Only the part inside the canvas is drawn.
        RectF visible = new RectF(r);
        if (!visible.intersect(0, 0, canvas.getWidth(), canvas.getHeight())) return;
        Rect source = new Rect(Math.round(visible.left - r.left), Math.round(visible.top - r.top),
                Math.round(visible.right - r.left), Math.round(visible.bottom - r.top));
        if (source.isEmpty()) return;
        canvas.drawBitmap(icon.bitmap(map.getContext()), source, visible, null);
    }
}
