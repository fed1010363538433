/*
 * Binds each brand service entry to one row of the horizontal service list. The service name goes
 * into the title text, and the icon URL, formatted by CommonUtils.formatImageUrl, is loaded into
 * the image view with no placeholder.
 */
package com.pelravex.app.module.brand.brand_detail.child_view;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.widget.BaseAdapter;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.brand_detail.BrandServiceBean;

/**
 * 服务adapter
 */
public class BrandServiceAdapter extends BaseAdapter<BrandServiceBean> {

    public BrandServiceAdapter() {
        super(R.layout.adapter_brand_hot_view1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandServiceBean item) {
        bindService(helper, item);
    }

    protected void bindService(BaseViewHolder helper, final BrandServiceBean item) {
        // convert forwards each row here, and the base adapter's own convert runs before this
        // row's fields are set.
        super.convert(helper, item);
        helper.setText(R.id.tv_hot_title, item.getName());
        ImageLoad.newInstance.with(mContext).setShowPlaceholder(false).setModel(CommonUtils.formatImageUrl(item.getIcon(), 3, true)).into((ImageView) helper.getView(R.id.im_hot));
    }
}
