/*
 * Shows a header image (given by the "url" extra) above a WebView whose setup and page loading are
 * handled by WebViewPresenter. A JsBridge object, exposed to page scripts as "android", lets the
 * page open app screens, start sharing, log out, read user data and register callbacks. The page
 * must first call setCallback with a JSON map from event names to its function names. After that,
 * callJs and sendEventToJs run those functions for lifecycle changes, login and logout events and
 * share results; until then, every event is dropped. EventBus is registered during setup and
 * unregistered in onDestroy.
 */
package com.pelravex.app.module.home_page.web;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.module.webview.WebPageView;
import com.pelravex.app.module.webview.WebViewPresenter;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WebProgressBarView;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.pelravex.app.widget.headerview.HeaderViewPager;
import com.pelravex.app.widget.headerview.ScrollableHelper;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.ShareBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.model.res.WebUserInfoBean;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindWebViewActivity extends BaseMVPActivity implements WebPageView, ScrollableHelper.ScrollableContainer {
    @BindView(R.id.find_img)
    ImageView findImg;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollableLayout)
    HeaderViewPager scrollableLayout;
    @BindView(R.id.frameMain)
    FrameLayout frameMain;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.webprogress)
    WebProgressBarView progressBarView;
    /**
     * Read from the intent in setupWebView and passed to the presenter's loadUrl2, which chooses
     * the page to load.
     */
    private String actionType;
    /**
     * Maps event names such as "page_resume_event" to JavaScript function names. Each setCallback
     * call replaces the whole map. It is null until the page registers, and while it is null both
     * callJs and sendEventToJs do nothing.
     */
    private HashMap<String, String> callbackMap;

    @Override
    protected void initData() {
        String img_url = getIntent().getStringExtra("url");
        // The image URL goes through CommonUtils.formatImageUrl before loading. The transition
        // name pairs findImg with a view of the same name in the activity that starts this one,
        // for the shared-element animation.
        ImageLoad.newInstance.with(context).setModel(CommonUtils.formatImageUrl(img_url, 2, true)).into(findImg);
        ViewCompat.setTransitionName(findImg, "imge");
        setupWebView();
    }

    private void setupWebView() {
        // Makes HeaderViewPager ask this activity for its scrollable child, which getContentView
        // returns as the WebView.
        scrollableLayout.setCurrentScrollableContainer(this);
        actionType = getIntent().getStringExtra("com.pelravex.app.action.type");
        ((WebViewPresenter) presenter).setupWebView();
        // The interface is added before loadUrl2 because WebView exposes an added object only to
        // pages loaded afterwards.
        webView.addJavascriptInterface(new JsBridge(), "android");
        ((WebViewPresenter) presenter).loadUrl2(actionType);
        rel_back.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                FindWebViewActivity.this.onBackPressed();
            }
        });
        // Must be balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(EventBean event) {
        int id = event.getId();
        // Only ids 3 and 6 are forwarded to the page, as "login_event"; all other ids are ignored.
        // Delivery on the main thread matters because evaluateJavascript has to be called on the
        // UI thread.
        if (id == 3 || id == 6) {
            callJs("login_event");
        }
    }

    @Override
    public View getContentView() {
        return webView;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public FrameLayout getMainFrame() {
        return frameMain;
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public WebProgressBarView getProgressBar() {
        return progressBarView;
    }

    public void onJsResult(String jsonStr) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }

    protected WebViewPresenter createWebPresenter() {
        return new WebViewPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        // Window.requestFeature must happen before any content is added to the window. Content
        // transitions let findImg animate in from the previous screen.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        return R.layout.activity_find_web_view;
    }

    @Override
    public void onBackPressed() {
        // If the header was scrolled away, it is shown again so findImg is visible when leaving.
        // The WebView is then hidden before the normal back handling finishes the activity.
        if (scrollableLayout.isHeaderScrolled()) {
            scrollableLayout.showHeader();
        }
        webView.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // The page is told only after webView.onResume, so its scripts see a resumed view.
        callJs("page_resume_event");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        // Sent after webView.onPause. As with every event, it reaches the page only if the page
        // registered "page_pause_event".
        callJs("page_pause_event");
    }

    @Override
    protected void onDestroy() {
        // Must run before the teardown below, because callJs needs a live webView.
        callJs("page_destroy_event");
        if (webView != null) {
            // Before destroy, the WebView loads blank content, drops its history and is detached
            // from its parent. The field is then nulled so no later code reaches the destroyed
            // view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void share(ShareBean shareBean) {
        // The share image URL is rewritten with the same formatImageUrl call used for the header
        // image. Each share outcome is sent to the page as a JSON string through
        // "share_result_event". For example, a completed share gives
        // {"result":"complete","platform":"<media name>"}. A cancel sends an empty platform, and
        // onStart sends nothing.
        shareBean.setShare_image(CommonUtils.formatImageUrl(shareBean.getShare_image(), 2, true));
        ((WebViewPresenter) presenter).showShareDialog(frameMain, shareBean, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                HashMap<String, String> resultMap = new HashMap<>();
                resultMap.put("result", "complete");
                resultMap.put("platform", share_media.getName());
                String json = GsonUtil.newInstance.toJson(resultMap);
                sendEventToJs("share_result_event", json);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                HashMap<String, String> resultMap = new HashMap<>();
                resultMap.put("result", "error");
                resultMap.put("platform", share_media.getName());
                String json = GsonUtil.newInstance.toJson(resultMap);
                sendEventToJs("share_result_event", json);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                HashMap<String, String> resultMap = new HashMap<>();
                resultMap.put("result", "cancel");
                resultMap.put("platform", "");
                String json = GsonUtil.newInstance.toJson(resultMap);
                sendEventToJs("share_result_event", json);
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

    // Calls the page's function registered for this event through setCallback
    private void callJs(String eventName) {
        // For example, with callbackMap {"login_event":"onLogin"}, callJs("login_event") evaluates
        // "javascript:onLogin()". The returned value is ignored.
        if (callbackMap != null && callbackMap.containsKey(eventName)) {
            String jsMethodName = callbackMap.get(eventName);
            webView.evaluateJavascript("javascript:" + jsMethodName + "()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    private void sendEventToJs(String eventName, String data) {
        // data is placed unquoted as the call argument, so a JSON object reaches the page as an
        // object literal. For example, a cancelled share evaluates
        // "javascript:cb({\"result\":\"cancel\",\"platform\":\"\"})" when "share_result_event"
        // maps to cb.
        if (callbackMap != null && callbackMap.containsKey(eventName)) {
            Logger.logObject(data);
            Logger.logObject("javascript:" + callbackMap.get(eventName) + "(" + data + ")");
            webView.evaluateJavascript("javascript:" + callbackMap.get(eventName) + "(" + data + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the results of the platform activities it starts before it can call
        // back the UMShareListener given in share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // Exposed to the page's scripts as "android"
    public class JsBridge {

        @JavascriptInterface
        public void showShareButton(String title) {

        }

        @JavascriptInterface
        public String getAppDeviceID() {
            return AppInfo.getDeviceId();
        }

        @JavascriptInterface
        public void close() {
            FindWebViewActivity.this.finish();
        }

        @JavascriptInterface
        public void openNewBrowser(String url) {
            // Only URLs accepted by CommonUtils.isHttpUrl are opened; others are just logged.
            if (CommonUtils.isHttpUrl(url)) {
                SkipHelper.openByAction(context, 1, url, "");
            }
            Logger.logObject(url);
        }

        @JavascriptInterface
        public void openLoginPage() {
            SkipHelper.startActivity(context, LoginActivity.class);
        }

        @JavascriptInterface
        public void openHouseDetail(String houseCode) {
            // Empty or null codes open nothing. The value is logged in every case.
            if (!TextUtils.isEmpty(houseCode)) {
                SkipHelper.trackUmEvent(2, "JS跳转");
                SkipHelper.openByAction(context, 2, houseCode, "");
            }
            Logger.logObject(houseCode);
        }

        @JavascriptInterface
        public void openHouseList(String housePath) {
            if (!TextUtils.isEmpty(housePath)) {
                SkipHelper.openByAction(context, 3, housePath, "");
            }
            Logger.logObject(housePath);
        }

        @JavascriptInterface
        public void openBrandMain(String brandPath) {
            if (!TextUtils.isEmpty(brandPath)) {
                SkipHelper.trackUmEvent(4, "JS跳转");
                SkipHelper.openByAction(context, 4, brandPath, "");
            }
            Logger.logObject(brandPath);
        }

        @JavascriptInterface
        public void openShare(String shareDataJsonStr) {
            // Empty input is logged and ignored. Otherwise the JSON is parsed into a ShareBean and
            // handed to share.
            if (TextUtils.isEmpty(shareDataJsonStr)) {
                Logger.logObject("wevbiew:null");
                return;
            }
            Logger.logObject("wevbiew:" + shareDataJsonStr);
            ShareBean shareBean = GsonUtil.newInstance.fromJson(shareDataJsonStr, ShareBean.class);
            FindWebViewActivity.this.share(shareBean);
        }

        @JavascriptInterface
        public boolean logoutAccount() {
            // JavaScript interface methods run off the UI thread, so the page callback is posted
            // with runOnUiThread. The cached user and collection list are cleared, and
            // EventBean(4) is posted. logout_event is sent only if AppCache then reports no login.
            // The method returns true in every case.
            ToastUtils.showShortNow("账号成功退出");
            AppCache.setUserInfo(null);
            AppCache.getCollectionList().clear();
            EventBus.getDefault().post(new EventBean(4));
            if (!AppCache.isLogin()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callJs("logout_event");
                    }
                });
            }
            return true;
        }

        @JavascriptInterface
        public void setCallback(String callbackMapJsonStr) {
            // Empty input keeps the previous map; otherwise the parsed map replaces it completely.
            if (!TextUtils.isEmpty(callbackMapJsonStr)) {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                callbackMap = GsonUtil.newInstance.fromJson(callbackMapJsonStr, type);
                Logger.logObject(callbackMap.toString());
            }
        }

        @JavascriptInterface
        public String getUserInfo() {
            // User JSON is returned only when the user is logged in and the presenter reports its
            // own page. Otherwise the result is an empty string.
            if (AppCache.isLogin() && ((WebViewPresenter) presenter).isOwnPage()) {
                UserInfoBean.UserInfoChildBean user = AppCache.getUser();
                WebUserInfoBean webUserBean = new WebUserInfoBean(user.getG_uid(), user.getUser_type(),
                        user.getNickname(), user.getG_token(), user.getGender(), user.getAvatar(), user.getCity(), user.getProvince());
                return GsonUtil.newInstance.toJson(webUserBean);
            }
            return "";
        }

        @JavascriptInterface
        public int getVersionCode() {
            return AppInfo.getVersionCode();
        }

    }
}
