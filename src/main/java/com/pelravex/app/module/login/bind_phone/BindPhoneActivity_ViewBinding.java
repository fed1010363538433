/*
 * Butter Knife binding for BindPhoneActivity. The constructor looks up the toolbar, both input
 * fields and the send-code label in the given root view and assigns them to the activity's
 * package-visible fields. It then attaches debouncing click listeners to the send-code label and
 * the bind button, and both listeners forward to onViewClicked. unbind reverses this by nulling
 * the activity fields and detaching both listeners, and it may run only once.
 */
package com.pelravex.app.module.login.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;

    private View sendCodeView;
    private View bindButtonView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // The send-code label is both a field and a click source, so it is found once with
        // findRequiredView, which fails if the id is missing, and then cast.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a
        // double tap does not send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The bind button has no field in the activity; this reference is kept only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.bt_bind, "method 'onViewClicked'");
        bindButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        bindButtonView.setOnClickListener(null);
        bindButtonView = null;
    }
}
