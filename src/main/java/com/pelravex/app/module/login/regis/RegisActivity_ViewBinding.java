/*
 * Butter Knife binding for RegisActivity. The constructor finds every injected view in the given
 * root and assigns it to the activity's package-visible fields. Five of those views also get a
 * debouncing click listener that forwards to onViewClicked: the back row, the send-code label, the
 * submit button, the back label and the protocol label. This class keeps references to those five
 * views. unbind may run only once; it nulls the activity fields and removes the listeners, so the
 * views stop calling into the activity.
 */
package com.pelravex.app.module.login.regis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class RegisActivity_ViewBinding implements Unbinder {
    private RegisActivity target;

    private View relBackView;
    private View sendCodeView;
    private View regisButtonView;
    private View backTextView;
    private View protocolView;

    @UiThread
    public RegisActivity_ViewBinding(RegisActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisActivity_ViewBinding(final RegisActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click source is found once with findRequiredView and
        // then cast, so one lookup serves both. The lookup fails with the given description if the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
        target.relBack = Utils.castView(view, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
        relBackView = view;
        // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a
        // double tap on submit does not send twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Plain fields use findRequiredViewAsType, which finds and casts in one step.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_regis, "field 'btRegis' and method 'onViewClicked'");
        target.btRegis = Utils.castView(view, R.id.bt_regis, "field 'btRegis'", Button.class);
        regisButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The checkbox and lin_check must exist in the layout even for the reset flow, where the
        // activity only hides the row.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.linCheck = Utils.findRequiredViewAsType(source, R.id.lin_check, "field 'linCheck'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
        target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
        backTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The protocol label has no activity field; this reference is kept only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.tvProtocol, "method 'onViewClicked'");
        protocolView = view;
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
        RegisActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.relBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPassword = null;
        target.btRegis = null;
        target.tvTitle = null;
        target.checkBox = null;
        target.linCheck = null;
        target.tv_back = null;

        // The kept view references let the listeners be removed even though the activity fields
        // were nulled above.
        relBackView.setOnClickListener(null);
        relBackView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        regisButtonView.setOnClickListener(null);
        regisButtonView = null;
        backTextView.setOnClickListener(null);
        backTextView = null;
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
