/*
 * Looks up each of the six views of FindWebViewActivity by id and assigns them to its
 * package-visible fields. unbind later clears those fields. Lookups search the given source view,
 * which by default is the activity's window decor view. Each view is required and must match the
 * field's type.
 */
package com.pelravex.app.module.home_page.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.widget.WebProgressBarView;
import com.pelravex.app.widget.headerview.HeaderViewPager;

public class FindWebViewActivity_ViewBinding implements Unbinder {
    private FindWebViewActivity target;

    @UiThread
    public FindWebViewActivity_ViewBinding(FindWebViewActivity target) {
        // Uses the whole window's view tree as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindWebViewActivity_ViewBinding(FindWebViewActivity target, View source) {
        this.target = target;

        target.findImg = Utils.findRequiredViewAsType(source, R.id.find_img, "field 'findImg'", ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.frameMain = Utils.findRequiredViewAsType(source, R.id.frameMain, "field 'frameMain'", FrameLayout.class);
        target.rel_back = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'rel_back'", RelativeLayout.class);
        target.progressBarView = Utils.findRequiredViewAsType(source, R.id.webprogress, "field 'progressBarView'", WebProgressBarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindWebViewActivity target = this.target;
        // A second unbind call fails here, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.findImg = null;
        target.webView = null;
        target.scrollableLayout = null;
        target.frameMain = null;
        target.rel_back = null;
        target.progressBarView = null;
    }
}
