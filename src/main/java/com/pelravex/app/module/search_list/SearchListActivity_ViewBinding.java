/*
 * Wires a SearchListActivity to its layout. Each required view is found by id under a root view,
 * cast to the type of the activity field it fills, and, if clickable, given a debounced listener
 * that forwards to target.onViewClicked. unbind undoes this once: it nulls the activity's view
 * fields and detaches every listener attached here. Construct on the UI thread after the layout is
 * in place, since any missing id or wrong type throws at once.
 */
package com.pelravex.app.module.search_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.utils.LoadingView;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this instance and calls unbind when its
 * views are released.
 */
public class SearchListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private SearchListActivity target;

  /**
   * Clickable views are also held here so unbind can detach their listeners after the target
   * fields are nulled; back and rel_map have no target field at all.
   */
  private View viewLinTab01;

  private View viewLinTab02;

  private View viewLinTab03;

  private View viewLinTab04;

  private View viewLinTab05;

  private View viewTvSearch;

  private View viewHeaderClick;

  private View viewRelMap;

  @UiThread
  public SearchListActivity_ViewBinding(SearchListActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole window. The activity's content view must already be set or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent, so a layout
    // lacking linTab01 fails here and names both the field and the method.
    view = Utils.findRequiredView(source, R.id.linTab01, "field 'linTab01' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so a changed layout type surfaces
    // at bind time.
    target.linTab01 = Utils.castView(view, R.id.linTab01, "field 'linTab01'", LinearLayout.class);
    viewLinTab01 = view;
    // Every handler goes through DebouncingOnClickListener, which shares one enabled flag across
    // all of them. A second tap on any of these views is dropped until the re-enable posted by the
    // first click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTab02, "field 'linTab02' and method 'onViewClicked'");
    target.linTab02 = Utils.castView(view, R.id.linTab02, "field 'linTab02'", LinearLayout.class);
    viewLinTab02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTab03, "field 'linTab03' and method 'onViewClicked'");
    target.linTab03 = Utils.castView(view, R.id.linTab03, "field 'linTab03'", LinearLayout.class);
    viewLinTab03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTab04, "field 'linTab04' and method 'onViewClicked'");
    target.linTab04 = Utils.castView(view, R.id.linTab04, "field 'linTab04'", LinearLayout.class);
    viewLinTab04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linTab05, "field 'linTab05' and method 'onViewClicked'");
    target.linTab05 = Utils.castView(view, R.id.linTab05, "field 'linTab05'", LinearLayout.class);
    viewLinTab05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTypeText01 = Utils.findRequiredViewAsType(source, R.id.tv_type_text01, "field 'tvTypeText01'", TextView.class);
    target.tvTypeText02 = Utils.findRequiredViewAsType(source, R.id.tv_type_text02, "field 'tvTypeText02'", TextView.class);
    target.tvTypeText03 = Utils.findRequiredViewAsType(source, R.id.tv_type_text03, "field 'tvTypeText03'", TextView.class);
    target.tvTypeText04 = Utils.findRequiredViewAsType(source, R.id.tv_type_text04, "field 'tvTypeText04'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linMain = Utils.findRequiredViewAsType(source, R.id.linMain, "field 'linMain'", RelativeLayout.class);
    target.relTop = Utils.findRequiredViewAsType(source, R.id.relTop, "field 'relTop'", RelativeLayout.class);
    target.mainFram = Utils.findRequiredViewAsType(source, R.id.mainFram, "field 'mainFram'", FrameLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView1, "field 'loadingView'", LoadingView.class);
    // back and rel_map fill no activity field; their views are kept only in viewHeaderClick and
    // viewRelMap so unbind can remove the listeners. onViewClicked receives the clicked View for
    // all eight bound views, so it must branch on its id.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewHeaderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_map, "method 'onViewClicked'");
    viewRelMap = view;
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
    // Reads the target into a local and clears the field before any other work, so a second unbind
    // call hits the null check and throws instead of touching the views twice.
    SearchListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields stops the activity from referencing the views after unbind; any use of
    // them after this point sees null.
    target.linTab01 = null;
    target.linTab02 = null;
    target.linTab03 = null;
    target.linTab04 = null;
    target.linTab05 = null;
    target.tvTypeText01 = null;
    target.tvTypeText02 = null;
    target.tvTypeText03 = null;
    target.tvTypeText04 = null;
    target.tvSearch = null;
    target.linMain = null;
    target.relTop = null;
    target.mainFram = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.loadingView = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity. The held view fields are then nulled as well.
    viewLinTab01.setOnClickListener(null);
    viewLinTab01 = null;
    viewLinTab02.setOnClickListener(null);
    viewLinTab02 = null;
    viewLinTab03.setOnClickListener(null);
    viewLinTab03 = null;
    viewLinTab04.setOnClickListener(null);
    viewLinTab04 = null;
    viewLinTab05.setOnClickListener(null);
    viewLinTab05 = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewHeaderClick.setOnClickListener(null);
    viewHeaderClick = null;
    viewRelMap.setOnClickListener(null);
    viewRelMap = null;
  }
}
