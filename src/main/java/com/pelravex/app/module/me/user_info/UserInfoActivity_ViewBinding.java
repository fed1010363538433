/*
 * Binds the activity's view fields to views found by id and sends clicks on the five item views to
 * onViewClicked through DebouncingOnClickListener. The one-argument constructor searches the
 * activity window's decor view. unbind reverses the binding: it nulls the fields and removes the
 * listeners, and the second call throws.
 */
package com.pelravex.app.module.me.user_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.widget.MeItmeLayout2;
import com.ruffian.library.widget.RImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewItemHeader;

  private View viewItemName;

  private View viewItemPhone;

  private View viewItemPassword;

  private View viewItemUntiedWechat;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.imHeader = Utils.findRequiredViewAsType(source, R.id.im_header, "field 'imHeader'", RImageView.class);
    // Looking the view up and casting it are separate steps because the same view serves both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.item_header, "field 'itemHeader' and method 'onViewClicked'");
    target.itemHeader = Utils.castView(view, R.id.item_header, "field 'itemHeader'", RelativeLayout.class);
    viewItemHeader = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'itemName' and method 'onViewClicked'");
    target.itemName = Utils.castView(view, R.id.item_name, "field 'itemName'", MeItmeLayout2.class);
    viewItemName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'itemPhone' and method 'onViewClicked'");
    target.itemPhone = Utils.castView(view, R.id.item_phone, "field 'itemPhone'", MeItmeLayout2.class);
    viewItemPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_password, "field 'itemPassword' and method 'onViewClicked'");
    target.itemPassword = Utils.castView(view, R.id.item_password, "field 'itemPassword'", MeItmeLayout2.class);
    viewItemPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_untied_wechat, "field 'itemUntiedWechat' and method 'onViewClicked'");
    target.itemUntiedWechat = Utils.castView(view, R.id.item_untied_wechat, "field 'itemUntiedWechat'", MeItmeLayout2.class);
    viewItemUntiedWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linMain has no click handler, so it is only assigned to its field.
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target first makes any later call fail here instead of touching freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.imHeader = null;
    target.itemHeader = null;
    target.itemName = null;
    target.itemPhone = null;
    target.itemPassword = null;
    target.itemUntiedWechat = null;
    target.linMain = null;

    // Clearing the listeners lets the views drop their references to the activity.
    viewItemHeader.setOnClickListener(null);
    viewItemHeader = null;
    viewItemName.setOnClickListener(null);
    viewItemName = null;
    viewItemPhone.setOnClickListener(null);
    viewItemPhone = null;
    viewItemPassword.setOnClickListener(null);
    viewItemPassword = null;
    viewItemUntiedWechat.setOnClickListener(null);
    viewItemUntiedWechat = null;
  }
}
