/*
 * Callbacks the welcome presenter uses to navigate and anchor its popup.
 */
package com.pelravex.app.module.welcome;

import android.view.View;

public interface WelcomeView {

    void navigateAfterSplash(boolean post);

    View getFrame();
}
