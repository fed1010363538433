/*
 * Fills each row of the map house list with the cover image, title lines, address, a count of
 * price options and a price whose tail after the last slash is styled separately. Tapping a row
 * opens the house. convert casts every item to the house list type, so the adapter must only be
 * given those items. fromPage is passed through to the open action.
 */
package com.pelravex.app.module.find_house.find_house_map;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.MapCommunityListBean;

public class MapListAdapter extends BaseAdapter {

    private String fromPage;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertHouse(helper, (MapCommunityListBean.HouseListBean) item);
    }

    public MapListAdapter(String fromPage) {
        super(R.layout.adapter_collection_view);
        this.fromPage = fromPage;
    }

    protected void convertHouse(BaseViewHolder helper, final MapCommunityListBean.HouseListBean bean) {
        super.convert(helper, bean);
        ImageLoad.newInstance.with(mContext)
                .setModel(CommonUtils.formatImageUrl(bean.getCover_pic(), 3, true))
                .into(helper.getView(R.id.im_house_bg));

        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_subtitle, bean.getSubtitle());
        helper.setText(R.id.tv_addre, bean.getAddress());
        // A count of 0 or 1 hides the whole lin group, and any higher count is shown as its
        // number.
        if (bean.getPrice_count() <= 1) {
            helper.getView(R.id.lin).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lin).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num, String.valueOf(bean.getPrice_count()));
        }
        if (!TextUtils.isEmpty(bean.getPrice())) {
            if (bean.getPrice().contains("/")) {
                // For "3000/月", lastIndexOf gives 4, so indices 4 to 6 are passed to
                // CommonUtils.sizeSpan with 11.0.
                int start = bean.getPrice().lastIndexOf("/");
                helper.setText(R.id.tv_money, CommonUtils.sizeSpan(mContext, bean.getPrice(), start, bean.getPrice().length(), 11.0F));
            } else {
                helper.setText(R.id.tv_money, bean.getPrice());
            }
        } else {
            // A null or empty price sets blank text, so a reused row does not keep the previous
            // price.
            helper.setText(R.id.tv_money, "");
        }
        helper.getView(R.id.rel_main).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                SkipHelper.openByAction(mContext, 2, String.valueOf(bean.getHouse_id()), fromPage);
            }
        });
    }


}
