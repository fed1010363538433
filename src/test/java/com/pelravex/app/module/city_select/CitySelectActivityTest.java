/*
 * Robolectric tests open the city picker the way the home header's city button does, then check
 * what tapping a city or the located-city row leads to. openFromHome waits until
 * AppCache.supportCities holds more than one city, clicks bt_city, checks that the captured Intent
 * targets CitySelectActivity and builds that activity from it. The server is started once for the
 * class, and each test ends by clearing the picked city so the next one starts unpicked.
 */
package com.pelravex.app.module.city_select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.home.HomeActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The city button of the home header, a city picked, and Home on that city. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @After
    public void forgetThePick() {
        ScreenTests.forgetPickedCity();
    }

    private static CitySelectActivity openFromHome(HomeActivity home) throws Exception {
        // More than one city is required because the first test taps the grid's second cell, index
        // 1.
        ScreenTests.await("cities", () -> AppCache.supportCities.size() > 1);
        home.findViewById(R.id.bt_city).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        return Robolectric.buildActivity(CitySelectActivity.class, pick).setup().get();
    }

    @Test
    public void pickingACitySwitchesHomeToIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CitySelectActivity select = openFromHome(home);
        RecyclerView grid = select.findViewById(R.id.recyc_city);
        // Index 1 of the grid is compared with supportCities.get(1) below; idling the main looper
        // lets work queued by the click run before the asserts.
        grid.getChildAt(1).findViewById(R.id.lin_city).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String picked = AppCache.supportCities.get(1).getCity_name();
        assertEquals(picked, AppCache.getSelectedCity().getCity_name());
        // The pick is checked in three places: the in-memory selection, the saved preference
        // string, and the picker finishing.
        assertTrue(SharedPrefsHelper.getString3("com.pelravex.app.last.sele.city").contains(picked));
        assertTrue(select.isFinishing());
    }

    @Test
    public void theLocatedCityWithoutServiceIsNotPicked() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CitySelectActivity select = openFromHome(home);
        // With AppCache.citySelected cleared, tapping the location row must only raise the toast
        // asserted below and leave the picker open.
        AppCache.citySelected = false;
        select.findViewById(R.id.re_location).performClick();
        assertEquals("当前城市暂时未开通服务，敬请期待", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }
}
