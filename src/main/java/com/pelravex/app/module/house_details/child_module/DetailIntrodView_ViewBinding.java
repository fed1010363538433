/*
 * Assigns DetailIntrodView's three bound view fields by id from a source view and clears them
 * again on unbind. The one-argument constructor looks the views up inside the target itself.
 */
package com.pelravex.app.module.house_details.child_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class DetailIntrodView_ViewBinding implements Unbinder {
    private DetailIntrodView target;

    @UiThread
    public DetailIntrodView_ViewBinding(DetailIntrodView target) {
        this(target, target);
    }

    @UiThread
    public DetailIntrodView_ViewBinding(DetailIntrodView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source or the view is not of the given
        // type; the quoted text names the field in that error.
        target.recycIntord = Utils.findRequiredViewAsType(source, R.id.recyc_intord, "field 'recycIntord'", RecyclerView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        target.tv_info_text = Utils.findRequiredViewAsType(source, R.id.tv_info_text, "field 'tv_info_text'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DetailIntrodView target = this.target;
        // A second unbind is rejected with an exception, since the first one cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycIntord = null;
        target.tvDetail = null;
        target.tv_info_text = null;

    }
}
