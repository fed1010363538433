/*
 * Assigns the seventeen bound view fields of DetailListView by id from a source view, and sets all
 * of them back to null on unbind.
 */
package com.pelravex.app.module.house_details.child_module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelravex.app.R;

public class DetailListView_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null marks that unbind already ran.
     */
    private DetailListView target;

    @UiThread
    public DetailListView_ViewBinding(DetailListView target) {
        // The target view is also the source, so lookups search its own child views.
        this(target, target);
    }

    @UiThread
    public DetailListView_ViewBinding(DetailListView target, View source) {
        this.target = target;
        // Every lookup is required: a missing id or a view of another class raises an exception
        // naming the field, so the layout must contain all seventeen ids with matching types.
        target.recyc_tag = Utils.findRequiredViewAsType(source, R.id.recyc_tag, "field 'recyc_tag'", RecyclerView.class);
        target.tvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'tvHouseName'", TextView.class);
        target.tvHouseMoney = Utils.findRequiredViewAsType(source, R.id.tv_house_money, "field 'tvHouseMoney'", TextView.class);
        target.tvRentMode = Utils.findRequiredViewAsType(source, R.id.tv_rent_mode, "field 'tvRentMode'", TextView.class);
        target.tvBuildingArea = Utils.findRequiredViewAsType(source, R.id.tv_building_area, "field 'tvBuildingArea'", TextView.class);
        target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
        target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tv_orientation, "field 'tvOrientation'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.lin_total = Utils.findRequiredViewAsType(source, R.id.lin_total, "field 'lin_total'", LinearLayout.class);
        target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
        target.lin_community = Utils.findRequiredViewAsType(source, R.id.lin_community, "field 'lin_community'", LinearLayout.class);
        target.im_tag = Utils.findRequiredViewAsType(source, R.id.im_tag, "field 'im_tag'", ImageView.class);
        target.lin_live = Utils.findRequiredViewAsType(source, R.id.lin_live, "field 'lin_live'", LinearLayout.class);
        target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);

        // The rating views are looked up the same way; firefly must be a RelativeLayout and the
        // two rows LinearLayouts.
        target.firefly = Utils.findRequiredViewAsType(source, R.id.firefly, "field 'firefly'", RelativeLayout.class);
        target.lin_friends = Utils.findRequiredViewAsType(source, R.id.lin_friends, "field 'lin_friends'", LinearLayout.class);
        target.lin_star = Utils.findRequiredViewAsType(source, R.id.lin_star, "field 'lin_star'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailListView target = this.target;
        // Calling unbind twice throws, because the first call set the target reference to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, any DetailListView method that uses them, such as
        // setViewData, meets nulls, so it must not run after unbind.
        target.recyc_tag = null;
        target.tvHouseName = null;
        target.tvHouseMoney = null;
        target.tvRentMode = null;
        target.tvBuildingArea = null;
        target.tvHouseType = null;
        target.tvOrientation = null;
        target.tvTotal = null;
        target.lin_total = null;
        target.tv_community_name = null;
        target.lin_community = null;
        target.im_tag = null;
        target.lin_live = null;
        target.tv_look = null;

        target.firefly = null;
        target.lin_friends = null;
        target.lin_star = null;
    }
}
