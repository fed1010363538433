/*
 * Exercises WebViewActivity as SkipHelper.openByAction with action type 1 opens it, pointed at
 * pages of the local test server. Instead of running page script, the tests call the WebView's
 * clients and the JavaScript object registered as android through Robolectric's ShadowWebView.
 * They cover title and share updates, likes and house links passed back into the app, the error
 * view with its reload, and callbacks the page names for pause and login events. They also check
 * that user data is handed to the server's own page but not to another host.
 */
package com.pelravex.app.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelravex.app.R;
import com.pelravex.app.apiserver.ApiServerStub;
import com.pelravex.app.module.ScreenTests;
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment;
import com.pelravex.app.module.house_details.HouseDetailsActivity;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** A web page in the app, with its title, share button, error view and the JS object android. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void server() {
        ScreenTests.startServer();
    }

    /**
     * Opens the page the way the app does and checks the intent targets WebViewActivity before
     * building it. The controller is returned so a test can drive pause and resume.
     */
    private static ActivityController<WebViewActivity> open(String url) {
        // Any screen serves as the launcher, and its next started intent is the page.
        Activity app = ScreenTests.screen();
        SkipHelper.openByAction(app, 1, url, "test");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, page).setup();
    }

    @Test
    public void thePageLoadsAndItsScriptReachesTheApp() {
        // start(0) returns the server's base URL, and the page path is appended to it.
        String url = ApiServerStub.start(0) + "web/promo";
        WebViewActivity page = open(url).get();
        WebView web = page.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // The WebView must be asked to load exactly the URL given to openByAction.
        assertEquals(url, shadow.getLastLoadedUrl());

        // The chrome client is called directly, as a page reporting its title would call it, and
        // the title bar must follow.
        shadow.getWebChromeClient().onReceivedTitle(web, "活动");
        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        WebViewActivity.JsInterface android = (WebViewActivity.JsInterface) shadow.getJavascriptInterface("android");
        assertFalse(android.getAppDeviceID().isEmpty());
        android.showShareButton("{\"share_title\":\"t\",\"share_url\":\"" + url + "\"}");
        // Idling the main looper runs anything showShareButton posted before rel_share is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.rel_share).getVisibility());
        // a like given on the page: the home tab's 发现不同 card of this page shows the new count
        android.giveLike("13");
        // giveLike records the page URL and the new count where HomeUpDataFragment reads them.
        assertEquals(url, HomeUpDataFragment.getFindPraiseAction());
        assertEquals("13", HomeUpDataFragment.getFindPraiseCount());
        android.openHouseDetail("12");
        // The detail is started through the application, so its intent is read from the
        // application's shadow rather than from the page's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The house id passed to openHouseDetail arrives as the action type string extra.
        assertEquals("12", detail.getStringExtra("com.pelravex.app.action.type"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndATapReloads() {
        String url = ApiServerStub.start(0) + "web/x";
        WebViewActivity page = open(url).get();
        WebView web = page.findViewById(R.id.webView);
        FrameLayout frame = page.findViewById(R.id.mainFram);
        // The child count is taken before the error, so the error view can be found as the one
        // child added after it.
        int children = frame.getChildCount();
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net", url);
        assertEquals(children + 1, frame.getChildCount());
        // Tapping the error view triggers exactly one reload.
        frame.getChildAt(children).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The page start that follows the reload removes the error view, restoring the original
        // child count.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals(children, frame.getChildCount());
    }

    @Test
    public void thePageHearsItsEventsThroughItsCallbacks() throws Exception {
        // This test posts on the default EventBus, so the bus is renewed first.
        ScreenTests.freshEventBus();
        ActivityController<WebViewActivity> controller = open(ApiServerStub.start(0) + "web/x");
        WebView web = controller.get().findViewById(R.id.webView);
        WebViewActivity.JsInterface android = (WebViewActivity.JsInterface) shadowOf(web).getJavascriptInterface("android");
        // The page maps event names to its own JS functions: page_pause_event to onPaused and
        // login_event to onLogin.
        android.setCallback("{\"page_pause_event\":\"onPaused\",\"login_event\":\"onLogin\"}");
        controller.pause();
        // Pausing the activity evaluates the function named for page_pause_event as a javascript:
        // URL.
        assertEquals("javascript:onPaused()", shadowOf(web).getLastEvaluatedJavascript());
        controller.resume();
        // An EventBean with id 3 reaches the page as login_event and calls onLogin.
        EventBus.getDefault().post(new EventBean(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onLogin()", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void onlyThePagesOfTheAppsOwnHostReadTheSignedInUser() throws Exception {
        ScreenTests.login();
        String url = ApiServerStub.start(0) + "web/x";
        WebView web = open(url).get().findViewById(R.id.webView);
        WebViewActivity.JsInterface android = (WebViewActivity.JsInterface) shadowOf(web).getJavascriptInterface("android");
        // What getUserInfo returns follows the URL of the last page started, as the two checks
        // below show.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        // On a page of the server's own host the result carries the signed-in user's g_token.
        assertTrue(android.getUserInfo().contains(AppCache.getUser().getG_token()));
        // a link on that page leads elsewhere
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://elsewhere.example/a", null);
        // For another host the page gets an empty string.
        assertEquals("", android.getUserInfo());
    }
}
