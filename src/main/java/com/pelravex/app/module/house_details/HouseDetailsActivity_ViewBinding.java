/*
 * Binds HouseDetailsActivity's annotated fields to views found under a source view and wires the
 * back button to onViewClicked. Each field lookup uses findRequiredViewAsType, which throws when
 * the id is missing or the view has another type. The layout must therefore contain all fourteen
 * field ids plus im_Back. unbind reverses the work: it nulls every field and clears the back
 * listener, after which the activity's null checks on relMain, loadingView and childView01 take
 * effect.
 */
package com.pelravex.app.module.house_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelravex.app.R;
import com.pelravex.app.module.house_details.child_module.DetailListView;
import com.pelravex.app.utils.LoadingView;
import com.ruffian.library.widget.RTextView;
import com.youth.banner.Banner;

public class HouseDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private HouseDetailsActivity target;

    /**
     * Kept so that unbind can remove the listener it set.
     */
    private View backView;

    @UiThread
    public HouseDetailsActivity_ViewBinding(HouseDetailsActivity target) {
        // Activity form of the constructor: views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseDetailsActivity_ViewBinding(final HouseDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.childView01 = Utils.findRequiredViewAsType(source, R.id.childView01, "field 'childView01'", DetailListView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
        target.relToolbar = Utils.findRequiredViewAsType(source, R.id.rel_toolbar, "field 'relToolbar'", RelativeLayout.class);
        target.relShare = Utils.findRequiredViewAsType(source, R.id.rel_share, "field 'relShare'", RelativeLayout.class);
        target.relCollection = Utils.findRequiredViewAsType(source, R.id.rel_collection, "field 'relCollection'", LinearLayout.class);
        target.relPhone = Utils.findRequiredViewAsType(source, R.id.rel_phone, "field 'relPhone'", RTextView.class);
        target.relReserve = Utils.findRequiredViewAsType(source, R.id.rel_reserve, "field 'relReserve'", RTextView.class);
        target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
        target.im_bg = Utils.findRequiredViewAsType(source, R.id.im_bg, "field 'im_bg'", ImageView.class);
        target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", RelativeLayout.class);
        target.relColleTop = Utils.findRequiredViewAsType(source, R.id.rel_colle_top, "field 'relColleTop'", RelativeLayout.class);
        target.relMain = Utils.findRequiredViewAsType(source, R.id.relMain, "field 'relMain'", RelativeLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        // The back view is only looked up and given a listener, not stored on the activity,
        // because only the click method is bound to it.
        view = Utils.findRequiredView(source, R.id.im_Back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks and forwards accepted ones to
        // onViewClicked.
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
        HouseDetailsActivity target = this.target;
        // A second unbind throws; target is cleared right after the check so that any later call
        // fails the same way.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views; code that runs later
        // must handle the null fields.
        target.banner = null;
        target.childView01 = null;
        target.frameLayout = null;
        target.relToolbar = null;
        target.relShare = null;
        target.relCollection = null;
        target.relPhone = null;
        target.relReserve = null;
        target.nested = null;
        target.im_bg = null;
        target.lin_bottom = null;
        target.relColleTop = null;
        target.relMain = null;
        target.loadingView = null;

        // Clears the click listener so the back view no longer references the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
