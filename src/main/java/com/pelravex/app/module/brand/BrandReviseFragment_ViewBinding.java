/*
 * Binds BrandReviseFragment's annotated view fields to views looked up by id in the given root
 * view, and clears them again. The constructor fills all seven fields. A missing id or a view of
 * the wrong type makes findRequiredViewAsType throw with the field named in the message. unbind
 * may run only once.
 */
package com.pelravex.app.module.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.module.brand.child_view.view.HotBrandChildView;
import com.pelravex.app.module.brand.child_view.view.TodayBrandChilView;
import com.pelravex.app.widget.StickyLayout;

public class BrandReviseFragment_ViewBinding implements Unbinder {
  private BrandReviseFragment target;

  @UiThread
  public BrandReviseFragment_ViewBinding(BrandReviseFragment target, View source) {
    this.target = target;

    // The pager is looked up by a literal numeric id, not an R constant; the lookup and cast work
    // the same way as for the other fields.
    target.viewpager = Utils.findRequiredViewAsType(source, 2131297094, "field 'viewpager'", ViewPager.class);
    target.chilViewHot = Utils.findRequiredViewAsType(source, R.id.chilViewHot, "field 'chilViewHot'", HotBrandChildView.class);
    target.childViewToday = Utils.findRequiredViewAsType(source, R.id.childViewToday, "field 'childViewToday'", TodayBrandChilView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", FrameLayout.class);
    target.stickyLayout = Utils.findRequiredViewAsType(source, R.id.stickyLayout, "field 'stickyLayout'", StickyLayout.class);
    target.toolbar_brand = Utils.findRequiredViewAsType(source, R.id.toolbar_brand, "field 'toolbar_brand'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycTab, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandReviseFragment target = this.target;
    // A repeated unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the old view tree;
    // measureScrollOffset checks recyclerView for this null.
    target.viewpager = null;
    target.chilViewHot = null;
    target.childViewToday = null;
    target.mainView = null;
    target.stickyLayout = null;
    target.toolbar_brand = null;
    target.recyclerView = null;
  }
}
