/*
 * Sends the password-reset request for ChangPassWordeActivity and handles its success. The request
 * object is built once with the cached user's id and token, and the activity fills in the old and
 * new password values before calling submitPassword. On success it clears the cached user, posts
 * an event, opens the login screen and finishes this screen.
 */
package com.pelravex.app.module.me.user_info.change_password;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.module.login.LoginActivity;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqSaveInfoBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
    private ReqSaveInfoBean request;

    public ChangePasswordPresenter(Context context) {
        super(context);
    }


    /**
     * Created on the first call and reused after that, so password fields set by the activity stay
     * in place until the request is sent.
     */
    public ReqSaveInfoBean getSaveInfo() {
        if (request == null) {
            request = new ReqSaveInfoBean();
            ReqSaveInfoBean.SaveInfoBean saveInfoBean = new ReqSaveInfoBean.SaveInfoBean();
            saveInfoBean.setG_uid(AppCache.getUser().getG_uid());
            saveInfoBean.setG_token(AppCache.getUser().getReg_token());
            request.setSave_info(saveInfoBean);
        }
        return request;
    }

    public void submitPassword() {
        ApiManager.newInstance.getUserResetpwd(getSaveInfo(), new ApiObserver<String>(this) {
            @Override
            protected void handleResponse(String data) {
                // Clears the cached user before posting the event and opening LoginActivity, so
                // anything reacting to either reads the cleared state.
                AppCache.setUserInfo((UserInfoBean) null);
                EventBus.getDefault().post(new EventBean(8));
                SkipHelper.startActivity(ChangePasswordPresenter.this.getContext(), LoginActivity.class);
                ToastUtils.showShortNow("密码修改成功，请重新登录");
                ChangePasswordPresenter.this.getActivity().finish();
            }
        });
    }
}
