/*
 * Runs a third-party login through Umeng. login() asks UMShareAPI for the chosen platform's user
 * info. On completion, the returned string map is turned into JSON and read back as a WeChatBean,
 * which is handed to the callback given at construction. Errors and cancellation only show a toast
 * and never reach the callback.
 */
package com.ralrono.apartment.home.library.share;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ralrono.apartment.home.library.model.res.WeChatBean;
import com.ralrono.apartment.home.library.utils.GsonUtil;
import com.ralrono.apartment.home.library.utils.ToastUtils;

import java.util.Map;

/**
 * 微信第三方登录
 */

public class WeChatLogin {

    private Activity activity;
    private LoginCallback callback;

    private UMShareAPI shareApi;

    public WeChatLogin(Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
        shareApi = UMShareAPI.get(activity);
    }

    /**
     * The platform passed in is used as given; nothing here limits it to WeChat.
     */
    public void login(SHARE_MEDIA share) {
        shareApi.getPlatformInfo(activity, share, authListener);
    }

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Serializing the map and parsing it back turns it into a WeChatBean without copying
            // each key by hand.
            String s1 = GsonUtil.newInstance.toJson(data);
            WeChatBean weChatBean = GsonUtil.newInstance.fromJson(s1, WeChatBean.class);
            callback.onSuccess(weChatBean);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showShortNow("授权出错");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showShortNow("取消授权");
        }
    };

    public interface LoginCallback {

        void onSuccess(WeChatBean bean);
    }
}
