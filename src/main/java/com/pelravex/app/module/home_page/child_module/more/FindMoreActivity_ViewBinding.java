/*
 * Assigns FindMoreActivity's three annotated view fields from a layout and clears them again,
 * following ButterKnife's Unbinder contract.
 */
package com.pelravex.app.module.home_page.child_module.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class FindMoreActivity_ViewBinding implements Unbinder {
    private FindMoreActivity target;

    @UiThread
    public FindMoreActivity_ViewBinding(FindMoreActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        // findRequiredViewAsType throws when an id is missing or has another type, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindMoreActivity_ViewBinding(FindMoreActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindMoreActivity target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.swip = null;
        target.recyclerView = null;
    }
}
