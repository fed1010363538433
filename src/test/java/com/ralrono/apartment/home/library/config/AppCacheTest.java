/*
 * Checks the app state that is written to storage and read back when AppCache.init runs again, as
 * after a restart: footprints, the collection and the logged-in user. It also checks which
 * supported city is selected before and after the located city is matched. The @After step clears
 * the city list and ScreenTests state after every test.
 */
package com.ralrono.apartment.home.library.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.pelravex.app.module.ScreenTests;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean;
import com.ralrono.apartment.home.library.model.res.house_detail.HouseDetailBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app state that outlives a start: the stored user, the collection and the footprints. */
@RunWith(RobolectricTestRunner.class)
public class AppCacheTest {

    /**
     * A fresh bean already has a main_info object, so its title can be set without creating one.
     */
    private static HouseDetailBean house(String id, String title) {
        HouseDetailBean bean = new HouseDetailBean();
        bean.setHouse_id(id);
        bean.getMain_info().setTitle(title);
        return bean;
    }

    @Test
    public void viewedAndCollectedHousesAreStillThereAfterANewStart() {
        // Three footprints with two ids: h1, then h2, then h1 again. The list keeps one entry per
        // id, newest first, so it holds h1 ("Viewed again") and then h2.
        AppCache.addFootprint(house("h1", "Viewed"));
        AppCache.addFootprint(house("h2", "Viewed later"));
        AppCache.addFootprint(house("h1", "Viewed again"));
        // Adding h3 twice leaves one collected house.
        AppCache.addCollection(house("h3", "Collected"));
        AppCache.addCollection(house("h3", "Collected twice"));

        // Reloading from storage proves the lists above were saved, not just held in memory.
        AppCache.init(RuntimeEnvironment.getApplication());

        assertEquals(2, AppCache.getFootprintList().size());
        assertEquals("h1", AppCache.getFootprintList().get(0).getHouse_id());
        assertEquals("Viewed again", AppCache.getFootprintList().get(0).getMain_info().getTitle());
        assertEquals(1, AppCache.getCollectionList().size());
        assertTrue(AppCache.isCollected("h3"));
        assertFalse(AppCache.isCollected("h1"));

        // Removing the collected house and reloading leaves the collection empty, while the two
        // footprints stay.
        AppCache.removeCollection(AppCache.getCollectionList().get(0));
        AppCache.init(RuntimeEnvironment.getApplication());
        assertFalse(AppCache.isCollected("h3"));
        assertEquals(2, AppCache.getFootprintList().size());
    }

    @After
    public void forgetTheCity() {
        // Runs after every test, so a city list set by one test does not reach the next one.
        AppCache.supportCities = new ArrayList<>();
        ScreenTests.reset();
    }

    @Test
    public void theLocatedCityIsShownUntilOneIsPicked() {
        ScreenTests.forgetPickedCity();
        AppCache.supportCities = Arrays.asList(city("上海市", "021"), city("北京市", "010"));
        // With no picked city and no match yet, the first supported city, 021, is the selected
        // one.
        assertEquals("021", AppCache.getSelectedCity().getArea_code());
        AppCache.currentLocation.setCity("北京市");
        // The located city name equals the second entry's name, so matching selects 010.
        AppCache.matchCurrentCity();
        assertEquals("010", AppCache.getSelectedCity().getArea_code());
    }

    private static SupportCityBean.CityListBean city(String name, String areaCode) {
        SupportCityBean.CityListBean city = new SupportCityBean.CityListBean();
        city.setCity_name(name);
        city.setArea_code(areaCode);
        return city;
    }

    @Test
    public void storedUserSurvivesANewStart() {
        // The test starts with no stored user, so a logged-in state can only come from the
        // setUserInfo call below.
        assertFalse(AppCache.isLogin());
        UserInfoBean info = new UserInfoBean();
        UserInfoBean.UserInfoChildBean user = new UserInfoBean.UserInfoChildBean();
        user.setG_uid("u1");
        user.setG_token("t1");
        info.setUser_info(user);
        AppCache.setUserInfo(info);

        // isLogin and both ids come back after a reload, which proves the user was written to
        // storage.
        AppCache.init(RuntimeEnvironment.getApplication());

        assertTrue(AppCache.isLogin());
        assertEquals("u1", AppCache.getUser().getG_uid());
        assertEquals("t1", AppCache.getInstance().getG_token());

        // Storing null and reloading shows that the stored copy is cleared too.
        AppCache.setUserInfo(null);
        AppCache.init(RuntimeEnvironment.getApplication());
        assertFalse(AppCache.isLogin());
    }
}
