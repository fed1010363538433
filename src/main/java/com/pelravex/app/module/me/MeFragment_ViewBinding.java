/*
 * Connects MeFragment to its layout. The constructor finds each view by id, stores it in the
 * fragment's package-visible fields, and routes taps on the eight clickable views to onViewClicked
 * through debounced listeners. unbind undoes this by nulling the fragment fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.pelravex.app.module.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.widget.MeItmeLayout;
import com.ruffian.library.widget.RImageView;
import com.youth.banner.Banner;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which marks the binding as already released.
     */
    private MeFragment target;

    /**
     * Each clickable view is kept so unbind can detach its listener; lin_header, lin_colle,
     * lin_look, item_feedback and item_set_up have no fragment field at all.
     */
    private View linSubView;
    private View linReserveView;
    private View itemPraiseView;
    private View linHeaderView;
    private View linColleView;
    private View linLookView;
    private View itemFeedbackView;
    private View itemSetUpView;

    @UiThread
    public MeFragment_ViewBinding(final MeFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, quoting the description string, so a
        // layout that drops any of these ids fails at bind time rather than on first use.
        View view;
        target.lin_wallet = Utils.findRequiredViewAsType(source, R.id.lin_wallet, "field 'lin_wallet'", LinearLayout.class);
        // lin_sub is both a field and a click target, so it is looked up once, cast, stored, and
        // then given the listener.
        view = Utils.findRequiredView(source, R.id.lin_sub, "field 'lin_sub' and method 'onViewClicked'");
        target.lin_sub = Utils.castView(view, R.id.lin_sub, "field 'lin_sub'", LinearLayout.class);
        linSubView = view;
        // DebouncingOnClickListener drops further taps until it re-enables itself on the main
        // thread, so a quick double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lin_reserve view goes into the field named im_reserve, which MeFragment binds its
        // reservation badge to.
        view = Utils.findRequiredView(source, R.id.lin_reserve, "field 'im_reserve' and method 'onViewClicked'");
        target.im_reserve = Utils.castView(view, R.id.lin_reserve, "field 'im_reserve'", LinearLayout.class);
        linReserveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.item_praise, "field 'itemPraise' and method 'onViewClicked'");
        target.itemPraise = Utils.castView(view, R.id.item_praise, "field 'itemPraise'", MeItmeLayout.class);
        itemPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.itemRecommended = Utils.findRequiredViewAsType(source, R.id.item_recommended, "field 'itemRecommended'", MeItmeLayout.class);
        target.imUserHeader = Utils.findRequiredViewAsType(source, R.id.im_user_header, "field 'imUserHeader'", RImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
        // Only a listener is set here, because the fragment has no field for lin_header.
        view = Utils.findRequiredView(source, R.id.lin_header, "method 'onViewClicked'");
        linHeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_colle, "method 'onViewClicked'");
        linColleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_look, "method 'onViewClicked'");
        linLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onViewClicked'");
        itemFeedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_set_up, "method 'onViewClicked'");
        itemSetUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        if (target == null) {
            // A second call throws rather than doing nothing, since the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lin_wallet = null;
        target.lin_sub = null;
        target.im_reserve = null;
        target.banner = null;
        target.itemPraise = null;
        target.itemRecommended = null;
        target.imUserHeader = null;
        target.tvUserName = null;
        target.tv_sub_title = null;

        // Detaching the listeners drops the anonymous classes, which hold the fragment, from the
        // views.
        linSubView.setOnClickListener(null);
        linSubView = null;
        linReserveView.setOnClickListener(null);
        linReserveView = null;
        itemPraiseView.setOnClickListener(null);
        itemPraiseView = null;
        linHeaderView.setOnClickListener(null);
        linHeaderView = null;
        linColleView.setOnClickListener(null);
        linColleView = null;
        linLookView.setOnClickListener(null);
        linLookView = null;
        itemFeedbackView.setOnClickListener(null);
        itemFeedbackView = null;
        itemSetUpView.setOnClickListener(null);
        itemSetUpView = null;
    }
}
