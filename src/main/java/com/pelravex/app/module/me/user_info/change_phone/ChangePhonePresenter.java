/*
 * Holds the two request payloads for the change-phone screen and issues its two network calls.
 * Each call reports success back through the view: a captcha send triggers startCountdown, and a
 * mobile change triggers onStepCompleted. The activity fills the shared payload objects before
 * each call.
 */
package com.pelravex.app.module.me.user_info.change_phone;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.req.ReqSaveInfoBean;

import java.util.LinkedHashMap;

public class ChangePhonePresenter extends BasePresenter<ChangePhoneView> {
    /**
     * Built once and kept for the presenter's lifetime, so every submit reuses the same object
     * with only its phone and captcha replaced.
     */
    private ReqSaveInfoBean saveInfoRequest;
    private LinkedHashMap<String, Object> captchaParams;

    public ChangePhonePresenter(Context context) {
        super(context);
    }

    public ReqSaveInfoBean getSaveInfo() {
        // Lazily fills in g_uid and reg_token from the cached user on first access; later changes
        // to the cache are not picked up.
        if (saveInfoRequest == null) {
            saveInfoRequest = new ReqSaveInfoBean();
            ReqSaveInfoBean.SaveInfoBean saveInfo = new ReqSaveInfoBean.SaveInfoBean();
            saveInfo.setG_uid(AppCache.getUser().getG_uid());
            saveInfo.setG_token(AppCache.getUser().getReg_token());
            saveInfoRequest.setSave_info(saveInfo);
        }
        return saveInfoRequest;
    }

    public void submitChangeMobile() {
        // Only a successful response reaches handleResponse; the view callback decides which step
        // follows.
        ApiManager.newInstance.getChangemobile(getSaveInfo(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String data) {
                view.onStepCompleted();
            }
        });
    }

    public void sendCaptcha() {
        // The map is sent as filled by the activity, holding country_code, tel_num and event.
        ApiManager.newInstance.getCaptchaSend(getCaptchaParams(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String data) {
                view.startCountdown();
            }
        });
    }

    /**
     * A LinkedHashMap keeps the keys in insertion order; it is created on the first call and
     * reused afterwards.
     */
    public LinkedHashMap<String, Object> getCaptchaParams() {
        if (captchaParams == null) {
            captchaParams = new LinkedHashMap<>();
        }
        return captchaParams;
    }
}
