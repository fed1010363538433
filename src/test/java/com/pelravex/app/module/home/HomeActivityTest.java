/*
 * Robolectric tests for HomeActivity at start-up and while running. freshStart clears the saved
 * handshake, splash, home-page and promo-popup preferences, the picked city and the current
 * location, and refreshes the EventBus before each test, so every test starts Home from empty
 * caches. Tests then wait through ScreenTests.await for asynchronous results: cities and districts
 * in AppCache, the promo popup in the top window, feed sections told apart by rec_style, and
 * EventBus events that switch tab or city. promo builds popup beans for
 * HomePresenter.shouldShowDialog, which is also tested directly against the saved last-shown time.
 */
package com.pelravex.app.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelravex.app.R;
import com.google.gson.Gson;
import com.pelravex.app.kotlin.library.data.AreaRecBean;
import com.pelravex.app.kotlin.library.data.MarketContentBean;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment;
import com.pelravex.app.module.me.MeFragment;
import com.pelravex.app.module.webview.WebViewActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.res.DialogBean;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home's start-up requests, the promo popup, the home tab and the shell's events. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    @Before
    public void freshStart() throws Exception {
        ScreenTests.freshEventBus();
        SharedPrefsHelper.putString2("com.pelravex.app.handshake.city", "");
        ScreenTests.forgetPickedCity();
        AppCache.currentLocation = new LocationBean();
        SharedPrefsHelper.putString2("com.pelravex.app.splash.data.key", "");
        SharedPrefsHelper.putString2("com.pelravex.app.home.page.k.key", "");
        // Both promo keys are built from the picture path that promo() sets; the time key holds
        // when the popup was last shown, as the asserts below read it.
        SharedPrefsHelper.putLong2("dialog/promo.jpgtime", 0);
        SharedPrefsHelper.putBoolean2("dialog/promo.jpg", false);
    }

    @After
    public void forgetThePick() {
        ScreenTests.forgetPickedCity();
    }

    private static HomeActivity startHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void startUpLoadsTheCitiesAndPrefetchesTheSplash() throws Exception {
        HomeActivity home = startHome();
        // All three must hold at once: the city list in memory plus the handshake and splash
        // strings saved to preferences.
        ScreenTests.await("handshake and splash saved", () ->
                !AppCache.supportCities.isEmpty()
                        && !SharedPrefsHelper.getString3("com.pelravex.app.handshake.city").isEmpty()
                        && !SharedPrefsHelper.getString3("com.pelravex.app.splash.data.key").isEmpty());
        assertFalse(AppCache.districts.isEmpty());
        // the located city is matched to a supported one, and the home header shows it
        ScreenTests.await("location", () -> AppCache.currentLocation.getCity() != null);
        assertEquals(AppCache.currentLocation.getCity(), AppCache.getSelectedCity().getCity_name());
        assertEquals(AppCache.getSelectedCity().getCity_name(),
                ((TextView) home.findViewById(R.id.bt_city)).getText().toString());
    }

    @Test
    public void thePromoPopupShowsAndItsTapOpensItsPage() throws Exception {
        HomeActivity home = startHome();
        ScreenTests.await("promo popup", () -> ScreenTests.onTopWindow(R.id.rl_close) != null);
        // Showing the popup stamps its time key, so a value above the 0 written in freshStart
        // proves the show was recorded.
        assertTrue(SharedPrefsHelper.getLong2("dialog/promo.jpgtime") > 0);
        ScreenTests.onTopWindow(R.id.im).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // click_cancel 1: never again
        assertFalse(new HomePresenter(home).shouldShowDialog(promo(1, 3)));
    }

    @Test
    public void promoFrequencyOnceDailyAlways() {
        HomePresenter presenter = new HomePresenter(startHome());
        SharedPrefsHelper.putLong2("dialog/promo.jpgtime", 0);
        // is_show 0 hides the popup even with frequency 3; with the time at 0, frequency 1 (once
        // ever) is shown.
        assertFalse(presenter.shouldShowDialog(promo(0, 3)));
        assertTrue(presenter.shouldShowDialog(promo(1, 1)));
        // Stamping the time as now counts as already shown: frequencies 1 and 2 are refused while
        // 3 still passes.
        SharedPrefsHelper.putLong2("dialog/promo.jpgtime", System.currentTimeMillis());
        assertFalse("once ever", presenter.shouldShowDialog(promo(1, 1)));
        assertFalse("once a day", presenter.shouldShowDialog(promo(1, 2)));
        assertTrue("always", presenter.shouldShowDialog(promo(1, 3)));
        // 2 * 24 * 3600 * 1000L is 172,800,000 ms, two days back, computed as a long because of
        // the L; after that gap frequency 2 shows again.
        SharedPrefsHelper.putLong2("dialog/promo.jpgtime", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        assertTrue("next day", presenter.shouldShowDialog(promo(1, 2)));
    }

    /**
     * Builds a popup bean for the frequency checks; click_cancel is fixed at 1 and the picture
     * path matches the preference keys reset in freshStart.
     */
    private static DialogBean promo(int isShow, int frequency) {
        DialogBean bean = new DialogBean();
        bean.setPic("dialog/promo.jpg");
        bean.setIs_show(isShow);
        bean.setClick_cancel(1);
        bean.setDialog_frquence(frequency);
        return bean;
    }

    @Test
    public void theHomeTabShowsItsSectionsAndTheNearbyHouses() throws Exception {
        HomeActivity home = startHome();
        RecyclerView feed = home.findViewById(R.id.recy_home);
        ScreenTests.await("home sections and nearby houses", () -> {
            // the adapter may be handed a new list (cached, then fresh data): read it each time
            @SuppressWarnings("unchecked")
            List<AreaRecBean> data = ((BaseQuickAdapter<AreaRecBean, ?>) feed.getAdapter()).getData();
            // Sections with rec_style 4 and 7 must both be present; averageRent below reads the
            // same style 4 section.
            boolean market = false, nearby = false;
            for (AreaRecBean rec : data) {
                market |= rec.getRec_style() == 4;
                nearby |= rec.getRec_style() == 7;
            }
            return market && nearby;
        });
    }

    @Test
    public void shellEventsSwitchTabAndCityAndBackTwiceExits() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The city events below need supportCities loaded, since the target city is taken from its
        // last entry.
        ScreenTests.await("cities", () -> !AppCache.supportCities.isEmpty());

        // Event 11 with argument 4 selects tab04 and adds MeFragment under its class-name tag, as
        // the two asserts check.
        EventBus.getDefault().post(new EventBean(11, 4));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.tab04).isSelected());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()));

        RecyclerView feed = home.findViewById(R.id.recy_home);
        ScreenTests.await("the first city's market", () -> averageRent(feed) != null);
        String firstCityRent = averageRent(feed);
        SupportCityBean.CityListBean first = AppCache.getSelectedCity();
        // The last supported city differs from the selected one only when more than one city is
        // supported, which the rent comparison below relies on.
        SupportCityBean.CityListBean city = AppCache.supportCities.get(AppCache.supportCities.size() - 1);
        // Event 7 carries the city bean itself; after idling, the selection is compared by city
        // name.
        EventBus.getDefault().post(new EventBean(7, city));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(city.getCity_name(), AppCache.getSelectedCity().getCity_name());
        // the home data reloads for the new city, and again for the first one on the way back
        ScreenTests.await("the new city's market", () -> averageRent(feed) != null && !firstCityRent.equals(averageRent(feed)));
        EventBus.getDefault().post(new EventBean(7, first));
        ScreenTests.await("the first city's market again", () -> firstCityRent.equals(averageRent(feed)));

        // a recreated shell (after a rotation) shows its home tab alone
        home = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(HomeUpDataFragment.class.getName()).isVisible());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName()).isHidden());

        // The first back press only raises the toast and keeps Home open; the second, right after
        // it, finishes the activity.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** The average rent of the home feed's market section (今日行情), or null while it has none. */
    private static String averageRent(RecyclerView feed) {
        for (Object rec : ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData()) {
            AreaRecBean section = (AreaRecBean) rec;
            if (section.getRec_style() == 4) {
                // The section's content goes through a Gson JSON round trip into
                // MarketContentBean, and the rent is the num of its market_l part.
                return new Gson().fromJson(new Gson().toJson(section.getRec_content()), MarketContentBean.class).getMarket_l().getNum();
            }
        }
        return null;
    }
}
