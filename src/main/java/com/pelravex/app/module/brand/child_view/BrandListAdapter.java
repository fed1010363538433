/*
 * Binds one brand card per list row: logo, title, subtitle and the on-rent count, with a tap on
 * the card opening the brand's action through SkipHelper. Below each card, up to two recommended
 * houses are shown as a left card and a right card. Each has a title, price, status tag and
 * poster, and each opens HouseDetailsActivity with that house's action string. Rows are recycled,
 * so the visibility of both house cards is set again on every bind.
 */
package com.pelravex.app.module.brand.child_view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.module.house_details.HouseDetailsActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.imageload.ImageLoad;
import com.ralrono.apartment.home.library.model.res.BrandListBean;

/**
 * 功能：      品牌列表适配器
 */
public class BrandListAdapter extends BaseAdapter<BrandListBean.BrandChildListBean> {

    private String formName;

    public BrandListAdapter(String formName) {
        super(R.layout.adapter_brand_list_view);
        this.formName = formName;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BrandListBean.BrandChildListBean item) {
        bindItem(helper, item);
    }

    /**
     * 绑定卡片区域数据
     */
    protected void bindItem(BaseViewHolder helper, final BrandListBean.BrandChildListBean item) {
        // The base adapter's convert runs before this row's own fields are set.
        super.convert(helper, item);
        ImageLoad.newInstance.with(mContext).setShowPlaceholder(false).setModel(CommonUtils.formatImageUrl(item.getLogo(), 3, true)).into((ImageView) helper.getView(R.id.im_logo));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_tag, item.getSubtitle());
        // Example: an online value of 12 reads "在租12套".
        helper.setText(R.id.tv_number, "在租" + item.getOnline() + "套");
        helper.setOnClickListener(R.id.rl_root, new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Action type 4 also records a tracking event before the same open call that every
                // type goes through.
                if (item.getAction_type() == 4) {
                    SkipHelper.trackUmEvent(item.getAction_type(), "品牌馆");
                }
                SkipHelper.openByAction(mContext, item.getAction_type(), item.getAction(), "品牌馆");
            }
        });
        // A missing or empty recommended list hides both house cards.
        if (item.getRec_house() == null || item.getRec_house().size() <= 0) {
            helper.setVisible(R.id.cardView_l, false);
            helper.setVisible(R.id.cardView_r, false);
        } else {
            // The right card is hidden first because a recycled row may still show it. Index 1
            // turns it back on, and any houses past index 1 are not shown.
            helper.setVisible(R.id.cardView_r, false);
            for (int i = 0; i < item.getRec_house().size(); i++) {
                // Index 0 always exists in this branch, so a non-empty list always shows the left
                // card.
                if (i == 0) {
                    helper.setVisible(R.id.cardView_l, true);
                    final BrandListBean.BrandChildListBean.RecHouseBean bean1 = item.getRec_house().get(0);
                    helper.setText(R.id.tv_item1_title, bean1.getTitle());
                    // An empty price clears the money text. A price with "/" is passed
                    // to sizeSpan from the last slash to the end with 11f, so for "3000/月" the
                    // range is "/月".
                    if (!TextUtils.isEmpty(bean1.getPrice())) {
                        if (bean1.getPrice().contains("/"))
                            helper.setText(R.id.tv_item1_money, CommonUtils.sizeSpan(mContext, bean1.getPrice(), bean1.getPrice().lastIndexOf("/"), bean1.getPrice().length(), 11f));
                        else
                            helper.setText(R.id.tv_item1_money, bean1.getPrice());
                    } else {
                        helper.setText(R.id.tv_item1_money, "");
                    }
                    //状态判断
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        helper.setVisible(R.id.im_tag_l, true);
                        if (TextUtils.equals(bean1.getStatus(), "下架")) {
                            helper.setImageResource(R.id.im_tag_l, R.mipmap.shelves);
                        } else if (TextUtils.equals(bean1.getStatus(), "已租")) {
                            helper.setImageResource(R.id.im_tag_l, R.mipmap.rent);
                        } else if (TextUtils.equals(bean1.getStatus(), "安心住")) {
                            helper.setImageResource(R.id.im_tag_l, R.mipmap.im_live);
                        }
                    } else {
                        helper.setVisible(R.id.im_tag_l, false);
                    }

                    ImageLoad.newInstance.with((mContext)).setModel(CommonUtils.formatImageUrl(bean1.getPoster(), 3, true))
                            .into((ImageView) helper.getView(R.id.im_itme1_poster));

                    // The house action string is passed under the action type key, together with
                    // the source label for this list.
                    helper.setOnClickListener(R.id.cardView_l, new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("com.pelravex.app.action.type", bean1.getAction());
                            bundle.putString("com.pelravex.app.action.form", "品牌馆-品牌列表");
                            SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity.class, bundle);
                        }
                    });

                } else if (i == 1) {
                    helper.setVisible(R.id.cardView_r, true);
                    final BrandListBean.BrandChildListBean.RecHouseBean bean1 = item.getRec_house().get(1);
                    helper.setText(R.id.tv_item2_title, bean1.getTitle());
                    if (!TextUtils.isEmpty(bean1.getPrice())) {
                        if (bean1.getPrice().contains("/"))
                            helper.setText(R.id.tv_item2_money, CommonUtils.sizeSpan(mContext, bean1.getPrice(), bean1.getPrice().lastIndexOf("/"), bean1.getPrice().length(), 11f));
                        else
                            helper.setText(R.id.tv_item2_money, bean1.getPrice());
                    } else {
                        helper.setText(R.id.tv_item2_money, "");
                    }
                    ImageLoad.newInstance.with(mContext).setModel(CommonUtils.formatImageUrl(bean1.getPoster(), 3, true)).into((ImageView) helper.getView(R.id.im_itme2_poster));

                    //状态判断
                    if (!TextUtils.isEmpty(bean1.getStatus())) {
                        helper.setVisible(R.id.im_tag_r, true);
                        if (TextUtils.equals(bean1.getStatus(), "下架")) {
                            helper.setImageResource(R.id.im_tag_r, R.mipmap.shelves);
                        } else if (TextUtils.equals(bean1.getStatus(), "已租")) {
                            helper.setImageResource(R.id.im_tag_r, R.mipmap.rent);
                        } else if (TextUtils.equals(bean1.getStatus(), "安心住")) {
                            helper.setImageResource(R.id.im_tag_r, R.mipmap.im_live);
                        }
                    } else {
                        helper.setVisible(R.id.im_tag_r, false);
                    }

                    helper.setOnClickListener(R.id.cardView_r, new SafeClickListener() {
                        @Override
                        public void onSafeClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("com.pelravex.app.action.type", bean1.getAction());
                            bundle.putString("com.pelravex.app.action.form", "品牌馆-品牌列表");
                            SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity.class, bundle);
                        }
                    });
                }
            }
        }
    }
}
