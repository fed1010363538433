/*
 * Asks for storage and location permissions in one combined request and tells the welcome view
 * whether to navigate or show a permission popup. requestPermissions keeps the subscription's
 * Disposable so detachView can drop a pending result; the popup is built on first use and reused.
 */
package com.pelravex.app.module.welcome;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;

import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.DialogUtils;
import com.pelravex.app.widget.FilterPopupWindow;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class WelcomePresenter extends BasePresenter<WelcomeView> {

    public WelcomePresenter(Context context) {
        super(context);

    }

    /**
     * Built when the presenter is constructed, and the cast requires its activity to be a
     * WelcomeActivity.
     */
    private RxPermissions rxPermissions = new RxPermissions((WelcomeActivity) getActivity());

    public void requestPermissions(final boolean post) {
        try {
            // requestEachCombined emits one Permission standing for all three, granted only if
            // every one is granted.
            permissionDisposable = rxPermissions
                    .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            handlePermission((Permission) o);
                        }

                        public void handlePermission(Permission permission) throws Exception {
                            // Both refusal cases, whether or not the user may still be asked, show
                            // the same popup and don't navigate.
                            if (permission.granted) {
                                view.navigateAfterSplash(post);
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                showPopup();
                            } else {
                                showPopup();
                            }
                        }
                    });
        } catch (Exception | Error e) {
        }

    }

    private Disposable permissionDisposable;

    @Override
    public void detachView() {
        // Disposing keeps a result that arrives after the view detaches from calling
        // navigateAfterSplash.
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        super.detachView();
    }

    private FilterPopupWindow popupHelper;

    private void showPopup() {
        // Created once per presenter and reused on later refusals.
        if (popupHelper == null) {
            popupHelper = DialogUtils.showPermissionDialog(getActivity());
        }
        try {
            // Anchored at the view's frame; a NullPointerException here is caught and no popup
            // shows.
            popupHelper.showAtLocation(view.getFrame(), Gravity.CENTER, 0, 0);
        } catch (NullPointerException | Error e) {
        }
    }
}
