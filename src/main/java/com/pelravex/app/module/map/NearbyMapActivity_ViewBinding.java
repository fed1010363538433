/*
 * Connects NearbyMapActivity's annotated fields and click method to views in its layout. The
 * constructor looks up each required view by id and writes it into the activity's fields. It also
 * attaches a debouncing listener to tab01..tab07, and each listener forwards to onViewClicked. The
 * tab views are also kept here so that unbind can detach those listeners and null every field it
 * set.
 */
package com.pelravex.app.module.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelravex.app.R;

public class NearbyMapActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    private NearbyMapActivity target;

    /**
     * Each of these holds the same view as the matching tabNN field, so unbind can clear its click
     * listener after the activity's field is nulled.
     */
    private View tab01View;
    private View tab02View;
    private View tab03View;
    private View tab04View;
    private View tab05View;
    private View tab06View;
    private View tab07View;

    @UiThread
    public NearbyMapActivity_ViewBinding(NearbyMapActivity target) {
        // Binds against the window's decor view, so all ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearbyMapActivity_ViewBinding(final NearbyMapActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is missing or has the wrong type; the quoted text names
        // the field in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
        target.tvNavig = Utils.findRequiredViewAsType(source, R.id.tv_navig, "field 'tvNavig'", TextView.class);
        // Each tab is bound twice, as a LinearLayout field and as the source of onViewClicked,
        // which is why the description names both.
        view = Utils.findRequiredView(source, R.id.tab01, "field 'tab01' and method 'onViewClicked'");
        target.tab01 = Utils.castView(view, R.id.tab01, "field 'tab01'", LinearLayout.class);
        tab01View = view;
        // DebouncingOnClickListener drops clicks that come too quickly after one another, so rapid
        // taps do not start overlapping searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab02, "field 'tab02' and method 'onViewClicked'");
        target.tab02 = Utils.castView(view, R.id.tab02, "field 'tab02'", LinearLayout.class);
        tab02View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab03, "field 'tab03' and method 'onViewClicked'");
        target.tab03 = Utils.castView(view, R.id.tab03, "field 'tab03'", LinearLayout.class);
        tab03View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab04, "field 'tab04' and method 'onViewClicked'");
        target.tab04 = Utils.castView(view, R.id.tab04, "field 'tab04'", LinearLayout.class);
        tab04View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab05, "field 'tab05' and method 'onViewClicked'");
        target.tab05 = Utils.castView(view, R.id.tab05, "field 'tab05'", LinearLayout.class);
        tab05View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab06, "field 'tab06' and method 'onViewClicked'");
        target.tab06 = Utils.castView(view, R.id.tab06, "field 'tab06'", LinearLayout.class);
        tab06View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab07, "field 'tab07' and method 'onViewClicked'");
        target.tab07 = Utils.castView(view, R.id.tab07, "field 'tab07'", LinearLayout.class);
        tab07View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NearbyMapActivity target = this.target;
        // A second unbind call throws here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding no longer refers to the activity.
        this.target = null;

        target.toolBar = null;
        target.mMapView = null;
        target.relMain = null;
        target.tvNavig = null;
        target.tab01 = null;
        target.tab02 = null;
        target.tab03 = null;
        target.tab04 = null;
        target.tab05 = null;
        target.tab06 = null;
        target.tab07 = null;

        // Detaching the listeners drops their references to the activity, which the anonymous
        // listeners captured as the final target.
        tab01View.setOnClickListener(null);
        tab01View = null;
        tab02View.setOnClickListener(null);
        tab02View = null;
        tab03View.setOnClickListener(null);
        tab03View = null;
        tab04View.setOnClickListener(null);
        tab04View = null;
        tab05View.setOnClickListener(null);
        tab05View = null;
        tab06View.setOnClickListener(null);
        tab06View = null;
        tab07View.setOnClickListener(null);
        tab07View = null;
    }
}
