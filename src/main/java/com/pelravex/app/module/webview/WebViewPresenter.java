/*
 * Sets up a WebView held by the page view and reacts to its loading: it applies settings, routes
 * link taps, drives the progress bar and title, lays a retry view over the page on load errors and
 * offers a share popup. setupWebView must run first, since it installs the WebClient whose
 * onPageStarted records pageUrl, which isOwnPage then checks against ApiConfig's web hosts.
 * errorView and the share popup live in fields shared across callbacks, so each is built once and
 * reused.
 */
package com.pelravex.app.module.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.widget.FilterPopupWindow;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.model.res.ShareBean;
import com.ralrono.apartment.home.library.share.ShareHelper;
import com.ralrono.apartment.home.library.utils.Logger;

public class WebViewPresenter extends BasePresenter<WebPageView> {

    public WebViewPresenter(Context context) {
        super(context);
    }

    /**
     * Needs the view to be attached already, since every call goes through view.getWebView();
     * calling it again replaces both clients.
     */
    public void setupWebView() {
        WebSettings settings = view.getWebView().getSettings();
        // Wide viewport with overview mode lets pages use their declared viewport width and start
        // zoomed out to fit the screen.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        // Compatibility mode lets an HTTPS page load some insecure subresources, such as images,
        // rather than blocking all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        view.getWebView().setWebViewClient(new WebClient());
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown again whenever a load reports progress and hidden once progress
                // reaches 100, so it reappears for each new page.
                if (WebViewPresenter.this.view.getProgressBar() != null) {
                    if (View.GONE == WebViewPresenter.this.view.getProgressBar().getVisibility()) {
                        WebViewPresenter.this.view.getProgressBar().setVisibility(View.VISIBLE);
                    }
                    WebViewPresenter.this.view.getProgressBar().setNormalProgress(newProgress);
                    if (newProgress == 100) {
                        WebViewPresenter.this.view.getProgressBar().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // The page's title replaces the screen title each time the WebView reports one.
                WebViewPresenter.this.view.setTitle(s);
            }
        });
    }

    /**
     * Does nothing when the view has no WebView yet.
     */
    public void loadUrl2(String url) {
        if (view.getWebView() != null) {
            view.getWebView().loadUrl(url);
        }
    }

    /**
     * The page that last started in the main frame. The page's script calls on the bridge's own
     * thread, where the WebView may not be asked for its URL, so the check reads this.
     */
    private volatile String pageUrl;

    /**
     * Whether the page shown comes from one of ApiConfig's web hosts, the only pages handed the
     * signed-in user.
     */
    public boolean isOwnPage() {
        // Only the host is compared, so scheme and path don't matter; a page on a listed host over
        // plain http also counts.
        return pageUrl != null && ApiConfig.getWebHosts().contains(Uri.parse(pageUrl).getHost());
    }

    /**
     * Retry view built on the first load error and set back to null when the next page starts.
     */
    private View errorView;
    /**
     * Decides which URLs stay in the WebView and which go to other apps, and keeps the error view
     * in step with page loads.
     */
    final class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // URLs ending in "apk" or containing "tel:" go straight to ACTION_VIEW, e.g. a
                // link to file.apk or tel:123; if no app can take it, the exception is swallowed
                // and the URL falls through to the checks below.
                if (!TextUtils.isEmpty(url) && (url.endsWith("apk") || url.contains("tel:"))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                }
            } catch (Exception | Error e) {
            }

            // http and https links load in this same WebView; returning true tells it the load was
            // handled here.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                view.loadUrl(url);
                return true;
            }

            // If no app handles the scheme, startActivity throws, the exception is swallowed and
            // the default handling decides.
            if (!TextUtils.isEmpty(url)) {
                try {
                    // Hand other schemes to whichever app can open them
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                } catch (Exception | Error e) {
                }
            }

            // Reached only for an empty URL or a non-web scheme that no app could open.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recorded before the error check, so isOwnPage judges the page now loading even if
            // that load then fails.
            pageUrl = url;
            // Removes the previous failure's retry view so a retried or new page isn't hidden
            // behind it.
            if (null != errorView && null != WebViewPresenter.this.view.getMainFrame()) {
                WebViewPresenter.this.view.getMainFrame().removeView(errorView);
                errorView = null;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Logs the WebView's own current URL, which after redirects can differ from url.
            Logger.logObject(WebViewPresenter.this.view.getWebView().getUrl());
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler http, SslError sslerror) {
            // Pages with certificate errors are not loaded
            if (http != null) {
                http.cancel();
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            // Built once and kept; a tap reloads the current page, which fires onPageStarted and
            // so removes the view again.
            if (null == errorView) {
                errorView = DialogUtils.createStateView(getActivity(), 3, "");
                errorView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        WebViewPresenter.this.view.getWebView().reload();
                    }
                });
            }
            // Adds the retry view to the main frame on each reported error.
            WebViewPresenter.this.view.getMainFrame().addView(errorView);
        }
    }

    private FilterPopupWindow shareDialog;
    private ShareHelper shareHelper;
    /**
     * The popup and its click handlers are built on the first call only, so the handlers keep the
     * shareBean and listener passed that first time.
     */
    public void showShareDialog(View root, final ShareBean shareBean, final UMShareListener listener) {
        if (null == shareDialog) {
            shareHelper = new ShareHelper(getActivity());
            View shareView = LayoutInflater.from(getContext()).inflate(R.layout.layout_share_view, null);
            // The popup fills the screen; both cancel targets only dismiss it.
            shareDialog = FilterPopupWindow.create(shareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            shareView.findViewById(R.id.fl_cancel).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    shareDialog.dismiss();
                }
            });
            shareView.findViewById(R.id.tv_cancel).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    shareDialog.dismiss();
                }
            });

            shareView.findViewById(R.id.tv_share_wx).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Each share button dismisses first, then hands the bean and listener to
                    // ShareHelper for the platform named by its SHARE_MEDIA value.
                    shareDialog.dismiss();
                    shareHelper.shareWithListener(SHARE_MEDIA.WEIXIN, shareBean, listener);
                }
            });
            shareView.findViewById(R.id.tv_share_pyq).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    shareDialog.dismiss();
                    shareHelper.shareWithListener(SHARE_MEDIA.WEIXIN_CIRCLE, shareBean, listener);
                }
            });
            shareView.findViewById(R.id.tv_share_wb).setOnClickListener(new SafeClickListener() {
                @Override
                public void onSingleClick(View v) {
                    shareDialog.dismiss();
                    shareHelper.shareWithListener(SHARE_MEDIA.SINA, shareBean, listener);
                }
            });
        }
        // Shown centered over root on every call, reusing the popup built on the first.
        shareDialog.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

}
