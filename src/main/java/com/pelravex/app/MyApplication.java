/*
 * Application subclass that registers social-sharing app keys with PlatformConfig when the object
 * is constructed. onCreate then publishes the instance through instance2 and sets up both image
 * loaders with the same error drawable, the push helper and screen adaptation. On low memory it
 * clears the weak references in DialogUtils.trackedViews so the views they point to can be
 * collected.
 */
package com.pelravex.app;

import android.view.View;

import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.utils.DialogUtils;
import com.umeng.socialize.PlatformConfig;
import com.ralrono.apartment.home.library.BaseApplication;
import com.ralrono.apartment.home.library.config.ApiConfig;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.imageload.glide.GlideImageEngine;
import com.ralrono.apartment.home.library.push.UMPushHelp;
import com.ralrono.apartment.home.library.utils.ScreenAdapter;

import java.lang.ref.WeakReference;

public class MyApplication extends BaseApplication {
    public static MyApplication instance2;

    public static MyApplication getInstance2() {
        return instance2;
    }

    {
        // This sits in an instance initializer, so the keys are set during construction, before
        // onCreate runs.
        PlatformConfig.setWeixin(ApiConfig.getWechatAppId(), ApiConfig.getAppKey());
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // instance2 is assigned only here, so getInstance2 returns null until onCreate has run.
        instance2 = this;
        ImageLoad.newInstance.setGlobalImageLoader(new GlideImageEngine(R.drawable.im_eorr));
        ImageLoader2.Companion.setGlobalImageLoader(R.drawable.im_eorr);
        UMPushHelp.newInstance.init(this);
        ScreenAdapter.init(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // clear() only empties each reference. The entries stay in the list, and null entries are
        // skipped.
        for (WeakReference<View> viewWeakReference : DialogUtils.trackedViews) {
            if (viewWeakReference != null) {
                viewWeakReference.clear();
            }
        }
    }
}
