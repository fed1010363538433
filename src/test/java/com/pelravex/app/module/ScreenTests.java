package com.pelravex.app.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelravex.app.apiserver.ApiServerStub;
import com.pelravex.app.kotlin.library.base.INetName;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.req.ReqLoginBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/** Shared by the screen tests: the API server stand-in and waiting for its answers. */
public final class ScreenTests {

    private ScreenTests() {
    }

    /** Starts the API server stand-in (once) and points the app's API and resource URLs at it. */
    public static void startServer() {
        ApiServerStub.start(0);
        System.setProperty("api.url", ApiServerStub.apiUrl());
        System.setProperty("res.url", ApiServerStub.resUrl());
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        assertTrue("condition not reached", condition.call());
    }

    /** Logs the seed user in with its password, as the login screen does, and keeps it in AppCache. */
    public static void login() throws Exception {
        ReqLoginBean.LoginInfoBean info = new ReqLoginBean.LoginInfoBean();
        info.setLogin_type("1");
        info.setPhone_bind("13800000000");
        info.setG_pwd(String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes("UTF-8")))));
        ReqLoginBean request = new ReqLoginBean();
        request.setLogin_info(info);
        final AtomicBoolean done = new AtomicBoolean();
        ApiManager.newInstance.getUserLogin(request, new ApiObserver<UserInfoBean>(new INetName() {
            @Override
            public String getNetWorkName() {
                return "ScreenTests";
            }
        }) {
            @Override
            protected void handleResponse(UserInfoBean user) {
                AppCache.setUserInfo(user);
                done.set(true);
            }
        });
        await(done::get);
    }

    /** Lets a second passes, so the next tap on a debounced button counts. */
    public static void nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(2, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The device located at People's Square, Shanghai, as the location SDK reports it. */
    public static void locate() {
        locate(31.236305, 121.480237);
    }

    /** The device located at the given point in Shanghai. */
    public static void locate(double latitude, double longitude) {
        com.baidu.location.BDLocation location = new com.baidu.location.BDLocation();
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

    /** Forgets the place, city and user a test gave AppCache: its fields outlive the test. */
    public static void reset() {
        AppCache.location = null;
        AppCache.currentLocation = new com.ralrono.apartment.home.library.model.LocationBean();
        AppCache.selectedCity = null;
        AppCache.setUserInfo(null);
    }
}
