/*
 * Lets LoginPresenter read the login mode and loading view and report captcha and login results.
 */
package com.pelravex.app.module.login;

import android.view.View;

import com.ralrono.apartment.home.library.model.res.UserInfoBean;

public interface LoginView {

    boolean isCodeLogin();

    void startCountDown();

    void onUserInfoLoaded(UserInfoBean userInfoBean);

    void onLoginFailed();

    View getLoadingView();
}
