// Stand-in for Baidu Map SDK's BitmapDescriptor: the picture of a marker, from a drawable resource
// (decoded when the map first needs it) or from a view already drawn into a bitmap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public final class BitmapDescriptor {

    private Bitmap bitmap;
    private final int resourceId;
    private boolean recycled;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.resourceId = 0;
    }

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        recycled = true;
        if (bitmap != null && resourceId != 0) bitmap.recycle();
        bitmap = null;
    }

    /** The picture, decoding a resource with the given context the first time; null once recycled. */
    Bitmap bitmap(Context context) {
        if (recycled) return null;
        if (bitmap == null && resourceId != 0 && context != null) {
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if (drawable == null) return null;
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
