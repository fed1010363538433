// Stand-in for Baidu Map SDK's UiSettings: which gestures the stand-in map answers (it pans by drag;
// it has no zoom or overlook gestures, so those switches are only kept).
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean scrollGestures = true;
    private boolean zoomGestures = true;
    private boolean overlookingGestures = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
        zoomGestures = enabled;
        overlookingGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGestures;
    }
}
