// Stand-in for PoiOverlay of Baidu's map demo code (overlayutil, in no SDK artifact), written from
// its caller NearbyMapActivity: one marker per place of a PoiResult, with the picture given by
// setSesourceID (a plain dot without one); a tap on a marker calls onPoiClick with the place's index.
package com.baidu.mapapi.overlayutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {

    private static final String INDEX = "index";

    private PoiResult mPoiResult;
    private int resourceId;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    /** The drawable resource every marker of this overlay shows. */
    public void setSesourceID(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) return options;
        BitmapDescriptor icon = resourceId != 0 ? BitmapDescriptorFactory.fromResource(resourceId) : dot();
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).location == null) continue;
            Bundle extra = new Bundle();
            extra.putInt(INDEX, i);
            options.add(new MarkerOptions().position(pois.get(i).location).icon(icon).extraInfo(extra));
        }
        return options;
    }

    private static BitmapDescriptor dot() {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE53935);
        new Canvas(bitmap).drawCircle(12, 12, 11, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** Called with the index (in getPoiResult().getAllPoi()) of the tapped place; true if handled. */
    public boolean onPoiClick(int i) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) return false;
        return onPoiClick(marker.getExtraInfo().getInt(INDEX));
    }
}
