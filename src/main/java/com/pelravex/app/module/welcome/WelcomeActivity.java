/*
 * Runs the splash screen: it may show an image from cached splash data, counts down, then starts
 * the permission request that leads to the home screen. initData reads the cached JSON from shared
 * preferences, picks a random image if now falls within the data's time window, and starts a
 * countdown; the timer finishing, the skip button or a tap on the image each call
 * WelcomePresenter.requestPermissions, which calls navigateAfterSplash once permissions are
 * granted. A tap on the image fills actionBundle, which reaches HomeActivity only when post is
 * true. onSaveInstanceState also clears the fragment manager's saved-state flag through
 * reflection.
 */
package com.pelravex.app.module.welcome;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelravex.app.R;
import com.pelravex.app.baseview.BasePresenter;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.module.home.HomeActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.SplashBean;
import com.ralrono.apartment.home.library.utils.Logger;
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;

public class WelcomeActivity extends BaseMVPActivity implements WelcomeView {

    @BindView(R.id.im)
    ImageView im;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.bt_skip)
    Button btSkip;

    /**
     * Countdown length in seconds; stays 3 when cached splash data exists but its time window
     * doesn't cover now.
     */
    private int splashShowTime = 3;
    private CountDownTimer skipTimer;
    /**
     * Filled only when the splash image is tapped, carrying its action type and action to
     * HomeActivity.
     */
    private Bundle actionBundle;

    @Override
    protected boolean useStatusBar() {
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can return its own WelcomePresenter.
        return newPresenter();
    }

    protected WelcomePresenter newPresenter() {
        return new WelcomePresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).transparentBar().init();
        String splashData = SharedPrefsHelper.getString3("com.pelravex.app.splash.data.key");
        if (!TextUtils.isEmpty(splashData)) {
            SplashBean splashBean = new Gson().fromJson(splashData, SplashBean.class);
            // Seconds since the epoch, the unit the code compares with start_time and end_time.
            long currentTime = new Date().getTime() / 1000;
            Logger.logObject(currentTime);
            if (currentTime >= splashBean.getStart_time() && currentTime <= splashBean.getEnd_time()) {
                splashShowTime = splashBean.getSplash_show_time();
                if (null != splashBean.getRandom_list() && !splashBean.getRandom_list().isEmpty()) {
                    // Index from 0 to size minus 1; with 3 images and Math.random() of 0.7, which
                    // is 2.
                    int which = (int) (Math.random() * splashBean.getRandom_list().size());
                    final SplashBean.RandomListBean item = splashBean.getRandom_list().get(which);
                    ImageLoad.newInstance.with(this).setModel(CommonUtils.formatImageUrl(item.getSplash_url(), 2, true)).into(im);
                    // Fades the image in over one second; the animator is kept so onDestroy can
                    // end it.
                    imageAnimator = ObjectAnimator.ofFloat(im, "alpha", 0f, 1f);
                    imageAnimator.setDuration(1000);
                    imageAnimator.start();
                    im.setOnClickListener(new SafeClickListener() {
                        @Override
                        public void onSingleClick(View view) {
                            actionBundle = new Bundle();
                            actionBundle.putInt("action_type", item.getAction_type());
                            actionBundle.putString("action", item.getAction());
                            // Stops the countdown so its onFinish can't start a second permission
                            // request with post false.
                            skipTimer.cancel();
                            ((WelcomePresenter) presenter).requestPermissions(true);
                        }
                    });
                }
            }
            // Once the window has passed, the cached data is cleared so later launches take the
            // branch with no splash; this launch still counts down the default 3 seconds.
            if (currentTime > splashBean.getEnd_time()) {
                SharedPrefsHelper.putString2("com.pelravex.app.splash.data.key", "");
            }

            // The extra 500 ms makes the first tick's remaining time about 3500 ms for 3 seconds,
            // which divides to the full 3 rather than 2; later ticks read 2 and 1.
            skipTimer = new CountDownTimer(splashShowTime * 1000 + 500, 1000) {
                @Override
                public void onTick(long l) {
                    btSkip.setText(String.format("%ds 跳转", (int) (l / 1000)));
                }

                @Override
                public void onFinish() {
                    skipTimer.cancel();
                    // Shows 0 when the countdown ends, then requests permissions with post false,
                    // so no image action is passed on.
                    btSkip.setText(String.format("%ds 跳转", 0));
                    ((WelcomePresenter) presenter).requestPermissions(false);
                }
            };
            skipTimer.start();
            btSkip.setVisibility(View.VISIBLE);
        } else {
            ((WelcomePresenter) presenter).requestPermissions(false);
            btSkip.setVisibility(View.GONE);
        }

        btSkip.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The button is only visible when the timer exists; cancelling it keeps onFinish
                // from requesting permissions a second time.
                skipTimer.cancel();
                ((WelcomePresenter) presenter).requestPermissions(false);
            }
        });
    }

    private ObjectAnimator imageAnimator;

    @Override
    public void navigateAfterSplash(boolean post) {
        if (post) {
            SkipHelper.startActivityWithExtras(this, HomeActivity.class, actionBundle);
        } else {
            SkipHelper.startActivity(context, HomeActivity.class);
        }
        finish();
    }

    @Override
    public View getFrame() {
        return frame;
    }

    @Override
    protected void onDestroy() {
        // Ends a fade still running and cancels the countdown so neither touches views nor starts
        // navigation after the activity is gone.
        if (null != imageAnimator && imageAnimator.isRunning()) {
            try {
                imageAnimator.end();
                imageAnimator = null;
            } catch (Exception | Error e) {
            }
        }
        cancelSkipTimer();
        super.onDestroy();
    }

    private void cancelSkipTimer() {
        if (skipTimer != null) {
            skipTimer.cancel();
            skipTimer = null;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears the flag the superclass just set, so later fragment commits aren't refused for
        // coming after onSaveInstanceState.
        invokeNoteStateNotSaved();
    }

    // Resets the fragment manager's saved-state flag through reflection
    private void invokeNoteStateNotSaved() {
        // Below API 11 nothing is done.
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        try {
            // After the first successful lookup, the cached object and method are reused without
            // searching again.
            if (noteStateNotSavedMethod != null && mFragments != null) {
                noteStateNotSavedMethod.invoke(mFragments);
                return;
            }

            // Walks up the superclasses until one is named Activity or FragmentActivity; if none
            // is, getSuperclass reaches null and the resulting exception is swallowed by the catch
            // below.
            Class cls = this.getClass();
            do {
                cls = cls.getSuperclass();
            } while (!fragmentActivityNames[0].equals(cls.getSimpleName())
                    && !fragmentActivityNames[1].equals(cls.getSimpleName()));

            // mFragments in that class holds the fragment controller, whose noteStateNotSaved is
            // then looked up on its runtime class and its superclasses.
            Field fragmentMngField = findDeclaredField(cls, "mFragments");
            if (fragmentMngField != null) {
                mFragments = fragmentMngField.get(this);
                noteStateNotSavedMethod = findDeclaredMethod(mFragments, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(mFragments);

                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cached by the first lookup so later saves skip the reflection.
     */
    private Object mFragments;
    private Method noteStateNotSavedMethod;
    private String[] fragmentActivityNames = new String[]{"Activity", "FragmentActivity"};

    /**
     * Looks only in cls itself; a missing field throws NoSuchFieldException, which the caller's
     * catch absorbs.
     */
    private Field findDeclaredField(Class<?> cls, String fieldName)
            throws NoSuchFieldException {
        if (cls == null) {
            throw new NoSuchFieldException();
        }
        try {
            Field field = cls.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field;
        } finally {
            cls.getSuperclass();
        }
    }

    /**
     * Searches the object's class, then each superclass up to but not including Object; returns
     * null if none declares a matching method.
     */
    private Method findDeclaredMethod(Object object, String methodName,
                                      Class<?>... parameterTypes) {
        Class cls = object.getClass();
        while (cls != Object.class) {
            try {
                return cls.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }
}
