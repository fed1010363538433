/*
 * Robolectric tests of RegisActivity in its two modes, chosen by the regis_type extra: the tests
 * pass 1 to register and 2 to reset a forgotten password. The register test walks the checks in
 * order (phone, then code, then the agreement box) before any request is sent. The reset test
 * works on an account made by ScreenTests.registerNewUser. SMS codes are read from ApiServerStub
 * after the send-code tap.
 */
package com.pelravex.app.module.login;

import static com.pelravex.app.module.ScreenTests.click;
import static com.pelravex.app.module.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.apiserver.ApiServerStub;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.login.regis.RegisActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register and reset a forgotten password, both on RegisActivity as the login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class RegisActivityTest {

    @Before
    public void setUp() {
        ScreenTests.startServer();
    }

    /**
     * type selects the screen's mode, and the reset screen's title confirms that 2 opens 忘记密码.
     */
    private static RegisActivity open(int type) {
        Intent intent = new Intent().putExtra("com.pelravex.app.regis_type", type);
        return Robolectric.buildActivity(RegisActivity.class, intent).setup().get();
    }

    private static void type(RegisActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.cleanUp();
    }

    @Test
    public void registerNeedsEveryFieldAndTheAgreement() throws Exception {
        AppCache.setUserInfo((UserInfoBean) null);
        RegisActivity activity = open(1);
        // A fixed phone number; registering with it must end logged in as that phone.
        String phone = "13700000001";
        click(activity.findViewById(R.id.bt_regis));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_phone, phone);
        click(activity.findViewById(R.id.tv_send_code));
        waitFor(() -> ApiServerStub.lastSmsCode(phone) != null);
        // The code has been sent but not typed, so the code check is the one that fails.
        click(activity.findViewById(R.id.bt_regis));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_code, ApiServerStub.lastSmsCode(phone));
        // The code and the password are filled in, so only the unticked agreement stops this tap
        // and no login happens.
        type(activity, R.id.et_password, "abc123");
        click(activity.findViewById(R.id.bt_regis));
        assertEquals("请阅读并同意《乐居服务协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(AppCache.isLogin());

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        // With the agreement ticked, this tap passes every check and sends the request.
        click(activity.findViewById(R.id.bt_regis));
        waitFor(AppCache::isLogin);
        assertEquals(phone, AppCache.getUser().getPhone_bind());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // registerNewUser returns the phone of an existing account, so the reset has a user to
        // change.
        String phone = ScreenTests.registerNewUser();
        RegisActivity activity = open(2);
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        type(activity, R.id.et_phone, phone);
        click(activity.findViewById(R.id.tv_send_code));
        // The countdown starts once the server has sent the code.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_send_code)).getText().toString().contains("重新获取"));
        // Read only after the wait above, so the stub already holds the code.
        type(activity, R.id.et_code, ApiServerStub.lastSmsCode(phone));
        type(activity, R.id.et_password, "newpass1");
        click(activity.findViewById(R.id.bt_regis));
        // The screen finishing marks an accepted reset, and the toast is checked only after that.
        waitFor(activity::isFinishing);
        assertEquals("密码修改成功，请登录", ShadowToast.getTextOfLatestToast());
    }
}
