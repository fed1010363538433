/*
 * Binds BrandFragment's annotated view fields to views found by id in the given root view, and
 * clears them again. The constructor assigns all seven fields in one pass. findRequiredViewAsType
 * fails with an exception naming the field if an id is missing or the view has another type.
 * unbind may be called only once per instance.
 */
package com.pelravex.app.module.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.module.brand.child_view.view.HotBrandChildView;
import com.pelravex.app.module.brand.child_view.view.TodayBrandChilView;

public class BrandFragment_ViewBinding implements Unbinder {
  private BrandFragment target;

  @UiThread
  public BrandFragment_ViewBinding(BrandFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the field's type; the quoted
    // text names the field in any error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.chilViewHot = Utils.findRequiredViewAsType(source, R.id.chilViewHot, "field 'chilViewHot'", HotBrandChildView.class);
    target.childViewToday = Utils.findRequiredViewAsType(source, R.id.childViewToday, "field 'childViewToday'", TodayBrandChilView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to the old view tree.
    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;
    target.chilViewHot = null;
    target.childViewToday = null;
    target.appBar = null;
    target.mainView = null;
  }
}
