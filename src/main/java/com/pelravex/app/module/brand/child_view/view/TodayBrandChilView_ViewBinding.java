/*
 * Looks up the "more" text view and the today RecyclerView of TodayBrandChilView by id and clears
 * them on unbind. The one-argument form searches the view itself. A missing or wrongly typed view
 * throws during binding.
 */
package com.pelravex.app.module.brand.child_view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class TodayBrandChilView_ViewBinding implements Unbinder {
    private TodayBrandChilView target;

    @UiThread
    public TodayBrandChilView_ViewBinding(TodayBrandChilView target) {
        this(target, target);
    }

    @UiThread
    public TodayBrandChilView_ViewBinding(TodayBrandChilView target, View source) {
        this.target = target;

        target.tvBrandMore = Utils.findRequiredViewAsType(source, R.id.tv_brand_more, "field 'tvBrandMore'", TextView.class);
        target.recycToday = Utils.findRequiredViewAsType(source, R.id.recyc_today, "field 'recycToday'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayBrandChilView target = this.target;
        // Calling unbind twice throws IllegalStateException, since the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBrandMore = null;
        target.recycToday = null;

    }
}
