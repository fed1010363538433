/*
 * Sends the phone-binding network calls for BindPhoneActivity. The activity fills two lazily
 * created, reused holders through the getters, the bind request and the captcha parameter map, and
 * then calls bindPhone or sendCaptcha, which pass those same objects to ApiManager. A successful
 * captcha send calls the view back to start its countdown. A successful bind stores the returned
 * user info in AppCache, posts an EventBean on the default EventBus and finishes the activity.
 */
package com.pelravex.app.module.login.bind_phone;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqBindInfoBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {


    private ReqBindInfoBean bindRequest;
    private LinkedHashMap<String, Object> captchaParams;


    public BindPhonePresenter(Context context) {
        super(context);
    }


    public void bindPhone() {
        // getBindRequest always returns a request, and its fields hold whatever the last
        // submitBind wrote.
        ApiManager.newInstance.getUserPhoneBind(getBindRequest(), new ApiObserver<UserInfoBean>(this) {
            @Override
            protected void handleResponse(UserInfoBean bean) {
                ToastUtils.showShortNow("绑定成功");
                AppCache.setUserInfo(bean);
                SkipHelper.trackUmEvent(7, "微信注册成功");
                EventBus.getDefault().post(new EventBean(6));
                getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                // ApiObserver's own error handling runs first; this override only adds a tracking
                // event through SkipHelper.
                super.onError(e);
                SkipHelper.trackUmEvent(7, "微信注册失败");
            }
        });
    }


    /**
     * The nested BindInfoBean is created together with the request, so callers can chain
     * getBind_info() without a null check.
     */
    public ReqBindInfoBean getBindRequest() {
        if (bindRequest == null) {
            bindRequest = new ReqBindInfoBean();
            ReqBindInfoBean.BindInfoBean bindInfoBean = new ReqBindInfoBean.BindInfoBean();
            bindRequest.setBind_info(bindInfoBean);
        }
        return bindRequest;
    }


    public void sendCaptcha() {
        ApiManager.newInstance.getCaptchaSend(getCaptchaParams(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String bean) {
                view.startCountDown();
            }
        });
    }

    public LinkedHashMap<String, Object> getCaptchaParams() {
        if (captchaParams == null) {
            captchaParams = new LinkedHashMap<>();
        }
        return captchaParams;
    }
}
