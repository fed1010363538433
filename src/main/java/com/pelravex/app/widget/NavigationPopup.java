package com.pelravex.app.widget;

import android.view.View;

/**
 * The navigation app chooser (Baidu Map or Gaode) built by NavigationUtils, shown over a parent
 * view.
 */
public class NavigationPopup {

    private final FilterPopupWindow popupWindow;

    public NavigationPopup(FilterPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void show(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
