/*
 * Binds the views of a map-based house search fragment to the fragment's fields and sends clicks
 * on seven views to its single onViewClicked handler. The constructor looks up each view by id in
 * the given root view, casts it where a field needs a specific type, and keeps its own reference
 * to every clickable view. unbind must run once after construction. It clears the fragment's
 * fields, detaches every click listener and drops the kept views, so the fragment no longer holds
 * the layout.
 */
package com.pelravex.app.module.find_house.find_house_map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.pelravex.app.R;

/**
 * 地图找房
 */
public class FindHouseMapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as the guard against a second call.
     */
    private FindHouseMapFragment target;
    /**
     * The clickable views are held here apart from the fragment's fields, so unbind can remove
     * their listeners after those fields are nulled.
     */
    private View viewTvLoaction;
    private View viewImLocation;
    private View viewImList;
    private View viewImFilter;
    private View viewRelLocation;
    private View viewTvFilter;
    private View viewTvSubway;

    @UiThread
    public FindHouseMapFragment_ViewBinding(final FindHouseMapFragment target, View source) {
        this.target = target;

        target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
        target.prog = Utils.findRequiredViewAsType(source, R.id.prog, "field 'prog'", ProgressBar.class);
        // The untyped view is fetched first because it is kept for the listener and then cast for
        // the field. The description string is what a failed lookup reports.
        viewTvLoaction = Utils.findRequiredView(source, R.id.tv_loaction, "field 'tvLoaction' and method 'onViewClicked'");
        target.tvLoaction = Utils.castView(viewTvLoaction, R.id.tv_loaction, "field 'tvLoaction'", TextView.class);
        // DebouncingOnClickListener filters rapid repeat clicks. Every clickable view shares the
        // same handler, which has only v to tell them apart.
        viewTvLoaction.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewImLocation = Utils.findRequiredView(source, R.id.im_location, "field 'imLocation' and method 'onViewClicked'");
        target.imLocation = Utils.castView(viewImLocation, R.id.im_location, "field 'imLocation'", ImageView.class);
        viewImLocation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
        target.rel_loading = Utils.findRequiredViewAsType(source, R.id.rel_loading, "field 'rel_loading'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tv_house_num = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tv_house_num'", TextView.class);
        // The view with id im_list is cast to TextView for tv_list, and the cast throws if the
        // layout's view is of another type.
        viewImList = Utils.findRequiredView(source, R.id.im_list, "field 'tv_list' and method 'onViewClicked'");
        target.tv_list = Utils.castView(viewImList, R.id.im_list, "field 'tv_list'", TextView.class);
        viewImList.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        (viewImFilter = Utils.findRequiredView(source, R.id.im_filter, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // Views with no fragment field are looked up only to attach a listener, and the
            // assignment keeps them for unbind.
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        (viewRelLocation = Utils.findRequiredView(source, R.id.rel_location, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        (viewTvFilter = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        (viewTvSubway = Utils.findRequiredView(source, R.id.tv_subway, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FindHouseMapFragment target = this.target;
        // target is read into a local and then nulled, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine fields the constructor assigned are nulled. Views bound just for clicks
        // have no fragment field.
        target.mapview = null;
        target.prog = null;
        target.tvLoaction = null;
        target.imLocation = null;
        target.relMain = null;
        target.rel_loading = null;
        target.tvTitle = null;
        target.tv_house_num = null;
        target.tv_list = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold anonymous listeners that capture the fragment.
        viewTvLoaction.setOnClickListener(null);
        viewTvLoaction = null;
        viewImLocation.setOnClickListener(null);
        viewImLocation = null;
        viewImList.setOnClickListener(null);
        viewImList = null;
        viewImFilter.setOnClickListener(null);
        viewImFilter = null;
        viewRelLocation.setOnClickListener(null);
        viewRelLocation = null;
        viewTvFilter.setOnClickListener(null);
        viewTvFilter = null;
        viewTvSubway.setOnClickListener(null);
        viewTvSubway = null;
    }
}
