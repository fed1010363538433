/*
 * Builds and sends the nickname-change request for ChangeNameActivity. On first use it creates one
 * ReqSaveInfoBean holding the cached user's id and token. It then hands that object out so the
 * activity can set the nickname before submitNickname posts it.
 */
package com.pelravex.app.module.me.user_info.change_name;

import android.content.Context;

import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.api.ApiManager;
import com.ralrono.apartment.home.library.api.ApiObserver;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.req.ReqSaveInfoBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangeNamePresenter extends BasePresenter<ChangeNameView> {
    private ReqSaveInfoBean request;

    public ChangeNamePresenter(Context context) {
        super(context);
    }



    /**
     * Lazy and cached: uid and token are read from AppCache only on the first call. Later calls
     * return the same object, including any fields set on it since.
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
    public void submitNickname() {
        ApiManager.newInstance.getUserSaveNickname(getSaveInfo(), new ApiObserver<UserInfoBean>(this) {
            @Override
            protected void handleResponse(UserInfoBean data) {
                ToastUtils.showShortNow("修改成功");
                // The stored user info is replaced with the server's response before the event is
                // posted and the screen closes.
                AppCache.setUserInfo(data);
                EventBus.getDefault().post(new EventBean(3));
                ChangeNamePresenter.this.getActivity().finish();
            }
        });
    }

}
