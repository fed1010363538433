/*
 * Binds HomePageFragment's eight view fields by resource id on construction and clears them on
 * unbind, using ButterKnife's Utils lookups.
 */
package com.pelravex.app.module.home_page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.youth.banner.Banner;
import com.pelravex.app.widget.MyRecyclerView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing from source or the
   * view is not of the given class, so the layout must hold all eight ids.
   */
  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.relToolbar = Utils.findRequiredViewAsType(source, R.id.rel_toolbar, "field 'relToolbar'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.im_bg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'im_bg'", ImageView.class);
    target.recycHome = Utils.findRequiredViewAsType(source, R.id.recyc_home, "field 'recycHome'", MyRecyclerView.class);
    target.bt_loction = Utils.findRequiredViewAsType(source, R.id.bt_loction, "field 'bt_loction'", Button.class);
    target.rel_search = Utils.findRequiredViewAsType(source, R.id.rel_search, "field 'rel_search'", RelativeLayout.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frameMain, "field 'frameMain'", FrameLayout.class);
  }

  /**
   * Clearing target before the fields makes a second unbind throw IllegalStateException instead of
   * running again; afterwards all eight bound fields on the fragment are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relToolbar = null;
    target.banner = null;
    target.im_bg = null;
    target.recycHome = null;
    target.bt_loction = null;
    target.rel_search = null;
    target.swip = null;
    target.frameMain = null;
  }
}
