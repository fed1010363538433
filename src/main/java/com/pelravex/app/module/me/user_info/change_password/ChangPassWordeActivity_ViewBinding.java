/*
 * Connects ChangPassWordeActivity's annotated fields to its layout and routes confirm-button
 * clicks to onViewClicked. The constructor resolves every view by id and assigns it to the
 * activity. unbind clears those fields and the click listener, and may run only once.
 */
package com.pelravex.app.module.me.user_info.change_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class ChangPassWordeActivity_ViewBinding implements Unbinder {
  private ChangPassWordeActivity activity;

  private View saveView;

  @UiThread
  public ChangPassWordeActivity_ViewBinding(ChangPassWordeActivity activity) {
    // Uses the window's decor view, so the layout must be set before binding.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangPassWordeActivity_ViewBinding(final ChangPassWordeActivity activity, View view) {
    this.activity = activity;

    activity.toolBar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    activity.etOldPass = Utils.findRequiredViewAsType(view, R.id.et_old_pass, "field 'etOldPass'", EditText.class);
    activity.etNewPass = Utils.findRequiredViewAsType(view, R.id.et_new_pass, "field 'etNewPass'", EditText.class);
    activity.etAgainPass = Utils.findRequiredViewAsType(view, R.id.et_again_pass, "field 'etAgainPass'", EditText.class);
    // Only the confirm button gets a listener; saveView keeps a reference to it so unbind can
    // detach it.
    View view1 = Utils.findRequiredView(view, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    activity.btOk = Utils.castView(view1, R.id.bt_ok, "field 'btOk'", Button.class);
    saveView = view1;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangPassWordeActivity activity = this.activity;
    // Calling unbind twice throws because the activity reference was cleared the first time.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.toolBar = null;
    activity.etOldPass = null;
    activity.etNewPass = null;
    activity.etAgainPass = null;
    activity.btOk = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
