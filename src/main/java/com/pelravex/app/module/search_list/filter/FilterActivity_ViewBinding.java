/*
 * Binds FilterActivity's views by ID into its fields and routes clicks on the back button, history
 * title and clear layout to onViewClicked through debouncing listeners. The clickable views are
 * also kept in fields here, so unbind can detach their listeners. unbind nulls every bound field
 * and can run only once.
 */
package com.pelravex.app.module.search_list.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class FilterActivity_ViewBinding implements Unbinder {
  private FilterActivity target;

  private View btBackView;

  private View tvHistoryView;

  private View relCloseView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Uses the window's decor view as the root, so IDs are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an ID is missing from the layout, naming the field in the
    // message.
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", Button.class);
    btBackView = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so one tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycHistory = Utils.findRequiredViewAsType(source, R.id.recyc_history, "field 'recycHistory'", RecyclerView.class);
    target.recycHot = Utils.findRequiredViewAsType(source, R.id.recyc_hot, "field 'recycHot'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rel_close, "field 'relClose' and method 'onViewClicked'");
    target.relClose = Utils.castView(view, R.id.rel_close, "field 'relClose'", RelativeLayout.class);
    relCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // linMain is bound without a listener; FilterActivity reads it only to tell whether the
    // binding is still in place.
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what FilterActivity.onHotSearchLoaded detects through linMain.
    target.etText = null;
    target.btBack = null;
    target.tvHistory = null;
    target.recycHistory = null;
    target.recycHot = null;
    target.recyclerView = null;
    target.relClose = null;
    target.linMain = null;

    // Detach the click listeners, so these views no longer reach the activity through them.
    btBackView.setOnClickListener(null);
    btBackView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    relCloseView.setOnClickListener(null);
    relCloseView = null;
  }
}
