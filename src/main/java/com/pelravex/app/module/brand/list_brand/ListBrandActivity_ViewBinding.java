/*
 * Connects ListBrandActivity's annotated view fields and its onViewClicked handler to views found
 * under a root view, and later undoes that. The constructor finds each required id, casts it to
 * the field's type and assigns it on the activity. Each of the five clickable views also gets a
 * listener that forwards to onViewClicked, and a reference to it is kept in a field here. unbind
 * clears the activity fields and those listeners, and it may run only once for each binding.
 */
package com.pelravex.app.module.brand.list_brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class ListBrandActivity_ViewBinding implements Unbinder {
  private ListBrandActivity target;

  private View view2131296712;

  private View view2131297026;

  private View view2131296550;

  private View view2131296551;

  private View view2131296553;

  /**
   * Uses the window's decor view as the root, so every bound id must be somewhere in the
   * activity's view tree.
   */
  @UiThread
  public ListBrandActivity_ViewBinding(ListBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListBrandActivity_ViewBinding(final ListBrandActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so binding stops
    // at the first missing view.
    view = Utils.findRequiredView(source, R.id.rel_back, "field 'relBack' and method 'onViewClicked'");
    target.relBack = Utils.castView(view, R.id.rel_back, "field 'relBack'", RelativeLayout.class);
    // Kept only so unbind can detach the listener from this exact view.
    view2131296712 = view;
    // The debouncing listener collapses rapid repeat clicks. It passes the clicked view along so
    // that its id picks the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and need no stored reference.
    target.relToolbar = Utils.findRequiredViewAsType(source, R.id.rel_toolbar, "field 'relToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_tab01, "field 'linTab01' and method 'onViewClicked'");
    target.linTab01 = Utils.castView(view, R.id.lin_tab01, "field 'linTab01'", LinearLayout.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tab02, "field 'linTab02' and method 'onViewClicked'");
    target.linTab02 = Utils.castView(view, R.id.lin_tab02, "field 'linTab02'", LinearLayout.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tab04, "field 'linTab04' and method 'onViewClicked'");
    target.linTab04 = Utils.castView(view, R.id.lin_tab04, "field 'linTab04'", LinearLayout.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTypeText01 = Utils.findRequiredViewAsType(source, R.id.tv_type_text01, "field 'tvTypeText01'", TextView.class);
    target.tvTypeText02 = Utils.findRequiredViewAsType(source, R.id.tv_type_text02, "field 'tvTypeText02'", TextView.class);
    target.tvTypeText04 = Utils.findRequiredViewAsType(source, R.id.tv_type_text04, "field 'tvTypeText04'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListBrandActivity target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they stop referring to the views once unbound.
    target.relBack = null;
    target.tvSearch = null;
    target.relToolbar = null;
    target.linTab01 = null;
    target.linTab02 = null;
    target.linTab04 = null;
    target.swip = null;
    target.recyclerView = null;
    target.tvTypeText01 = null;
    target.tvTypeText02 = null;
    target.tvTypeText04 = null;

    // Listeners are removed from the views captured during binding, and then those references are
    // dropped.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
  }
}
