/*
 * Binds the fragment's widgets by layout id into its fields and routes clicks from fourteen of
 * them to onViewClicked. unbind later reverses this by clearing both the fields and the click
 * listeners.
 */
package com.pelravex.app.module.find_house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.jaygoo.widget.RangeSeekBar;

public class FindHouseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null by unbind, which makes a second unbind call fail.
   */
  private FindHouseFragment target;

  /**
   * Each clickable view is kept here as well as in the fragment. unbind clears the fragment's
   * fields first, so these copies are what it uses to remove the listeners.
   */
  private View viewTvWhole;

  private View viewTvGroup;

  private View viewTvOne;

  private View viewTvTow;

  private View viewTvThree;

  private View viewTvFour;

  private View viewTvOrientation1;

  private View viewTvOrientation2;

  private View viewTvOrientation3;

  private View viewTvOrientation4;

  private View viewTvOrientation5;

  private View viewTvLive;

  private View viewTvBrand;

  private View viewBtCommit;

  @UiThread
  public FindHouseFragment_ViewBinding(final FindHouseFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are found once and then cast into the fragment field. The same view
    // reference is kept and given a debouncing listener that forwards to the single shared
    // onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_whole, "field 'tvWhole' and method 'onViewClicked'");
    target.tvWhole = Utils.castView(view, R.id.tv_whole, "field 'tvWhole'", TextView.class);
    viewTvWhole = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled.
    // Without it, a fast double tap could select a chip and then clear it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group, "field 'tvGroup' and method 'onViewClicked'");
    target.tvGroup = Utils.castView(view, R.id.tv_group, "field 'tvGroup'", TextView.class);
    viewTvGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    viewTvOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tow, "field 'tvTow' and method 'onViewClicked'");
    target.tvTow = Utils.castView(view, R.id.tv_tow, "field 'tvTow'", TextView.class);
    viewTvTow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'tvFour' and method 'onViewClicked'");
    target.tvFour = Utils.castView(view, R.id.tv_four, "field 'tvFour'", TextView.class);
    viewTvFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orientation1, "field 'tvOrientation1' and method 'onViewClicked'");
    target.tvOrientation1 = Utils.castView(view, R.id.tv_orientation1, "field 'tvOrientation1'", TextView.class);
    viewTvOrientation1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orientation2, "field 'tvOrientation2' and method 'onViewClicked'");
    target.tvOrientation2 = Utils.castView(view, R.id.tv_orientation2, "field 'tvOrientation2'", TextView.class);
    viewTvOrientation2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orientation3, "field 'tvOrientation3' and method 'onViewClicked'");
    target.tvOrientation3 = Utils.castView(view, R.id.tv_orientation3, "field 'tvOrientation3'", TextView.class);
    viewTvOrientation3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orientation4, "field 'tvOrientation4' and method 'onViewClicked'");
    target.tvOrientation4 = Utils.castView(view, R.id.tv_orientation4, "field 'tvOrientation4'", TextView.class);
    viewTvOrientation4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orientation5, "field 'tvOrientation5' and method 'onViewClicked'");
    target.tvOrientation5 = Utils.castView(view, R.id.tv_orientation5, "field 'tvOrientation5'", TextView.class);
    viewTvOrientation5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These labels, and seekBar and rel_main further down, are bound without listeners. The slider
    // gets its listener from the fragment's initData instead.
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onViewClicked'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    viewTvLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    viewTvBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", RangeSeekBar.class);
    target.rel_main = Utils.findRequiredViewAsType(source, R.id.rel_main, "field 'rel_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindHouseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen view fields are cleared, including the ones that have no listener.
    target.tvWhole = null;
    target.tvGroup = null;
    target.tvOne = null;
    target.tvTow = null;
    target.tvThree = null;
    target.tvFour = null;
    target.tvOrientation1 = null;
    target.tvOrientation2 = null;
    target.tvOrientation3 = null;
    target.tvOrientation4 = null;
    target.tvOrientation5 = null;
    target.tvMin = null;
    target.tvMax = null;
    target.tvLive = null;
    target.tvBrand = null;
    target.btCommit = null;
    target.seekBar = null;
    target.rel_main = null;

    // Listeners are removed through the kept view references, because the views could otherwise
    // keep the anonymous listeners, and through them the fragment, reachable.
    viewTvWhole.setOnClickListener(null);
    viewTvWhole = null;
    viewTvGroup.setOnClickListener(null);
    viewTvGroup = null;
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTow.setOnClickListener(null);
    viewTvTow = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewTvFour.setOnClickListener(null);
    viewTvFour = null;
    viewTvOrientation1.setOnClickListener(null);
    viewTvOrientation1 = null;
    viewTvOrientation2.setOnClickListener(null);
    viewTvOrientation2 = null;
    viewTvOrientation3.setOnClickListener(null);
    viewTvOrientation3 = null;
    viewTvOrientation4.setOnClickListener(null);
    viewTvOrientation4 = null;
    viewTvOrientation5.setOnClickListener(null);
    viewTvOrientation5 = null;
    viewTvLive.setOnClickListener(null);
    viewTvLive = null;
    viewTvBrand.setOnClickListener(null);
    viewTvBrand = null;
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;
  }
}
