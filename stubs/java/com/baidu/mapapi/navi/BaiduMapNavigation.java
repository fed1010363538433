// Stand-in for Baidu Map SDK's BaiduMapNavigation: hands a navigation to the Baidu Map app
// (package com.baidu.BaiduMap) through its baidumap:// link, as the SDK does, or throws
// BaiduMapAppNotSupportNaviException when that app is not installed.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class BaiduMapNavigation {

    static final String MAP_APP = "com.baidu.BaiduMap";

    public static boolean openBaiduMapNavi(NaviParaOption option, Context context)
            throws BaiduMapAppNotSupportNaviException {
        if (option == null || option.startPoint == null || option.endPoint == null) {
            throw new IllegalArgumentException("start point or end point can not be null");
        }
        try {
            context.getPackageManager().getPackageInfo(MAP_APP, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException("BaiduMap app is not installed.");
        }
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + option.startPoint.latitude + ","
                + option.startPoint.longitude + "&destination=" + option.endPoint.latitude + ","
                + option.endPoint.longitude + "&coord_type=bd09ll&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(MAP_APP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
