/*
 * Binds the activity's views by id and wires clicks, done by hand the way the Butter Knife library
 * does. The constructor looks up each view, assigns it to the activity's package-private field and
 * gives four views debouncing click listeners that all call onViewClicked. unbind undoes this by
 * clearing the fields and listeners, and a second call throws.
 */
package com.pelravex.app.module.find_house.subway_find_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelravex.app.R;

public class SubwayFindHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so it also records whether bindings are live.
     */
    private SubwayFindHouseActivity target;

    /**
     * Clicked views kept so unbind can remove their listeners.
     */
    private View tvFilterView;
    private View tvSubwayView;
    private View backView;
    private View locateView;

    @UiThread
    public SubwayFindHouseActivity_ViewBinding(SubwayFindHouseActivity target) {
        // Looks views up from the activity's decor view, which holds its whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubwayFindHouseActivity_ViewBinding(final SubwayFindHouseActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or of the wrong type, naming the
        // field in the message.
        target.mapview = Utils.findRequiredViewAsType(source, R.id.mMapView, "field 'mapview'", MapView.class);
        target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", CoordinatorLayout.class);
        // tv_filter is found once, stored as tvFilter and also given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
        target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        tvFilterView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.progBar = Utils.findRequiredViewAsType(source, R.id.progBar, "field 'progBar'", FrameLayout.class);
        target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
        target.tab01 = Utils.findRequiredViewAsType(source, R.id.tab01, "field 'tab01'", LinearLayout.class);
        target.tab02 = Utils.findRequiredViewAsType(source, R.id.tab02, "field 'tab02'", LinearLayout.class);
        target.tab03 = Utils.findRequiredViewAsType(source, R.id.tab03, "field 'tab03'", LinearLayout.class);
        target.tab04 = Utils.findRequiredViewAsType(source, R.id.tab04, "field 'tab04'", LinearLayout.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.rel_hint = Utils.findRequiredViewAsType(source, R.id.rel_hint, "field 'rel_hint'", RelativeLayout.class);
        target.tv_subway_text = Utils.findRequiredViewAsType(source, R.id.tv_subway_text, "field 'tv_subway_text'", TextView.class);
        // tv_subway, back and locate have no field; they are only kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_subway, "method 'onViewClicked'");
        tvSubwayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.locate, "method 'onViewClicked'");
        locateView = view;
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
        SubwayFindHouseActivity target = this.target;
        // The target is cleared first, so any later call fails instead of touching views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapview = null;
        target.mainView = null;
        target.tvFilter = null;
        target.progBar = null;
        target.prog = null;
        target.tab01 = null;
        target.tab02 = null;
        target.tab03 = null;
        target.tab04 = null;
        target.tv_hint = null;
        target.rel_hint = null;
        target.tv_subway_text = null;

        // Listeners are removed so the views no longer hold the activity.
        tvFilterView.setOnClickListener(null);
        tvFilterView = null;
        tvSubwayView.setOnClickListener(null);
        tvSubwayView = null;
        backView.setOnClickListener(null);
        backView = null;
        locateView.setOnClickListener(null);
        locateView = null;
    }
}
