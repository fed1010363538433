/*
 * Connects ChangeNameActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id, assigns it to the activity, and routes clicks on the save text and the
 * close area to onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.pelravex.app.module.me.user_info.change_name;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity activity;

  private View saveView;
  private View closeView;

  @UiThread
  public ChangeNameActivity_ViewBinding(ChangeNameActivity activity) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity activity, View view) {
    this.activity = activity;

    activity.toolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    // The lookup throws, quoting this description, if the id is missing from the view tree.
    View view1 = Utils.findRequiredView(view, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    activity.tvSave = Utils.castView(view1, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view1;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    activity.etName = Utils.findRequiredViewAsType(view, R.id.et_name, "field 'etName'", EditText.class);
    View view2 = Utils.findRequiredView(view, R.id.rel_close, "field 'relClose' and method 'onViewClicked'");
    activity.relClose = Utils.castView(view2, R.id.rel_close, "field 'relClose'", RelativeLayout.class);
    closeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameActivity activity = this.activity;
    // A second unbind hits this check because activity was set to null the first time.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolBar = null;
    activity.tvSave = null;
    activity.etName = null;
    activity.relClose = null;

    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
