/*
 * Looks up each of LoginActivity's annotated views by id, casts it and assigns it to the matching
 * activity field. It attaches a debouncing click listener to seven views, and every listener
 * forwards to onViewClicked. The clicked views are also kept here so that unbind can detach their
 * listeners. unbind clears the activity's view fields and these listeners, and a second call
 * throws IllegalStateException.
 */
package com.pelravex.app.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value here marks the bindings as
     * already cleared.
     */
    private LoginActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from these seven views. Six of them
     * are also stored in activity fields; tv_regist has a click handler but no field.
     */
    private View view2131297023;
    private View view2131296340;
    private View view2131297027;
    private View view2131297098;
    private View view2131297009;
    private View view2131297011;
    private View view2131296923;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches the whole window, because the decor view is the root of the activity's view
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each description string names the field or method being bound and is used in the error
        // raised when a required view is missing.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        view2131297023 = view;
        // Every listener forwards to the single onViewClicked, which switches on the view id. The
        // debouncing base class suppresses a second click that arrives in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password, "field 'tvPassLogin' and method 'onViewClicked'");
        target.tvPassLogin = Utils.castView(view, R.id.tv_password, "field 'tvPassLogin'", TextView.class);
        view2131297027 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_login, "field 'wechatLogin' and method 'onViewClicked'");
        target.wechatLogin = Utils.castView(view, R.id.wechat_login, "field 'wechatLogin'", LinearLayout.class);
        view2131297098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClicked'");
        target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
        view2131297009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        view2131297011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linLoginTab = Utils.findRequiredViewAsType(source, R.id.lin_login_tab, "field 'linLoginTab'", LinearLayout.class);
        target.relLoading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'relLoading'", RelativeLayout.class);
        // tv_regist is looked up only for its click handler, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local and the field is nulled before anything else, so a
        // second unbind throws instead of touching the views again.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After this the activity's view fields are null, which the wechatLogin null checks in
        // LoginActivity's callbacks rely on.
        target.toolBar = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.btLogin = null;
        target.tvPassLogin = null;
        target.wechatLogin = null;
        target.tvPhoneLogin = null;
        target.tvForgetPassword = null;
        target.linLoginTab = null;
        target.relLoading = null;

        // Removing the listeners drops their references to the target, so these views no longer
        // hold the activity.
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
        view2131297027.setOnClickListener(null);
        view2131297027 = null;
        view2131297098.setOnClickListener(null);
        view2131297098 = null;
        view2131297009.setOnClickListener(null);
        view2131297009 = null;
        view2131297011.setOnClickListener(null);
        view2131297011 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
    }
}
