/*
 * Binds each house record into a card showing title, subtitle, price, cover image and a tap
 * handler. The tap opens the house through SkipHelper with action type 2, the house id as text and
 * the source title given at construction. convert casts every item to HouseListBean and hands it
 * to bindHouse, so the list must hold only that type.
 */
package com.pelravex.app.module.house_details.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.ralrono.apartment.home.library.model.res.HouseListBean;

public class DetailListAdapter extends BaseQuickAdapter {

    /**
     * Source label set once in the constructor and passed unchanged to SkipHelper on every card
     * tap.
     */
    private String sourceTitle;

    public DetailListAdapter(String sourceTitle) {
        super(R.layout.adapter_detail_child_area_view);
        this.sourceTitle = sourceTitle;
    }

    protected void bindHouse(BaseViewHolder helper, HouseListBean house) {
        helper.setText(R.id.tv_house_title, house.getTitle());
        helper.setText(R.id.tv_near_mode, house.getSubtitle());
        if (!TextUtils.isEmpty(house.getPrice())) {
            // With a slash, the range from the last '/' to the end goes to sizeSpan with size 10;
            // for "3500/month" that is 4 to 10, the "/month" part.
            if (house.getPrice().contains("/")) {
                helper.setText(R.id.tv_house_money,
                        CommonUtils.sizeSpan(mContext, house.getPrice(),
                                house.getPrice().lastIndexOf("/"),
                                house.getPrice().length(), 10));
            } else {
                helper.setText(R.id.tv_house_money, house.getPrice());
            }
        } else {
            // Cleared explicitly because card views are recycled and would otherwise keep an
            // earlier house's price.
            helper.setText(R.id.tv_house_money, "");
        }
        ImageView imageView = helper.getView(R.id.im_house_bg);
        ImageLoader2.INSTANCE.loadImage(CommonUtils.formatImageUrl(house.getCover_pic(),
                3, true), imageView);
        // Set on every bind so a recycled card opens the house now bound to it, not the one it
        // showed before.
        helper.getView(R.id.cardMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SkipHelper.openByAction(mContext, 2,
                        String.valueOf(house.getHouse_id()), sourceTitle);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHouse(helper, (HouseListBean) item);
    }
}
