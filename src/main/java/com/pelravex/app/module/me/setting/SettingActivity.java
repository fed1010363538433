/*
 * A settings screen with a push switch whose choice is kept in shared preferences, a row that
 * clears Glide's image cache, the app version, and a logout button shown only to a logged-in user.
 * No presenter is created, and initData wires every control once. The switch stores the choice
 * first and then asks the push helper to open or disable push, and nothing uses the callback
 * results. Logout clears the cached user and collection, posts event 4 and finishes.
 */
package com.pelravex.app.module.me.setting;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.kotlin.library.d.GlideLoad;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.config.AppCache;
import com.ralrono.apartment.home.library.model.EventBean;
import com.ralrono.apartment.home.library.model.res.UserInfoBean;
import com.ralrono.apartment.home.library.push.UMPushHelp;
import com.ralrono.apartment.home.library.utils.AppInfo;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;
import com.ralrono.apartment.home.library.utils.ToastUtils;
import com.umeng.message.IUmengCallback;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置: push on and off, clearing the image cache, the version, and logging out.
 */
public class SettingActivity extends BaseMVPActivity {

    /**
     * Whether the user left push on; the push agent itself keeps no readable state.
     */
    private static final String PUSH_KEY = "com.pelravex.app.setting.push";

    @Override
    protected BasePresenter createPresenter() {
        // No presenter: every action here works on AppCache, Glide, preferences and the push
        // helper directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected void initData() {
        setStatusBarColor(android.R.color.white);
        Toolbar toolBar = findViewById(R.id.toolbar);
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.back);

        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppInfo.getVersionName());

        SwitchCompat swPush = findViewById(R.id.sw_push);
        // Defaults to true, so a fresh install shows push on before the user has touched the
        // switch.
        swPush.setChecked(SharedPrefsHelper.getBoolean2(PUSH_KEY, true));
        // The listener is attached after setChecked, so restoring the stored value doesn't call
        // the push helper.
        swPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(PUSH_KEY, isChecked);
                if (isChecked) {
                    UMPushHelp.newInstance.openPush(new PushCallback());
                } else {
                    UMPushHelp.newInstance.disablePush(new PushCallback());
                }
            }
        });

        findViewById(R.id.rel_clear_cache).setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                clearImageCache();
            }
        });

        View btLogout = findViewById(R.id.bt_logout);
        // Visibility is decided once here, from the login state when the screen opens.
        btLogout.setVisibility(AppCache.isLogin() ? View.VISIBLE : View.GONE);
        btLogout.setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                logout();
            }
        });
    }

    /**
     * Memory on the main thread, disk off it (Glide refuses the disk on the main thread).
     */
    private void clearImageCache() {
        Glide.get(context).clearMemory();
        // The disk clear runs on Schedulers.io(), and the toast is shown back on the main thread
        // only once it has completed.
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                new GlideLoad(0).clearDiskCache(getApplicationContext());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        ToastUtils.showShortNow("缓存已清除");
                    }
                });
    }

    /**
     * The same logout as the web page's: the user and the local collection are cleared and
     * event 4 refreshes the screens that show the user.
     */
    private void logout() {
        // The toast is shown before any state is cleared.
        ToastUtils.showShortNow("账号成功退出");
        // The cast picks the UserInfoBean overload of setUserInfo for the null.
        AppCache.setUserInfo((UserInfoBean) null);
        // The cached list is cleared in place, so any holder of that same list object sees it
        // empty.
        AppCache.getCollectionList().clear();
        // Posted after the cache is cleared, so subscribers that read AppCache on this event
        // already find no user.
        EventBus.getDefault().post(new EventBean(4));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Passed to every push call; both methods are empty, so the result of opening or disabling
     * push is not reported.
     */
    private static class PushCallback implements IUmengCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String s, String s1) {
        }
    }
}
