// Stand-in for UMeng Share's UMShareAPI (the real one signs in through the WeChat app, which is not
// here): getPlatformInfo reports the start, then later on the main thread completes with the user's
// data. The openid and access token come from the system properties "wechat.openid" and
// "wechat.access_token", by default DEFAULT_OPENID and DEFAULT_ACCESS_TOKEN.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final String OPENID_PROPERTY = "wechat.openid";
    public static final String ACCESS_TOKEN_PROPERTY = "wechat.access_token";
    public static final String DEFAULT_OPENID = "standin-openid";
    public static final String DEFAULT_ACCESS_TOKEN = "standin-access-token";

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        final Map<String, String> data = new HashMap<>();
        String openid = System.getProperty(OPENID_PROPERTY, DEFAULT_OPENID);
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("access_token", System.getProperty(ACCESS_TOKEN_PROPERTY, DEFAULT_ACCESS_TOKEN));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The platform apps answer through the Activity result in the real SDK; the stand-in needs none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
