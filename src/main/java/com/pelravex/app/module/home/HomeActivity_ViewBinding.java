/*
 * Binds relMain and the four tab views into the activity's fields and routes clicks on each tab to
 * onViewClicked through a debouncing listener. The tab views are also kept here, so unbind can
 * detach those listeners after the activity's fields are cleared.
 */
package com.pelravex.app.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held apart from target.tab01 because unbind nulls the activity fields before removing the
   * listeners.
   */
  private View tab01View;

  private View tab02View;

  private View tab03View;

  private View tab04View;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for each tab: the view is found, cast, stored, then given its click listener.
    View view;
    target.relMain = Utils.findRequiredViewAsType(source, R.id.relMain, "field 'relMain'", RelativeLayout.class);
    // A missing id throws, and the description names the field and the method in the error.
    view = Utils.findRequiredView(source, R.id.tab01, "field 'tab01' and method 'onViewClicked'");
    target.tab01 = Utils.castView(view, R.id.tab01, "field 'tab01'", LinearLayout.class);
    tab01View = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows right after another, so
    // a fast double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab02, "field 'tab02' and method 'onViewClicked'");
    target.tab02 = Utils.castView(view, R.id.tab02, "field 'tab02'", LinearLayout.class);
    tab02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab03, "field 'tab03' and method 'onViewClicked'");
    target.tab03 = Utils.castView(view, R.id.tab03, "field 'tab03'", LinearLayout.class);
    tab03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab04, "field 'tab04' and method 'onViewClicked'");
    target.tab04 = Utils.castView(view, R.id.tab04, "field 'tab04'", LinearLayout.class);
    tab04View = view;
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
    HomeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relMain = null;
    target.tab01 = null;
    target.tab02 = null;
    target.tab03 = null;
    target.tab04 = null;

    // Removing the listeners drops the click closures that hold the activity.
    tab01View.setOnClickListener(null);
    tab01View = null;
    tab02View.setOnClickListener(null);
    tab02View = null;
    tab03View.setOnClickListener(null);
    tab03View = null;
    tab04View.setOnClickListener(null);
    tab04View = null;
  }
}
