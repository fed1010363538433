/*
 * Gives a web page presenter access to its screen's WebView, container frame, progress bar and
 * title.
 */
package com.pelravex.app.module.webview;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelravex.app.widget.WebProgressBarView;

public interface WebPageView {
    WebView getWebView();
    FrameLayout getMainFrame();
    WebProgressBarView getProgressBar();
    void setTitle(String title);
}
