/*
 * Callbacks the home presenter uses to show location and dialog data and to get the content view.
 */
package com.pelravex.app.module.home;

import android.view.View;

import com.ralrono.apartment.home.library.model.LocationBean;
import com.ralrono.apartment.home.library.model.res.DialogBean;

public interface HomeView {

    void showLocation(LocationBean locationBean);

    void showDialog(DialogBean dialogBean);

    View getContentView();
}
