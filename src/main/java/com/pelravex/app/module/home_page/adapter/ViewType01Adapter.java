/*
 * Fills each cell of the home page's two-column grid with a content entry's title and poster, and
 * opens the entry's action through SkipHelper when the image is tapped. HomePageAdapter creates
 * one per grid bind and passes it to RecContentFilter to be filled.
 */
package com.pelravex.app.module.home_page.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.home_page.RecContentBean;

//  房源推荐
public class ViewType01Adapter extends BaseQuickAdapter<RecContentBean,BaseViewHolder> {

    public String filterId = "1";
    public ViewType01Adapter() {
        super(R.layout.adapter_home_page_child_view);
    }


    @Override
    protected void convert(BaseViewHolder holder, RecContentBean item) {
        convertItem(holder,item);
    }

    protected void convertItem(BaseViewHolder helper, final RecContentBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The poster URL goes through CommonUtils.formatImageUrl with this grid's own arguments
        // before loading into the cell's image.
        ImageLoad.newInstance.with(mContext)
                .setModel(CommonUtils.formatImageUrl(item.getPoster(), 3,true))
                .into((ImageView) helper.getView(R.id.image));

        // Each bind sets a new listener that captures this item, so a recycled cell never opens
        // the previous entry's action.
        helper.getView(R.id.image).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                SkipHelper.openByAction(mContext, item.getAction_type(), item.getAction(), "");
            }
        });
    }

    public void setFilterId(String filterId) {
        this.filterId = filterId;
    }
}
