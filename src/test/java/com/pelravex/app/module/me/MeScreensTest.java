/*
 * Robolectric tests of the Me tab and the screens it leads to, run with a user logged in by
 * ScreenTests.login. MeFragment is hosted in a bare FragmentActivity. The test then logs out from
 * SettingActivity and checks that the same fragment's header changes and now opens the login
 * screen. A second test submits feedback text and waits for the screen to finish.
 */
package com.pelravex.app.module.me;

import static com.pelravex.app.module.ScreenTests.click;
import static com.pelravex.app.module.ScreenTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.module.me.feedback.FeedBackActivity;
import com.pelravex.app.module.me.setting.SettingActivity;
import com.pelravex.app.module.me.user_info.UserInfoActivity;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Me tab, settings and logging out, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
        ScreenTests.login();
    }

    @After
    public void tearDown() throws Exception {
        ScreenTests.cleanUp();
    }

    @Test
    public void meTabShowsTheUserAndFollowsALogout() throws Exception {
        // A plain FragmentActivity host shows MeFragment on its own. commitNow attaches it
        // synchronously, so its views can be found immediately.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MeFragment.newInstance()).commitNow();
        TextView name = host.findViewById(R.id.tv_user_name);
        // The header shows the nickname of the user logged in during setUp.
        assertEquals("租客小王", name.getText().toString());
        click(host.findViewById(R.id.lin_header));
        assertEquals(UserInfoActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version text is matched as a fixed string, so it must change whenever the app's
        // version name does.
        assertEquals("V3.4.0", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        click(setting.findViewById(R.id.bt_logout));
        // The logout is checked straight after the click, with no wait.
        assertFalse(AppCache.isLogin());
        assertEquals("账号成功退出", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());

        // Event 4 of the logout refreshes the header; a tap now leads to the login screen.
        assertEquals("登录/注册", name.getText().toString());
        click(host.findViewById(R.id.lin_header));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_content)).setText("地图找房很好用");
        click(activity.findViewById(R.id.bt_submit));
        // The screen finishing marks the end of the submit, and the toast is read after that.
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
