/*
 * Binds each brand entry to a row: the logo, title and subtitle, and a text line built around the
 * entry's online count. Tapping the row container opens the entry's action through SkipHelper.
 */
package com.pelravex.app.module.brand.list_brand;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.ListBrandBean;

public class ListBrandAdapter extends BaseAdapter<ListBrandBean.ListBrandChildBean>{


    public ListBrandAdapter() {
        super(R.layout.adapter_listbrand_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ListBrandBean.ListBrandChildBean item) {
        super.convert(helper,item);
        ImageLoad.newInstance.with(mContext)
                .setModel(CommonUtils.formatImageUrl(item.getLogo(),3,true))
                .into(((ImageView)helper.getView(R.id.im_logo)));
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_subtitle,item.getSubtitle());
        helper.setText(R.id.tv_data,"在租" + item.getOnline() +"套");
        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows.
        helper.getView(R.id.rel_container).setOnClickListener(new WidgetClicks.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.openByAction(mContext,
                        item.getAction_type(),
                        item.getAction(),
                        "");
            }
        });
    }
}
