/*
 * Looks up the view behind each @BindView field of WebViewActivity, stores it in that field, and
 * clears all six fields on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType throws if an id is missing or its view has the wrong type.
 */
package com.pelravex.app.module.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.widget.WebProgressBarView;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.progressBarView = Utils.findRequiredViewAsType(source, R.id.webprogress, "field 'progressBarView'", WebProgressBarView.class);
        target.mainFram = Utils.findRequiredViewAsType(source, R.id.mainFram, "field 'mainFram'", FrameLayout.class);
        target.rel_share = Utils.findRequiredViewAsType(source, R.id.rel_share, "field 'rel_share'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws IllegalStateException because target was nulled the first time.
        WebViewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, WebViewActivity code that reads these fields sees null; setTitle guards
        // against this.
        target.relBack = null;
        target.tvTitle = null;
        target.mWebView = null;
        target.progressBarView = null;
        target.mainFram = null;
        target.rel_share = null;
    }
}
