/*
 * ButterKnife binder that fills HouseListFragment's view fields from the inflated layout. A
 * missing view or a wrong view type throws at construction. unbind clears those fields so the
 * fragment stops holding the views.
 */
package com.pelravex.app.module.house_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HouseListFragment_ViewBinding implements Unbinder {
    private HouseListFragment target;

    @UiThread
    public HouseListFragment_ViewBinding(HouseListFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseListFragment target = this.target;
        // A second unbind fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;
    }
}
