/*
 * Binds the three child views of DetailSameAreaView by id into its fields and nulls them again on
 * unbind. Every lookup is required, so a layout missing recyc_area, tv_title or bt_title_more
 * fails at bind time instead of leaving a null field.
 */
package com.pelravex.app.module.house_details.child_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class DetailSameAreaView_ViewBinding implements Unbinder {
  private DetailSameAreaView target;

  @UiThread
  public DetailSameAreaView_ViewBinding(DetailSameAreaView target) {
    // Uses the view itself as the root when searching for its children.
    this(target, target);
  }

  @UiThread
  public DetailSameAreaView_ViewBinding(DetailSameAreaView target, View source) {
    this.target = target;

    target.recycArea = Utils.findRequiredViewAsType(source, R.id.recyc_area, "field 'recycArea'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btTitleMore = Utils.findRequiredViewAsType(source, R.id.bt_title_more, "field 'btTitleMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailSameAreaView target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycArea = null;
    target.tvTitle = null;
    target.btTitleMore = null;
  }
}
