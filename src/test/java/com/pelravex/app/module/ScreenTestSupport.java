package com.pelravex.app.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.pelravex.app.apiserver.ApiServerStub;
import org.greenrobot.eventbus.EventBus;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.req.ReqLoginBean;
import com.ralrono.apartment.home.library.model.req.ReqRegisterBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.AppInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

/** Shared steps of the brand, Me and account screen tests: the API server stand-in, waiting, clicks. */
public final class ScreenTestSupport {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private ScreenTestSupport() {
    }

    /** Starts the stand-in (once per JVM) and points the app at it. */
    public static void startServer() {
        ApiServerStub.startForApp();
    }

    /**
     * After a test: nobody logged in, and a new default EventBus, so that the screens of this test
     * (still registered) get no events of later tests in this JVM.
     */
    public static void cleanUp() throws Exception {
        AppCache.setUserInfo((UserInfoBean) null);
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper until the condition holds (requests answer on the io threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }

    /** A tap, after the debounce interval of the app's click listeners has passed. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int phones;

    /** Registers a new user through the app's own requests and logs it in; its phone number. */
    public static String registerNewUser() throws Exception {
        final String phone = String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
        LinkedHashMap<String, Object> sms = new LinkedHashMap<>();
        sms.put("country_code", "86");
        sms.put("tel_num", phone);
        sms.put("event", "register");
        ApiManager.newInstance.getCaptchaSend(sms, new ApiObserver<String>(() -> "ScreenTestSupport") {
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
        ApiManager.newInstance.getUserRegister(request, new ApiObserver<UserInfoBean>(() -> "ScreenTestSupport") {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                AppCache.setUserInfo(bean);
            }
        });
        waitFor(AppCache::isLogin);
        return phone;
    }

    /** Logs the seed user in through the app's own login request. */
    public static void login() throws Exception {
        ReqLoginBean request = new ReqLoginBean();
        ReqLoginBean.LoginInfoBean info = new ReqLoginBean.LoginInfoBean();
        info.setPhone_bind(PHONE);
        info.setG_pwd(AppInfo.md5(PASSWORD));
        info.setLogin_type("1");
        request.setLogin_info(info);
        final boolean[] done = {false};
        ApiManager.newInstance.getUserLogin(request, new ApiObserver<UserInfoBean>(() -> "ScreenTestSupport") {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                AppCache.setUserInfo(bean);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }
}
