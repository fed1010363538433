package com.pelravex.app.utils;

import android.content.Context;

import com.pelravex.app.widget.NavigationPopup;

/**
 * Builds the navigation chooser for a destination.
 */
public class NavigationUtils {

    /**
     * The Baidu / Gaode chooser of DialogUtils.showMapChooser for the destination lat, lng; the
     * route starts at the current location.
     */
    public static NavigationPopup createNavigationPopup(Context context, double lat, double lng) {
        return new NavigationPopup(DialogUtils.showMapChooser(context, lat, lng));
    }
}
