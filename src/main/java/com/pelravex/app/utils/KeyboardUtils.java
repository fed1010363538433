/*
 * Shows and hides the soft keyboard through InputMethodManager, for an activity's focused view or
 * for a given view; show requests use SHOW_FORCED and hide requests pass the view's window token
 * with no flags.
 */
package com.pelravex.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrono.apartment.home.library.BaseApplication;

public class KeyboardUtils {

    /**
     * 动态显示软键盘
     *
     * @param view 显示软键盘的activity
     */
    public static void showKeyboard(Activity view) {
        // This variant takes the service from the activity; the other three use the application
        // instance.
        InputMethodManager imm = (InputMethodManager) view.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view1 = view.getCurrentFocus();
            if (view1 == null) {
                // With nothing focused, a new View attached to no window is used as the target.
                view1 = new View(view);
            }
            imm.showSoftInput(view1, InputMethodManager.SHOW_FORCED);
        }

    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view is made focusable and given focus first, because the input method serves
            // the focused view.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 动态隐藏软键盘
     *
     * @param activity activity
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = activity.getCurrentFocus();
            if (view == null) {
                // Falls back to a new View belonging to no window when the activity has no focused
                // view.
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 动态隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the keyboard for whatever window the view is attached to; the view need not
            // have focus.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
