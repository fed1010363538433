/*
 * Connects OnlineLookHouseActivity's fields to its layout. Clicks on the time field, the two sex
 * options and the commit button are routed to onViewClicked through debouncing listeners. Each
 * clickable view is kept so unbind can detach its listener. unbind clears every field and listener
 * and may run only once; a second call throws.
 */
package com.pelravex.app.module.house_details.online_look_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.widget.HouseInfoRelativeLayout;
import com.ruffian.library.widget.RTextView;

public class OnlineLookHouseActivity_ViewBinding implements Unbinder {
  private OnlineLookHouseActivity target;

  /**
   * Kept only so unbind can remove the click listener from the time field.
   */
  private View viewTvTime;

  private View viewTvWomen;

  private View viewTvMan;

  private View viewBtCommit;

  @UiThread
  public OnlineLookHouseActivity_ViewBinding(OnlineLookHouseActivity target) {
    // Searches the activity's decor view, so any view in the window's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineLookHouseActivity_ViewBinding(final OnlineLookHouseActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.imHouse = Utils.findRequiredViewAsType(source, R.id.im_house, "field 'imHouse'", ImageView.class);
    target.houseInfo = Utils.findRequiredViewAsType(source, R.id.house_info, "field 'houseInfo'", HouseInfoRelativeLayout.class);
    // Fetched as a plain View first, so the same reference serves as both the typed field and the
    // listener holder.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // Filters out a tap that follows another too closely, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'onViewClicked'");
    target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", RTextView.class);
    viewTvWomen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", RTextView.class);
    viewTvMan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    viewBtCommit = view;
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
    OnlineLookHouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.toolBar = null;
    target.imHouse = null;
    target.houseInfo = null;
    target.tvTime = null;
    target.etName = null;
    target.tvWomen = null;
    target.tvMan = null;
    target.etPhone = null;
    target.btCommit = null;

    // Listeners are removed through the saved view references, which still exist after the
    // target's fields have been nulled.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvWomen.setOnClickListener(null);
    viewTvWomen = null;
    viewTvMan.setOnClickListener(null);
    viewTvMan = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
  }
}
