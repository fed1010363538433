/*
 * Recycler adapter for the find-more list. Each row shows an item's poster and opens the item's
 * action when the image is tapped. The untyped convert inherited from BaseAdapter casts and
 * forwards to bindItem, so every item given to this adapter must be a RecContentBean.
 */
package com.pelravex.app.module.home_page.child_module.more;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

public class FindMoreAdapter extends BaseAdapter {

    private Activity activity;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (RecContentBean) item);
    }

    public FindMoreAdapter(Activity activity) {
        // Every row uses the adapter_home_differ_view layout.
        super(R.layout.adapter_home_differ_view);
        this.activity = activity;
    }

    protected void bindItem(BaseViewHolder helper, final RecContentBean item) {
        // Runs BaseAdapter's own convert before this class binds the image and the click.
        super.convert(helper, item);
        ImageLoad.newInstance.with(mContext)
                .setModel(CommonUtils.formatImageUrl(item.getPoster(), 2, true))
                .into((ImageView) helper.getView(R.id.find_img));

        // The listener is set again each time a row is bound, so a recycled row opens the action
        // of the item it currently shows.
        helper.getView(R.id.find_img).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.openByAction(mContext, item.getAction_type(), item.getAction(), "");
            }
        });
    }
}
