/*
 * Assigns DetailNearbyHouseView's list, title and header row fields by id from a source view and
 * sets them back to null on unbind. The single-argument constructor uses the target as its own
 * source.
 */
package com.pelravex.app.module.house_details.child_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class DetailNearbyHouseView_ViewBinding implements Unbinder {
    private DetailNearbyHouseView target;

    @UiThread
    public DetailNearbyHouseView_ViewBinding(DetailNearbyHouseView target) {
        this(target, target);
    }

    @UiThread
    public DetailNearbyHouseView_ViewBinding(DetailNearbyHouseView target, View source) {
        this.target = target;

        // Required lookups: a missing id or a wrong view class throws, with the quoted field name
        // in the message.
        target.recycNearby = Utils.findRequiredViewAsType(source, R.id.recyc_nearby, "field 'recycNearby'", RecyclerView.class);
        target.tvNearbyTitle = Utils.findRequiredViewAsType(source, R.id.tv_nearby_title, "field 'tvNearbyTitle'", TextView.class);

        target.rel_nearby = Utils.findRequiredViewAsType(source, R.id.rel_nearby, "field 'rel_nearby'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailNearbyHouseView target = this.target;
        // A repeat unbind throws because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycNearby = null;
        target.tvNearbyTitle = null;

        target.rel_nearby = null;
    }
}
