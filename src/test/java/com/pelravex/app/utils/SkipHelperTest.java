/*
 * Checks that SkipHelper.openByAction turns an action code and its value into a start of the
 * expected activity, and that a value with the wrong shape or an unhandled code starts nothing.
 * Each case reads the started intent from the Robolectric shadow of one screen.
 */
package com.pelravex.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.pelravex.app.module.brand.brand_detail.BrandDetailActivity;
import com.pelravex.app.module.brand.list_brand.ListBrandActivity;
import com.pelravex.app.module.commuting.CommutingActivity;
import com.pelravex.app.module.find_house.subway_find_house.SubwayFindHouseActivity;
import com.pelravex.app.module.firefly.FireflyPlanActivity;
import com.pelravex.app.module.home_page.child_module.more.FindMoreActivity;
import com.pelravex.app.module.house_details.HouseDetailsActivity;
import com.pelravex.app.module.one_key.OenKeyRentingHouseActivity;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.module.subscribe.SubscribeListActivity;
import com.pelravex.app.module.subscribe.details.SubDetailsActivity;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.webview.WebViewActivity;
import com.ralrono.apartment.home.library.config.AppCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router every banner, tile, push, deep link and page script goes through. */
@RunWith(RobolectricTestRunner.class)
public class SkipHelperTest {

    /**
     * All calls go through this activity, so every started intent queues on its shadow and each
     * getNextStartedActivity call takes the oldest one.
     */
    private final Activity app = ScreenTests.screen();

    @Test
    public void everyActionReachesItsScreen() {
        // The cache holds an empty BDLocation from here on, so every action below runs with a
        // location set but no fix in it.
        AppCache.location = new BDLocation();
        assertOpens(1, "http://127.0.0.1/web/a", WebViewActivity.class);
        assertOpens(2, "12", HouseDetailsActivity.class);
        assertOpens(3, "5", SearchListActivity.class);
        assertOpens(4, "7", BrandDetailActivity.class);
        assertOpens(6, "", SubscribeListActivity.class);
        assertOpens(7, "3", SubDetailsActivity.class);
        assertOpens(8, "", OenKeyRentingHouseActivity.class);
        assertOpens(9, "2-15", SubwayFindHouseActivity.class);
        assertOpens(10, "", FindMoreActivity.class);
        assertOpens(11, "", ListBrandActivity.class);
        assertOpens(12, "4-88", SearchListActivity.class);
        assertOpens(13, "310104", SearchListActivity.class);
        assertOpens(14, "", FireflyPlanActivity.class);
        assertOpens(15, "", CommutingActivity.class);
    }

    @Test
    public void aValueFailingItsCheckOrAnUnknownActionOpensNothing() {
        // Each call below breaks a rule that a passing case above keeps: a URL without the http
        // scheme, a house id with a letter, a subway value with no dash, and action 5, which has
        // no screen.
        SkipHelper.openByAction(app, 1, "ftp://x", "");
        SkipHelper.openByAction(app, 2, "12a", "");
        SkipHelper.openByAction(app, 9, "2", "");
        SkipHelper.openByAction(app, 5, "1", "");
        // A single check covers all four calls, because any intent started by them would still be
        // queued here.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Takes only one intent per call, so an action that started two would leave one behind, and
     * the next assertOpens would read that stray intent and fail.
     */
    private void assertOpens(int action, String value, Class<?> screen) {
        SkipHelper.openByAction(app, action, value, "test");
        Intent started = shadowOf(app).getNextStartedActivity();
        // If nothing was started, started is null and this line throws a NullPointerException
        // instead of failing with the "action N" message.
        assertEquals("action " + action, screen.getName(), started.getComponent().getClassName());
    }
}
