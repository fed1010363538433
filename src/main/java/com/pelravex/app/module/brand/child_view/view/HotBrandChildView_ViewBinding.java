/*
 * Looks up the four view fields of HotBrandChildView by layout id and clears them on unbind. The
 * one-argument constructor uses the view itself as the lookup root. findRequiredViewAsType throws
 * if an id is missing or the view has another type, so layout mismatches fail at bind time.
 */
package com.pelravex.app.module.brand.child_view.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.youth.banner.Banner;

public class HotBrandChildView_ViewBinding implements Unbinder {
    private HotBrandChildView target;

    @UiThread
    public HotBrandChildView_ViewBinding(HotBrandChildView target) {
        this(target, target);
    }

    @UiThread
    public HotBrandChildView_ViewBinding(HotBrandChildView target, View source) {
        // The target is stored so unbind can later null the same fields.
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recycHot = Utils.findRequiredViewAsType(source, R.id.recyc_hot, "field 'recycHot'", RecyclerView.class);
        target.lin_house_total = Utils.findRequiredViewAsType(source, R.id.lin_house_total, "field 'lin_house_total'", LinearLayout.class);
        target.tv_house_total = Utils.findRequiredViewAsType(source, R.id.tv_house_total, "field 'tv_house_total'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HotBrandChildView target = this.target;
        // A second unbind throws IllegalStateException, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.recycHot = null;
        target.lin_house_total = null;
        target.tv_house_total = null;

    }
}
