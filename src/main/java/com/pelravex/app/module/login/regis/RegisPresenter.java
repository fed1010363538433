/*
 * Sends the registration and password-reset network calls for RegisActivity. It keeps three lazily
 * created holders, the register request, the reset request and the captcha parameter map, which
 * the activity fills through the getters. The activity then calls registerUser, resetPassword or
 * sendCaptcha, and each one passes the matching holder to ApiManager. On registration success it
 * stores the returned user info in AppCache, posts an EventBean on the default EventBus and
 * finishes the activity. On reset success it only shows a toast and finishes, leaving the user to
 * log in. A successful captcha send calls the view's startCountDown.
 */
package com.pelravex.app.module.login.regis;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqForgetPasswordBean;
import com.ralrono.apartment.home.library.model.req.ReqRegisterBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class RegisPresenter extends BasePresenter<RegisView> {


    private ReqRegisterBean regRequest;
    private ReqForgetPasswordBean forgetRequest;
    private LinkedHashMap<String, Object> captchaParams;


    public RegisPresenter(Context context) {
        super(context);
    }

    public void registerUser() {
        ApiManager.newInstance.getUserRegister(getRegisterRequest(), new ApiObserver<UserInfoBean>(this) {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                AppCache.setUserInfo(bean);
                ToastUtils.showShortNow("注册成功");
                SkipHelper.trackUmEvent(7, "手机注册成功");

                EventBus.getDefault().post(new EventBean(6));
                getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                // ApiObserver's own error handling runs first; this override only adds a tracking
                // event through SkipHelper.
                super.onError(e);
                SkipHelper.trackUmEvent(7, "手机注册失败");

            }
        });
    }


    public void resetPassword() {
        // Only success is overridden here, so failures get ApiObserver's default handling alone.
        ApiManager.newInstance.getForgetPassword(getForgetRequest(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String bean) {

                ToastUtils.showShortNow("密码修改成功，请登录");
                getActivity().finish();
            }
        });
    }


    /**
     * The nested SaveInfoBean is created with the request, so getSave_info() from this getter is
     * never null. The same object is reused across submits, so values from the last attempt stay
     * until they are overwritten.
     */
    public ReqForgetPasswordBean getForgetRequest() {
        if (forgetRequest == null) {
            forgetRequest = new ReqForgetPasswordBean();
            ReqForgetPasswordBean.SaveInfoBean saveInfoBean = new ReqForgetPasswordBean.SaveInfoBean();
            forgetRequest.setSave_info(saveInfoBean);
        }
        return forgetRequest;
    }

    /**
     * The nested RegInfoBean is created and attached in the same step. The country code is set by
     * the activity, not here.
     */
    public ReqRegisterBean getRegisterRequest() {
        if (regRequest == null) {
            ReqRegisterBean.RegInfoBean regInfoBean = new ReqRegisterBean.RegInfoBean();
            regRequest = new ReqRegisterBean();
            regRequest.setReg_info(regInfoBean);
        }
        return regRequest;
    }


    public void sendCaptcha() {
        ApiManager.newInstance.getCaptchaSend(getCaptchaParams(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String bean) {
                view.startCountDown();
            }
        });
    }

    /**
     * One map is reused for every send, and put overwrites existing keys, so the latest tap's
     * phone and event are the values sent.
     */
    public LinkedHashMap<String, Object> getCaptchaParams() {
        if (captchaParams == null) {
            captchaParams = new LinkedHashMap<>();
        }
        return captchaParams;
    }
}
