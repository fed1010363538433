package com.ralrono.apartment.home.library.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelravex.app.apiserver.ApiServerStub;
import com.pelravex.app.kotlin.library.api.ApiManager_K;
import com.pelravex.app.kotlin.library.base.INetName;
import com.pelravex.app.kotlin.library.data.BusinessBean;
import com.pelravex.app.kotlin.library.data.CityAreaBean;
import com.pelravex.app.kotlin.library.data.DistrictBean;
import com.pelravex.app.kotlin.library.data.SubscribeListBean;
import com.ralrono.apartment.home.library.model.res.handshake.HandShakeBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Requests of both network stacks against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * A name every request here is sent under; ApiObserver takes it in its constructor.
     */
    private static final INetName TAG = new INetName() {
        @Override
        public String getNetWorkName() {
            return "ApiManagerTest";
        }
    };

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, so all three tests talk to the same server.
        ApiServerStub.start(0);
        // api.url has to point at the server before the first request is built, or requests would
        // go to another address.
        System.setProperty("api.url", ApiServerStub.apiUrl());
    }

    /** Runs the main looper until the request has answered. */
    private static void await(AtomicBoolean done) throws InterruptedException {
        // Each pass lets the main looper run what the network thread posted, then sleeps 10 ms so
        // that thread can move on. After 30000 ms without an answer, the assertion below fails
        // with "no answer".
        long deadline = System.currentTimeMillis() + 30000;
        while (!done.get() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer", done.get());
    }

    /**
     * Either callback sets done, so await returns on success and on error alike. result is set
     * only on success, which is how the error test tells the two apart.
     */
    private static <T> ApiObserver<T> observer(final AtomicReference<T> result, final AtomicBoolean done) {
        return new ApiObserver<T>(TAG) {
            @Override
            protected void handleResponse(T value) {
                result.set(value);
                done.set(true);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before done is set, so whatever it does, such as the toast
                // checked below, has happened by the time await returns.
                super.onError(e);
                done.set(true);
            }
        };
    }

    @Test
    public void handshakeThroughApiManagerComesBackAsFilledBeans() throws Exception {
        AtomicReference<HandShakeBean> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // An empty parameter map is enough for the handshake; the checks then go two levels into
        // the current city's districts and the list of supported cities.
        ApiManager.newInstance.getHandsHakeData(new LinkedHashMap<String, Object>(), observer(result, done));
        await(done);

        HandShakeBean bean = result.get();
        assertNotNull(bean);
        assertFalse(bean.getCurrent_city().getDistrict().isEmpty());
        assertFalse(bean.getCurrent_city().getDistrict().get(0).getBusiness_name().isEmpty());
        assertFalse(bean.getSupport_city().getCity_list().isEmpty());
        assertNotNull(bean.getSupport_city().getCity_list().get(0).getArea_code());
    }

    @Test
    public void cityAreasThroughApiManager_KComeBackAsFilledBeans() throws Exception {
        AtomicReference<CityAreaBean> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // "021" is the area code of the city whose districts come back; the test uses the first
        // district and its first business area.
        ApiManager_K.INSTANCE.getCityArea("021", observer(result, done));
        await(done);

        CityAreaBean bean = result.get();
        assertNotNull(bean);
        DistrictBean district = bean.getDistrict_id().get(0);
        assertFalse(district.getName().isEmpty());
        // The subscription picker casts the business areas to BusinessBean.
        assertTrue(district.getBusiness().get(0) instanceof BusinessBean);
        assertFalse(district.getBusiness().get(0).getName().isEmpty());
    }

    @Test
    public void errorAnswerReachesTheErrorPathWithItsMessage() throws Exception {
        AtomicReference<SubscribeListBean> result = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // Nobody is logged in, so the server answers ret 401.
        ApiManager_K.INSTANCE.getSubscribeList(new LinkedHashMap<String, Object>(), observer(result, done));
        await(done);

        // handleResponse never ran, so the reference is still null.
        assertNull(result.get());
        // The toast carries the server's own message for the 401 answer, shown by the error path
        // in super.onError.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
