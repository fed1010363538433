/*
 * Holds the login screen's request state and makes its three server calls through ApiManager: code
 * or password login, third-party login and captcha sending. Results are reported to the LoginView.
 * The activity fills the lazily created request objects through the getters before calling login,
 * thirdPartyLogin or sendCaptcha. Code and password login finish the activity from here, while
 * third-party login hands the user info back to the view to decide.
 */
package com.pelravex.app.module.login;

import android.content.Context;
import android.view.View;

import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqBindInfoBean;
import com.ralrono.apartment.home.library.model.req.ReqLoginBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * All three request holders are created lazily by their getters and then reused for this
     * presenter's lifetime. Values the activity writes into them therefore persist between
     * attempts until they are overwritten.
     */
    private ReqLoginBean loginRequest;
    private ReqBindInfoBean bindRequest;
    private LinkedHashMap<String, Object> params;

    public LoginPresenter(Context context) {
        super(context);
    }


    public void login() {
        // getLoadingView is checked for null on every use, before the request and in each handler.
        if (view.getLoadingView() != null) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        ApiManager.newInstance.getUserLogin(getLoginRequest(), new ApiObserver<UserInfoBean>(this) {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                // Success caches the user, posts EventBean(3) and finishes the activity from here,
                // unlike thirdPartyLogin, which hands the result to the view.
                if (view.getLoadingView() != null) {
                    view.getLoadingView().setVisibility(View.GONE);
                }
                AppCache.setUserInfo(bean);
                ToastUtils.showShortNow("登录成功");
                // The analytics label follows the view's mode as it is when the response arrives.
                if (view.isCodeLogin()) {
                    SkipHelper.trackUmEvent(6, "快捷登录成功");
                } else {
                    SkipHelper.trackUmEvent(6, "密码登录成功");
                }
                //发送一个刷新数据通知
                EventBus.getDefault().post(new EventBean(3));
                getActivity().finish();
            }

            @Override
            public void onError(Throwable error) {
                // The base error handling runs first; then the loading view is hidden and a
                // failure event is tracked.
                super.onError(error);
                if (view.getLoadingView() != null) {
                    view.getLoadingView().setVisibility(View.GONE);
                }
                if (view.isCodeLogin()) {
                    SkipHelper.trackUmEvent(6, "快捷登录失败");
                } else {
                    SkipHelper.trackUmEvent(6, "密码登录失败");
                }

            }
        });
    }

    public void thirdPartyLogin() {
        if (view.getLoadingView() != null) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        // view.onUserInfoLoaded decides whether the screen closes or goes on to phone binding.
        ApiManager.newInstance.getUserThirdLogin(getBindRequest(), new ApiObserver<UserInfoBean>(this) {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                view.onUserInfoLoaded(bean);
                if (view.getLoadingView() != null) {
                    view.getLoadingView().setVisibility(View.GONE);
                }
                SkipHelper.trackUmEvent(6, "微信登录成功");
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                // onLoginFailed enables the WeChat button again and shows a failure toast.
                view.onLoginFailed();
                if (view.getLoadingView() != null) {
                    view.getLoadingView().setVisibility(View.GONE);
                }
                SkipHelper.trackUmEvent(6, "微信登录失败");
            }
        });
    }

    public void sendCaptcha() {
        // Only success is handled: startCountDown runs after the server accepts the send, so a
        // failed send starts no countdown.
        ApiManager.newInstance.getCaptchaSend(getParams(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String bean) {
                view.startCountDown();
            }
        });
    }

    public LinkedHashMap<String, Object> getParams() {
        if (this.params == null) {
            this.params = new LinkedHashMap<>();
        }
        return params;
    }

    /**
     * login_info is seeded once with g_token, g_uid and user_type from AppCache.getUser(). Because
     * the bean is then cached, later attempts keep the values from the first call and do not
     * refresh them.
     */
    public ReqLoginBean getLoginRequest() {
        if (this.loginRequest == null) {
            ReqLoginBean.LoginInfoBean loginInfo = new ReqLoginBean.LoginInfoBean();
            loginInfo.setG_token(AppCache.getUser().getG_token());
            loginInfo.setG_uid(AppCache.getUser().getG_uid());
            loginInfo.setUser_type(AppCache.getUser().getUser_type());
            this.loginRequest = new ReqLoginBean();
            this.loginRequest.setLogin_info(loginInfo);
        }
        return loginRequest;
    }

    /**
     * bind_info is created together with the request, so getBind_info() returns a non-null bean
     * for the activity to fill.
     */
    public ReqBindInfoBean getBindRequest() {
        if (bindRequest == null) {
            bindRequest = new ReqBindInfoBean();
            ReqBindInfoBean.BindInfoBean bindInfoBean = new ReqBindInfoBean.BindInfoBean();
            bindRequest.setBind_info(bindInfoBean);
        }
        return bindRequest;
    }

}
