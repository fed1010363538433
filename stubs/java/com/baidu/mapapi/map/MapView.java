// Stand-in for Baidu Map SDK's MapView (the real one renders the map natively; not served here): a
// plain FrameLayout over a light background that draws the overlays of its BaiduMap where the
// Mercator projection of the map status puts them, pans on drag, turns taps into marker or map
// clicks, places the info window, and reports the map loaded once it has first been laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private static boolean customMapEnabled;

    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private boolean loaded;
    private boolean destroyed;
    private boolean resumed;
    private View infoView;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new BaiduMap(this);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF3F1EC);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only the flag is stored; unlike the SDK, no custom map style is loaded or drawn.
     */
    public static void setMapCustomEnable(boolean enable) {
        customMapEnabled = enable;
    }

    /**
     * Only the flag is stored; unlike the SDK, this stub draws no zoom buttons.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * Unlike the SDK, resume and pause only set a flag here; drawing and touch handling go on
     * either way.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** After this the map reports nothing more and holds no overlays. */
    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.clear();
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void showInfoView(View view) {
        infoView = view;
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void removeView(View view) {
        if (view == infoView) infoView = null;
        super.removeView(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        if (infoView != null && window != null && window.position != null) {
            PointF p = map.toScreen(window.position);
            int w = infoView.getMeasuredWidth();
            int h = infoView.getMeasuredHeight();
            int l = Math.round(p.x - w / 2f);
            int t = Math.round(p.y + window.yOffset - h);
            infoView.layout(l, t, l + w, t + h);
        }
        if (!loaded && getWidth() > 0 && getHeight() > 0) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.notifyLoaded();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        map.draw(canvas);
    }

    /**
     * Unlike the SDK, only one-finger drags and taps are handled; a pinch or double tap does not
     * zoom the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (destroyed) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().isScrollGesturesEnabled()) return true;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    map.notifyStart(BaiduMap.REASON_GESTURE);
                }
                if (dragging) {
                    map.panBy(event.getX() - lastX, event.getY() - lastY);
                    map.notifyChange();
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.notifyFinish();
                } else {
                    map.tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.notifyFinish();
                }
                return true;
            default:
                return true;
        }
    }
}
