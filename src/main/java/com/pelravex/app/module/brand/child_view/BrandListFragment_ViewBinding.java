/*
 * Binds the fragment's recyclerview field to the view with id recyclerview, failing if that view
 * is absent, and clears the field on unbind.
 */
package com.pelravex.app.module.brand.child_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class BrandListFragment_ViewBinding implements Unbinder {
    private BrandListFragment target;

    @UiThread
    public BrandListFragment_ViewBinding(BrandListFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandListFragment target = this.target;
        // A second unbind throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
