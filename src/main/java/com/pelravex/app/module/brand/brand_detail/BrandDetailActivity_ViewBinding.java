/*
 * Binds the activity's view fields and its browse-button click by finding each id under a root
 * view, and clears them again in unbind.
 */
package com.pelravex.app.module.brand.brand_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.utils.LoadingViewK;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  private View linLookView;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(final BrandDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails at bind time rather than later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relMain = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'relMain'", RelativeLayout.class);
    target.relPhone = Utils.findRequiredViewAsType(source, R.id.rel_phone, "field 'relPhone'", TextView.class);
    target.relBack = Utils.findRequiredViewAsType(source, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    target.relShare = Utils.findRequiredViewAsType(source, R.id.rel_share, "field 'relShare'", RelativeLayout.class);
    target.lin_like = Utils.findRequiredViewAsType(source, R.id.lin_like, "field 'lin_like'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", LoadingViewK.class);
    view = Utils.findRequiredView(source, R.id.lin_look, "method 'onViewClicked'");
    linLookView = view;
    // The debouncing listener drops rapid repeated clicks before calling onViewClicked.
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
    BrandDetailActivity target = this.target;
    // A second unbind fails because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity checks relMain for null to ignore callbacks that arrive after this point.
    target.recyclerview = null;
    target.toolbar = null;
    target.relMain = null;
    target.relPhone = null;
    target.relBack = null;
    target.relShare = null;
    target.lin_like = null;
    target.loadingView = null;

    // Removing the listener releases the reference from the view to the activity.
    linLookView.setOnClickListener(null);
    linLookView = null;
  }
}
