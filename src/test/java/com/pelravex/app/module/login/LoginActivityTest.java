/*
 * Robolectric tests of LoginActivity's sign-in paths. One uses an SMS code read back from
 * ApiServerStub, and one uses a password after the form's empty-field toasts. The third is a
 * WeChat sign-in with no bound phone, which continues on BindPhoneActivity. Each test starts the
 * server, clears the cached user and builds a fresh activity, and cleanUp runs after it. Replies
 * from the server are awaited with waitFor, while the empty-field toasts are asserted straight
 * after the click.
 */
package com.pelravex.app.module.login;

import static com.pelravex.app.module.ScreenTests.PASSWORD;
import static com.pelravex.app.module.ScreenTests.PHONE;
import static com.pelravex.app.module.ScreenTests.click;
import static com.pelravex.app.module.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.pelravex.app.R;
import com.pelravex.app.apiserver.ApiServerStub;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.login.bind_phone.BindPhoneActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in with an SMS code, a password or WeChat, and the checks before the request. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * A fresh activity is built for each test in setUp.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        ScreenTests.startServer();
        // A null user makes the screen start logged out, so AppCache.isLogin turning true marks
        // the moment the login completes.
        AppCache.setUserInfo((UserInfoBean) null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets the text of a view on the current activity; id must name an EditText, or the cast
     * fails.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.cleanUp();
    }

    @Test
    public void smsCodeFromTheServerLogsIn() throws Exception {
        type(R.id.et_phone, PHONE);
        click(activity.findViewById(R.id.tv_send_code));
        // The code is read from ApiServerStub for this phone, so it is known only after the send
        // request has reached the stub.
        waitFor(() -> ApiServerStub.lastSmsCode(PHONE) != null);

        type(R.id.et_code, ApiServerStub.lastSmsCode(PHONE));
        click(activity.findViewById(R.id.bt_login));
        waitFor(AppCache::isLogin);

        assertEquals("租客小王", AppCache.getUser().getNickname());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordLoginAndItsChecks() throws Exception {
        // With nothing typed, the phone check is the first to fail.
        click(activity.findViewById(R.id.bt_login));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        // In password mode the et_code field takes the password and masks it.
        click(activity.findViewById(R.id.tv_password));
        assertTrue(((EditText) activity.findViewById(R.id.et_code)).getTransformationMethod() instanceof PasswordTransformationMethod);
        type(R.id.et_phone, PHONE);
        click(activity.findViewById(R.id.bt_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password produces a toast other than the empty-password text. Waiting for that
        // change marks the failed reply, after which the user must still be logged out.
        type(R.id.et_code, "wrong");
        click(activity.findViewById(R.id.bt_login));
        waitFor(() -> !"密码不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppCache.isLogin());

        type(R.id.et_code, PASSWORD);
        click(activity.findViewById(R.id.bt_login));
        waitFor(AppCache::isLogin);
        // A password login leaves a g_token on the cached user.
        assertNotNull(AppCache.getUser().getG_token());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatSignInWithoutAPhoneGoesThroughBindPhone() throws Exception {
        // The openid is made unique per run from nanoTime. The test expects this WeChat account to
        // have no bound phone yet.
        System.setProperty("wechat.openid", "openid-" + System.nanoTime());
        click(activity.findViewById(R.id.wechat_login));
        // peekNextStartedActivity looks without consuming the intent, so getNextStartedActivity
        // below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse("no phone yet: not logged in", AppCache.isLogin());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        // Builds "137" plus eight zero-padded digits of nanoTime mod 10^8. For example, nanoTime
        // 5123456789 gives 13723456789, and a remainder of 42 gives 13700000042, which is always
        // 11 digits.
        String phone = String.format("137%08d", System.nanoTime() % 100000000L);
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        click(bind.findViewById(R.id.tv_send_code));
        waitFor(() -> ApiServerStub.lastSmsCode(phone) != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(ApiServerStub.lastSmsCode(phone));
        click(bind.findViewById(R.id.bt_bind));
        waitFor(AppCache::isLogin);

        assertEquals(phone, AppCache.getUser().getPhone_bind());
        assertTrue(bind.isFinishing());
        // BindPhoneActivity finishes first, and the login screen behind it is then awaited,
        // because it may finish later.
        waitFor(activity::isFinishing);
    }
}
