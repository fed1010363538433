package com.pelravex.app.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable popup around a content view, usually full screen (MATCH_PARENT both ways). The
 * content view draws its own dimmed background; a tap outside the popup or the back key closes
 * it.
 */
public class FilterPopupWindow {

    private final PopupWindow popupWindow;

    private FilterPopupWindow(View contentView, int width, int height) {
        popupWindow = new PopupWindow(contentView, width, height, true);
        // A background is needed for the back key and outside taps to dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public static FilterPopupWindow create(View contentView, int width, int height) {
        return new FilterPopupWindow(contentView, width, height);
    }

    /**
     * The wrapped window, for settings such as the animation style.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
