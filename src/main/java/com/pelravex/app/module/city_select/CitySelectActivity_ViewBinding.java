/*
 * Connects CitySelectActivity to its layout. The constructor looks up each required view in the
 * given root and stores it in the activity's fields, then wires the clear and cancel buttons to
 * onViewClicked. The one-argument constructor uses the window's decor view as that root, and
 * unbind reverses all of it and may run only once.
 */
package com.pelravex.app.module.city_select;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  private View clearView;

  private View cancelView;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the field if the view is missing or of the wrong
    // type, so a mismatched layout fails at bind time rather than later.
    target.cpSearchBox = Utils.findRequiredViewAsType(source, R.id.cp_search_box, "field 'cpSearchBox'", EditText.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.btLocation = Utils.findRequiredViewAsType(source, R.id.bt_location, "field 'btLocation'", TextView.class);
    target.recycCity = Utils.findRequiredViewAsType(source, R.id.recyc_city, "field 'recycCity'", RecyclerView.class);
    target.re_location = Utils.findRequiredViewAsType(source, R.id.re_location, "field 're_location'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    clearView = view;
    // Both buttons share one handler, which tells them apart by view id; the debouncing listener
    // ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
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
    CitySelectActivity target = this.target;
    // A second call throws, because target is nulled just below; clearing the fields and listeners
    // afterwards drops the references between the activity and its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpSearchBox = null;
    target.tvLocation = null;
    target.btLocation = null;
    target.recycCity = null;
    target.re_location = null;

    clearView.setOnClickListener(null);
    clearView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
