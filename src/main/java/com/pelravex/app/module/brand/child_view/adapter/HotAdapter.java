/*
 * Binds brand logo items into the adapter_brand_hot_view row. The base adapter calls convert,
 * which casts the item to BrandLogosBean and passes it to bindLogo. bindLogo fills the title, the
 * two house counts and the logo image, and sets a row click that opens the item's action.
 */
package com.pelravex.app.module.brand.child_view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.brand.BrandLogosBean;

public class HotAdapter extends BaseAdapter {

    public HotAdapter() {
        super(R.layout.adapter_brand_hot_view);
    }

    protected void bindLogo(BaseViewHolder helper, final BrandLogosBean bean) {
        // Here super.convert runs the base adapter's convert, not the override below, so control
        // does not loop back into bindLogo.
        super.convert(helper, bean);
        helper.setOnClickListener(R.id.relMain, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Action type 4 is recorded as an event before navigating. Every other type only
                // navigates.
                if (bean.getAction_type() == 4) {
                    SkipHelper.trackUmEvent(bean.getAction_type(),"品牌馆");
                }
                SkipHelper.openByAction(mContext, bean.getAction_type(), bean.getAction(),"热门品牌");
            }
        });
        helper.setText(R.id.tv_hot_title,bean.getTitle());
        helper.setText(R.id.tv_total,bean.getHouse_total());
        helper.setText(R.id.tv_room,bean.getHouse_online());
        // The logo URL goes through formatImageUrl with size option 3 before loading, while the
        // brand views below use option 2 for posters.
        ImageLoad.newInstance.with(mContext).setModel(CommonUtils.formatImageUrl(bean.getLogo(), 3, true)).into((ImageView) helper.getView(R.id.im_hot));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the adapter is ever given data that is not
        // BrandLogosBean.
        bindLogo(helper, (BrandLogosBean) item);
    }
}
