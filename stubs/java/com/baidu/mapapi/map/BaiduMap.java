// Stand-in for Baidu Map SDK's BaiduMap (the real one is a native map renderer, not served here):
// the map behind a stand-in MapView. It keeps the map status (centre, zoom), the overlays and the
// info window, and reports to the app's listeners as the SDK does, on the main thread after the
// call that caused it: status changes after setMapStatus / animateMapStatus (applied at once, no
// animation) and after a drag, marker and map clicks after a tap, map loaded after the first layout.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    /** Reasons given to OnMapStatusChangeListener.onMapStatusChangeStart(MapStatus, int). */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    /** Until the app sets one, the map shows Beijing at zoom 12, like the SDK. */
    private static final LatLng DEFAULT_TARGET = new LatLng(39.914935, 116.403119);

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private MapStatus status = new MapStatus(DEFAULT_TARGET, 12f, null);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The current status; its bound is the rectangle the view shows now. */
    public MapStatus getMapStatus() {
        return new MapStatus(status.target, status.zoom,
                Projection.visibleBounds(status, view.getWidth(), view.getHeight()));
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update, REASON_DEVELOPER_ANIMATION);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update, REASON_DEVELOPER_ANIMATION);
    }

    private void changeStatus(MapStatusUpdate update, final int reason) {
        if (update == null) return;
        MapStatus next = update.apply(status, view.getWidth(), view.getHeight());
        status = new MapStatus(next.target, Projection.clampZoom(next.zoom), null);
        invalidate();
        view.post(new Runnable() {
            @Override
            public void run() {
                notifyStart(reason);
                notifyChange();
                notifyFinish();
            }
        });
    }

    /** Moves the centre by a drag of (dx, dy) pixels. */
    void panBy(float dx, float dy) {
        LatLng target = Projection.fromScreen(status, view.getWidth(), view.getHeight(),
                view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        status = new MapStatus(target, status.zoom, null);
        invalidate();
    }

    void notifyStart(int reason) {
        if (statusChangeListener != null && !view.isDestroyed()) {
            statusChangeListener.onMapStatusChangeStart(getMapStatus());
            statusChangeListener.onMapStatusChangeStart(getMapStatus(), reason);
        }
    }

    void notifyChange() {
        if (statusChangeListener != null && !view.isDestroyed()) {
            statusChangeListener.onMapStatusChange(getMapStatus());
        }
    }

    void notifyFinish() {
        if (statusChangeListener != null && !view.isDestroyed()) {
            statusChangeListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public final List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options == null) return added;
        for (OverlayOptions option : options) {
            if (option != null) added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlay.map = null;
            invalidate();
        }
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) overlay.map = null;
        overlays.clear();
        hideInfoWindow();
        invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window != null && window.view != null) view.showInfoView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null) view.removeView(infoWindow.view);
        infoWindow = null;
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Like the SDK, each listener set here is added; a tap goes to them in turn until one takes it. */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) markerClickListeners.add(listener);
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    void notifyLoaded() {
        if (loadedCallback != null && !view.isDestroyed()) loadedCallback.onMapLoaded();
    }

    /** A tap at (x, y): the topmost visible marker under it is clicked, else the map at that point. */
    void tap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (!(overlay instanceof Marker) || !overlay.visible) continue;
            RectF bounds = ((Marker) overlay).bounds(this);
            if (bounds != null && bounds.contains(x, y)) {
                for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                    if (listener.onMarkerClick((Marker) overlay)) break;
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(Projection.fromScreen(status, view.getWidth(), view.getHeight(), x, y));
        }
    }

    void draw(Canvas canvas) {
        if (mapType == MAP_TYPE_NONE) return;
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (overlay.visible) overlay.draw(canvas, this);
        }
    }

    PointF toScreen(LatLng point) {
        return Projection.toScreen(status, view.getWidth(), view.getHeight(), point);
    }

    Context getContext() {
        return view.getContext();
    }

    void invalidate() {
        view.invalidate();
        if (infoWindow != null) view.requestLayout();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
