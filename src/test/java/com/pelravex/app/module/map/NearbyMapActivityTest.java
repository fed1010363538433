/*
 * Robolectric tests of NearbyMapActivity, built with a Baidu LatLng under the latlng extra. One
 * test checks that a nearby-search category with no results shows a toast. The other checks that
 * the navigation chooser opens Baidu Map with a route from the current location to the house.
 * reset() runs after each test.
 */
package com.pelravex.app.module.map;

import static com.pelravex.app.module.ScreenTests.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import com.baidu.mapapi.model.LatLng;
import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A house's surroundings (the detail's map row passes "latlng") and navigation to it. */
@RunWith(RobolectricTestRunner.class)
public class NearbyMapActivityTest {

    @After
    public void forget() {
        ScreenTests.reset();
    }

    private static NearbyMapActivity open(LatLng house) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearbyMapActivity.class).putExtra("latlng", house);
        return Robolectric.buildActivity(NearbyMapActivity.class, intent).setup().get();
    }

    @Test
    public void aCategoryWithNothingNearbySaysSo() throws Exception {
        // The test relies on this point having no results for tab02's category, so the
        // empty-result toast appears.
        NearbyMapActivity activity = open(new LatLng(20.0, 100.0));
        activity.findViewById(R.id.tab02).performClick();
        await(() -> "没有查询到结果".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void navigationOpensBaiduMapFromHereToTheHouse() {
        // The expected origin, 31.236305,121.480237, is not the house, so it comes from the
        // location set up by ScreenTests.locate.
        ScreenTests.locate();
        // A package named com.baidu.BaiduMap is registered in the shadow package manager before
        // the activity is opened.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
        NearbyMapActivity activity = open(new LatLng(31.1932, 121.439));

        activity.findViewById(R.id.tv_navig).performClick();
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.btn_baidu).performClick();
        Intent navi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", navi.getPackage());
        // The URI must hold origin and then destination with exactly these decimals, and the
        // destination matches the LatLng passed in. The URI is also the failure message, so a
        // mismatch shows what was sent.
        assertTrue(navi.getData().toString(), navi.getData().toString()
                .contains("origin=31.236305,121.480237&destination=31.1932,121.439"));
    }
}
