package com.pelravex.app.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.baidu.location.BDLocation;
import com.pelravex.app.apiserver.ApiServerStub;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.req.ReqLoginBean;
import com.ralrono.apartment.home.library.model.req.ReqRegisterBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** Shared by the screen tests: the API server stand-in, waiting for its answers, taps, and AppCache's state. */
public final class ScreenTests {

    /** The seed user of the API server stand-in. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private ScreenTests() {
    }

    /** Call from @BeforeClass, before the application is made: starts the stand-in (once) and points the app at it. */
    public static void startServer() {
        ApiServerStub.startForApp();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** Runs the main looper while background work goes on until the condition holds, then once more. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(what, condition.call());
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        await("timed out", condition);
    }

    /** Lets two seconds pass, so the next tap on a debounced button counts. */
    public static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** A tap, after the debounce interval of the app's click listeners has passed. */
    public static void click(View view) {
        nextTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen to start others from, as the app always does. */
    public static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The view with that id in the topmost window (a popup or dialog over the activity included). */
    @SuppressWarnings("unchecked")
    public static View onTopWindow(int id) throws Exception {
        Class<?> g = Class.forName("android.view.WindowManagerGlobal");
        Field views = g.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(g.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            if (root.isAttachedToWindow() && root.getVisibility() == View.VISIBLE) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    /**
     * Screens of earlier tests in this sandbox may still be registered on the default EventBus:
     * each test starts with a new one.
     */
    public static void freshEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * After a test: nobody logged in, a new default EventBus, and FileProvider forgets the folders of
     * this test's sandbox (it keeps them in a static cache).
     */
    public static void cleanUp() throws Exception {
        AppCache.setUserInfo((UserInfoBean) null);
        freshEventBus();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Back to no picked city, as before a first pick (AppCache and its preferences are static). */
    public static void forgetPickedCity() {
        AppCache.selectedCity = null;
        AppCache.latLng = null;
        SharedPrefsHelper.putString2(AppCache.LAST_SELECTED_CITY_KEY, "");
        SharedPrefsHelper.putString2(AppCache.LATLNG_KEY, "");
    }

    /** Forgets the place, city and user a test gave AppCache: its fields outlive the test. */
    public static void reset() {
        AppCache.location = null;
        AppCache.currentLocation = new LocationBean();
        AppCache.selectedCity = null;
        AppCache.setUserInfo((UserInfoBean) null);
    }

    /** The device located at People's Square, Shanghai, as the location SDK reports it. */
    public static void locate() {
        locate(31.236305, 121.480237);
    }

    /** The device located at the given point in Shanghai. */
    public static void locate(double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAddress("上海市", "黄浦区", "人民大道", "上海市黄浦区人民大道");
        AppCache.location = location;
        AppCache.currentLocation.setCity("上海市");
        AppCache.currentLocation.setAddr("上海市黄浦区人民大道");
        AppCache.currentLocation.setStreet("人民大道");
        AppCache.currentLocation.setLatitude(latitude);
        AppCache.currentLocation.setLongitude(longitude);
    }

    /** Logs the seed user in through the app's own login request and keeps it in AppCache. */
    public static void login() throws Exception {
        ReqLoginBean.LoginInfoBean info = new ReqLoginBean.LoginInfoBean();
        info.setLogin_type("1");
        info.setPhone_bind(PHONE);
        info.setG_pwd(AppInfo.md5(PASSWORD));
        ReqLoginBean request = new ReqLoginBean();
        request.setLogin_info(info);
        final AtomicBoolean done = new AtomicBoolean();
        ApiManager.newInstance.getUserLogin(request, new ApiObserver<UserInfoBean>(() -> "ScreenTests") {
            @Override
            protected void handleResponse(UserInfoBean user) {
                AppCache.setUserInfo(user);
                done.set(true);
            }
        });
        await(done::get);
    }

    private static int phones;

    /** Registers a new user through the app's own requests and logs it in; its phone number. */
    public static String registerNewUser() throws Exception {
        final String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
        LinkedHashMap<String, Object> sms = new LinkedHashMap<>();
        sms.put("country_code", "86");
        sms.put("tel_num", phone);
        sms.put("event", "register");
        ApiManager.newInstance.getCaptchaSend(sms, new ApiObserver<String>(() -> "ScreenTests") {
            @Override
            protected void handleResponse(String value) {
            }
        });
        waitFor(() -> ApiServerStub.lastSmsCode(phone) != null);
        ReqRegisterBean request = new ReqRegisterBean();
        ReqRegisterBean.RegInfoBean info = new ReqRegisterBean.RegInfoBean();
        info.setTel_num(phone);
        info.setCaptcha(ApiServerStub.lastSmsCode(phone));
        info.setG_pwd(AppInfo.md5(PASSWORD));
        info.setCountry_code("86");
        request.setReg_info(info);
        AppCache.setUserInfo((UserInfoBean) null);
        ApiManager.newInstance.getUserRegister(request, new ApiObserver<UserInfoBean>(() -> "ScreenTests") {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                AppCache.setUserInfo(bean);
            }
        });
        waitFor(AppCache::isLogin);
        return phone;
    }
}
