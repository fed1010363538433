/*
 * Hosts a WebView page and exposes a JavaScript bridge named "android" through which the page
 * opens native screens, reads user and device data, registers callbacks and starts sharing.
 * initData styles the status bar, has the presenter set up the WebView, adds the bridge and only
 * then loads the URL for the intent's action type. The page registers JavaScript function names
 * through setCallback; callJsEvent and notifyJs later call those names for lifecycle changes,
 * login and logout, and share results. EventBus registration in initData is undone in onDestroy.
 */
package com.pelravex.app.module.webview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.module.search_list.SearchListActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WebProgressBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.config.PageTitles;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean;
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

public class WebViewActivity extends BaseMVPActivity implements WebPageView {

    @BindView(R.id.rel_back)
    RelativeLayout relBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.webprogress)
    WebProgressBarView progressBarView;
    @BindView(R.id.mainFram)
    FrameLayout mainFram;
    @BindView(R.id.rel_share)
    RelativeLayout rel_share;

    /**
     * Read from the intent extra and passed to the presenter to choose the page; giveLike also
     * forwards it to HomeUpDataFragment.
     */
    private String actionType;
    /**
     * Maps an event name to a page JavaScript function name; it stays null until the page calls
     * setCallback, and until then every event call does nothing.
     */
    private HashMap<String, String> callbackMap;
    /**
     * Set by showShareButton; the share button ignores clicks while it is null.
     */
    private ShareBean shareBean;


    @Override
    protected BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    /**
     * Protected so a subclass can supply another WebViewPresenter; callers cast presenter to this
     * type throughout.
     */
    protected WebViewPresenter createPresenterInstance() {
        return new WebViewPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initData() {

        // Dark status bar icons on a white bar; keyboardEnable and fitsSystemWindows take effect
        // only on init().
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.statusBarColor(android.R.color.white);
        statusBar.keyboardEnable(true);
        statusBar.fitsSystemWindows(true);
        statusBar.init();

        actionType = getIntent().getStringExtra("com.pelravex.app.action.type");
        ((WebViewPresenter) presenter).setupWebView();
        // The bridge is added before the load so that scripts on the first page can already call
        // it.
        mWebView.addJavascriptInterface(new JsInterface(), "android");
        ((WebViewPresenter) presenter).loadUrl2(actionType);


        relBack.setOnClickListener(v -> finish());
        rel_share.setOnClickListener(view -> {
            if (shareBean != null) {
                share(shareBean);
            }
        });
        // Paired with unregister in onDestroy; until then refreshUserInfo receives EventBeans.
        EventBus.getDefault().register(this);
    }


    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public FrameLayout getMainFrame() {
        return mainFram;
    }

    @Override
    public WebProgressBarView getProgressBar() {
        return progressBarView;
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title leaves the existing text; tvTitle is nulled by the view binding's
        // unbind, hence the null check.
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /**
     * Delivered on the main thread because evaluateJavascript must run there; ids 3 and 6 both
     * notify the page through its login_event callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(EventBean eventBean) {
        int id = eventBean.getId();
        if (id == 3 || id == 6) {
            callJsEvent("login_event");
        }
    }

    // Methods callable from the page's JavaScript
    public class JsInterface {
        /**
         * Bridge methods are called on a WebView background thread, not the UI thread, so the
         * methods below that touch views or evaluate script hand the work to the UI thread.
         */
        @JavascriptInterface
        public void openHouseListCondition(String jsonString) {
            if (!TextUtils.isEmpty(jsonString)) {
                Gson gson = new Gson();
                // Gson returns null for a JSON null literal, which the following check covers.
                ReqHouseListBean reqHouseListBean = gson.fromJson(jsonString, ReqHouseListBean.class);
                Logger.logObject("webJS:" + reqHouseListBean);
                if (reqHouseListBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("com.pelravex.app.house.list.type.key", reqHouseListBean);
                    bundle.putString("com.pelravex.app.action.form", PageTitles.jsJumpTitle);
                    SkipHelper.startActivityWithExtras(context, SearchListActivity.class, bundle);
                }
            }
        }


        @JavascriptInterface
        public void openHouseList(String jsonString) {
            if (!TextUtils.isEmpty(jsonString)) {
                // Passes the raw JSON string on under action 3 without parsing it here; the string
                // is logged even when empty.
                SkipHelper.openByAction(context, 3, jsonString, PageTitles.jsJumpTitle);
            }
            Logger.logObject(jsonString);
        }

        @JavascriptInterface
        public void openNewBrowser(String link) {
            // Only links that CommonUtils.isHttpUrl accepts are opened; anything else is just
            // logged.
            if (CommonUtils.isHttpUrl(link)) {
                SkipHelper.openByAction(context, 1, link, PageTitles.jsJumpTitle);
            }
            Logger.logObject(link);
        }

        @JavascriptInterface
        public void openHouseDetail(String brandId) {
            if (!TextUtils.isEmpty(brandId)) {
                // The tracking call uses the same id as the action opened right after it.
                SkipHelper.trackUmEvent(2, "JS跳转");
                SkipHelper.openByAction(context, 2, brandId, PageTitles.jsJumpTitle);
            }
            Logger.logObject(brandId);
        }

        @JavascriptInterface
        public void openBrandMain(String brandId) {

            if (!TextUtils.isEmpty(brandId)) {
                SkipHelper.trackUmEvent(4, "JS跳转");
                SkipHelper.openByAction(context, 4, brandId, PageTitles.jsJumpTitle);
            }
            Logger.logObject(brandId);
        }

        @JavascriptInterface
        public boolean logoutAccount() {
            // Clears the cached user and collection list and posts EventBean(4); the page is told
            // only if isLogin now reports false, and the method returns true in either case.
            ToastUtils.showShortNow("账号成功退出");
            AppCache.setUserInfo(null);
            AppCache.getCollectionList().clear();
            EventBus.getDefault().post(new EventBean(4));
            if (!AppCache.isLogin()) {
                // Runs on the UI thread because this method is called on the bridge thread.
                runOnUiThread(() -> callJsEvent("logout_event"));
            }
            return true;
        }

        @JavascriptInterface
        public void setCallback(String map) {
            if (!TextUtils.isEmpty(map)) {
                Type type = new TypeToken<HashMap<String, String>>() {
                }.getType();
                // Each call replaces the whole map rather than merging into it, so the page must
                // send every callback it wants in one call.
                callbackMap = (HashMap) GsonUtil.newInstance.fromJson(map, type);
                Logger.logObject(callbackMap.toString());
            }
        }

        @JavascriptInterface
        public String getUserInfo() {
            // User data is returned only when logged in and the presenter reports isOwnPage;
            // otherwise the page receives an empty string.
            if (AppCache.isLogin() && ((WebViewPresenter) presenter).isOwnPage()) {

                UserInfoBean.UserInfoChildBean userInfoBean = AppCache.getUser();
                // Copies the chosen user fields into WebUserInfoBean, which is returned to the
                // page as JSON.
                WebUserInfoBean webUserInfoBean = new WebUserInfoBean(userInfoBean.getG_uid(), userInfoBean.getUser_type(),
                        userInfoBean.getNickname(), userInfoBean.getG_token(), userInfoBean.getGender(),
                        userInfoBean.getAvatar(), userInfoBean.getCity(), userInfoBean.getProvince());

                return GsonUtil.newInstance.toJson(webUserInfoBean);
            }
            return "";
        }

        @JavascriptInterface
        public String getAppDeviceID() {
            return AppInfo.getDeviceId();
        }


        @JavascriptInterface
        public int getVersionCode() {
            return AppInfo.getVersionCode();
        }

        @JavascriptInterface
        public void close() {
            finish();
        }

        @JavascriptInterface
        public void openLoginPage() {
            SkipHelper.startActivity(context, LoginActivity.class);
        }

        @JavascriptInterface
        public void showShareButton(String json) {
            if (!TextUtils.isEmpty(json)) {
                // The bean is stored before the button appears; post moves the visibility change
                // onto the UI thread.
                shareBean = GsonUtil.newInstance.fromJson(json, ShareBean.class);
                rel_share.post(new Runnable() {
                    @Override
                    public void run() {
                        rel_share.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        @JavascriptInterface
        public void giveLike(String brandId) {
            if (!TextUtils.isEmpty(brandId)) {
                // The brand id passed to HomeUpDataFragment is the intent's actionType, while the
                // page's argument goes to updateLikeNum.
                HomeUpDataFragment.updateBrandId(actionType);
                HomeUpDataFragment.updateLikeNum(brandId);
                EventBus.getDefault().post(new EventBean(15, "1"));
            }
        }

        @JavascriptInterface
        public void openShare(String json) {
            if (TextUtils.isEmpty(json)) {
                Logger.logObject("wevbiew:null");
            } else {
                Logger.logObject("wevbiew:" + json);

                // This local shadows the field, so openShare does not change what the share button
                // later uses.
                ShareBean shareBean = GsonUtil.newInstance.fromJson(json, ShareBean.class);
                share(shareBean);
            }
        }
    }

    /**
     * Builds "javascript:<name>()" from the registered function name; an unregistered event is a
     * silent no-op.
     */
    private void callJsEvent(String eventName) {
        if (callbackMap != null && callbackMap.containsKey(eventName)) {
            mWebView.evaluateJavascript("javascript:" + callbackMap.get(eventName) + "()", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    // The script's return value is passed on and discarded.
                    handleResult((String) value);
                }

                public void handleResult(String result) {

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView's own resume runs before the page is told through page_resume_event.
        mWebView.onResume();
        callJsEvent("page_resume_event");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused before page_pause_event is sent to it.
        mWebView.onPause();
        callJsEvent("page_pause_event");
    }

    @Override
    protected void onDestroy() {
        // Sent first, while mWebView still exists, because teardown below destroys and nulls it.
        callJsEvent("page_destroy_event");
        if (mWebView != null) {
            try {
                mWebView.cancelLongPress();
                // A blank page is loaded and history and cache are cleared; the view is detached
                // from its parent before destroy().
                mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mWebView.clearHistory();
                mWebView.clearCache(true);
                ViewGroup parent = (ViewGroup) mWebView.getParent();
                if (parent != null) {
                    parent.removeView(mWebView);
                }
                mWebView.destroy();
                mWebView = null;
            } catch (Error e) {
            }
        }
        // Unregistering happens even if teardown threw an Error, because the catch above swallows
        // it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void share(ShareBean shareBean) {

        // Rewrites the image URL in place on the passed bean before the dialog opens.
        shareBean.setShare_image(CommonUtils.formatImageUrl(shareBean.getShare_image(), 2, true));

        ((WebViewPresenter) presenter).showShareDialog(mainFram, shareBean, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Sends an object with result "complete" and the platform's name to the page's
                // share_result_event function.
                HashMap<String, String> shareResult = new HashMap<>();
                shareResult.put("result", "complete");
                shareResult.put("platform", platform.getName());
                String s = GsonUtil.newInstance.toJson(shareResult);
                notifyJs("share_result_event", s);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                HashMap<String, String> shareResult = new HashMap<>();
                shareResult.put("result", "error");
                shareResult.put("platform", platform.getName());
                String s = GsonUtil.newInstance.toJson(shareResult);
                notifyJs("share_result_event", s);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                HashMap<String, String> shareResult = new HashMap<>();
                shareResult.put("result", "cancel");
                // A cancel reports an empty platform name, unlike completion and error.
                shareResult.put("platform", "");
                String s = GsonUtil.newInstance.toJson(shareResult);
                notifyJs("share_result_event", s);

            }
        });
    }

    /**
     * params are inserted raw between the parentheses, so they must already be a valid JavaScript
     * expression; with name "f" and Gson output {"result":"error",...} the script is
     * "javascript:f({"result":"error",...})".
     */
    private void notifyJs(String eventName, String params) {
        if (callbackMap != null && callbackMap.containsKey(eventName)) {
            Logger.logObject(params);
            Logger.logObject("javascript:" + callbackMap.get(eventName) + "(" + params + ")");
            mWebView.evaluateJavascript("javascript:" + callbackMap.get(eventName) + "(" + params + ")", new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    handleResult((String) value);
                }

                public void handleResult(String result) {

                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so the share SDK can finish flows it started and call the
        // listener given in share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
