// Stand-in for Baidu Map SDK's Overlay: something drawn on the stand-in map (marker, circle, line)
// that can be hidden, carries extra info and can be removed from its map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.os.Bundle;

public abstract class Overlay {

    BaiduMap map;
    boolean visible = true;
    Bundle extraInfo;

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (map != null) map.invalidate();
    }

    public boolean isVisible() {
        return visible;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
    }

    /** Draws this overlay on the map view's canvas. */
    abstract void draw(Canvas canvas, BaiduMap map);
}
