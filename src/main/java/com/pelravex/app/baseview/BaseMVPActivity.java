/*
 * Base activity that fixes the setup order: set the layout from getLayoutId, lock portrait, adapt
 * the width, bind views with ButterKnife, create and attach the presenter, and style the status
 * bar. It then calls the subclass hooks prepareView and initData, and last the presenter's own
 * prepareView. Subclasses supply createPresenter, getLayoutId and initData. createPresenter may
 * return null, and each presenter call is guarded for that. Resume and pause are forwarded to the
 * push helper. onDestroy unbinds views and detaches the presenter before releasing the status bar.
 */
package com.pelravex.app.baseview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.ralrono.apartment.home.library.push.UMPushHelp;
import com.ralrono.apartment.home.library.utils.ScreenAdapter;

public abstract class BaseMVPActivity<P extends BasePresenter> extends AppCompatActivity {

    protected Unbinder unbinder;

    protected P presenter;
    protected ImmersionBar statusBar;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        ScreenAdapter.adaptWidth(this);
        // Binding must follow setContentView, because ButterKnife looks views up in the inflated
        // layout. prepareView and initData run afterwards, so the bound fields are already set.
        unbinder = ButterKnife.bind(this);
        presenter = createPresenter();
        if (null != presenter) {
            presenter.attachView(this);
        }
        if (useStatusBar()) {
            initStatusBar();
        }
        prepareView(savedInstanceState);
        initData();
        if (null != presenter) {
            // The presenter's hook runs after initData, so it sees a view that is already
            // prepared.
            presenter.prepareView(savedInstanceState);
        }


    }

    protected void prepareView(@Nullable Bundle savedInstanceState) {
    }

    protected void initStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.init();
    }

    /**
     * Replaces statusBar with a new ImmersionBar. Only android.R.color.white gets the statusBarDarkFont(true) call
     * that initStatusBar always makes.
     */
    protected void setStatusBarColor(int resId) {
        statusBar = ImmersionBar.with(this);
        if (resId == android.R.color.white) {
            statusBar.statusBarDarkFont(true);
        }
        statusBar.statusBarColor(resId);
        statusBar.fitsSystemWindows(true);
        statusBar.init();
    }

    /**
     * Return false in a subclass to skip initStatusBar. statusBar then stays null unless
     * setStatusBarColor is called, which is why onDestroy checks it.
     */
    protected boolean useStatusBar() {
        return true;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onResume() {
        super.onResume();
        UMPushHelp.newInstance.onUmResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPushHelp.newInstance.onUmPause(this);
    }

    @Override
    protected void onDestroy() {
        // unbinder is assigned unconditionally in onCreate, so it is not null-checked here.
        unbinder.unbind();
        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroy();

        if (statusBar != null) {
            statusBar.destroy();
        }
    }


}
