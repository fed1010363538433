/*
 * Binds each HouseListBean to one row of a house list: title, subtitle and address text, a price
 * with its trailing unit part styled, the cover image, icons for safety, update age and listing
 * status, an optional promo tag, and a row of source-type tags. Tapping a row opens
 * HouseDetailsActivity with the house id and the adapter's form string. The owner supplies the
 * form through setForm. It is read when the row is tapped, not when it is bound, so a later
 * setForm also changes what rows already on screen pass on.
 */
package com.pelravex.app.module.search_list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelravex.app.R;
import com.pelravex.app.kotlin.library.image.ImageLoader2;
import com.pelravex.app.module.house_details.HouseDetailsActivity;
import com.pelravex.app.utils.CommonUtils;
import com.pelravex.app.utils.SkipHelper;
import com.pelravex.app.widget.BaseAdapter;
import com.pelravex.app.widget.WidgetClicks.SafeClickListener;
import com.ralrono.apartment.home.library.model.res.HouseListBean;

//房源列表Adapter
public class HouseListAdapter extends BaseAdapter<HouseListBean> {

    /**
     * Source label passed to the details screen. Until setForm is called it is null, and the extra
     * is then put as null.
     */
    private String form;

    public HouseListAdapter() {
        // Every row inflates the same layout.
        super(R.layout.adapter_house_list_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListBean bean) {
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_sub_title, bean.getSubtitle());
        helper.setText(R.id.tv_loaction, bean.getAddress());

        // The price-count badge shows only for counts of 2 or more. The values 0, 1 and -1 all
        // hide it.
        if (bean.getPrice_count()!=-1&&bean.getPrice_count() > 1) {
            helper.getView(R.id.lin).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_parity, String.valueOf(bean.getPrice_count()));
        } else {
            helper.getView(R.id.lin).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.getPrice())) {
            // When the price has a unit after a slash, the range from the last slash to the end is
            // passed to sizeSpan with size 11. For example, "3500/mo" gives the range 4 to 7.
            if (bean.getPrice().contains("/")) {
                helper.setText(R.id.tv_money, CommonUtils.sizeSpan(mContext, bean.getPrice(), bean.getPrice().lastIndexOf("/"), bean.getPrice().length(), 11.0F));
            } else {
                helper.setText(R.id.tv_money, bean.getPrice());
            }
        } else {
            // An empty or null price clears the text, so a recycled row does not keep the previous
            // house's price.
            helper.setText(R.id.tv_money, "");
        }
        ImageLoader2.INSTANCE.loadImage(CommonUtils.formatImageUrl(bean.getCover_pic(), 2, true), (ImageView) helper.getView(R.id.im));
        // A new listener is set on every bind because rows are recycled. The captured bean is the
        // one this row shows now.
        helper.getView(R.id.relMain).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("com.pelravex.app.action.type", bean.getHouse_id());
                bundle.putString("com.pelravex.app.action.form", form);
                SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity.class,bundle);
            }
        });
        // In BaseViewHolder, setGone(id, true) makes the view VISIBLE and false makes it GONE.
        // Only safe == 1 shows the icon.
        if (bean.getSafe()==1){
            helper.setGone(R.id.im_live,true);
        }else {
            helper.setGone(R.id.im_live,false);
        }
        // Update age in days. The values 0 to 3 each pick a fixed label and clear the view's
        // background. Any other value, including a negative one, hides the label.
        switch (bean.getUpdate_time()){
            case 0:
                helper.setGone(R.id.tv_distance,true);
                helper.getView(R.id.tv_distance).setBackground(null);
                helper.setText(R.id.tv_distance,"今天更新");
                break;
            case 1:
                helper.setGone(R.id.tv_distance,true);
                helper.getView(R.id.tv_distance).setBackground(null);
                helper.setText(R.id.tv_distance,"1天前更新");
                break;
            case 2:
                helper.setGone(R.id.tv_distance,true);
                helper.getView(R.id.tv_distance).setBackground(null);
                helper.setText(R.id.tv_distance,"2天前更新");
                break;
            case 3:
                helper.setGone(R.id.tv_distance,true);
                helper.getView(R.id.tv_distance).setBackground(null);
                helper.setText(R.id.tv_distance,"3天前更新");
                break;
            default:
                helper.setGone(R.id.tv_distance,false);
                break;
        }


        // Only the two exact status strings show a status image, each with its own mipmap. Any
        // other or empty status makes the image INVISIBLE, so it still keeps its space.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            if (TextUtils.equals(bean.getStatus(),"下架")){
                helper.setVisible(R.id.im_rc,true);
                helper.setImageResource(R.id.im_rc, R.mipmap.shelves);
            }else if (TextUtils.equals(bean.getStatus(),"已租")){
                helper.setVisible(R.id.im_rc,true);
                helper.setImageResource(R.id.im_rc, R.mipmap.rent);
            }else {
                helper.setVisible(R.id.im_rc,false);
            }
        } else {
            helper.setVisible(R.id.im_rc,false);
        }
        // The promo tag is shown only when pre has text. Otherwise the view is GONE.
        if (TextUtils.isEmpty(bean.getPre())){
            helper.setGone(R.id.tv_tag,false);
        }else {
            helper.setGone(R.id.tv_tag,true);
            helper.setText(R.id.tv_tag,bean.getPre());
        }

        // Tag views are rebuilt on every bind because the row may be recycled from another house.
        // Without removeAllViews, tags would pile up. getSrc_type() must not return null here.
        LinearLayout lin = helper.getView(R.id.lin_tag);
        lin.removeAllViews();
        if (!bean.getSrc_type().isEmpty()){
            int k = bean.getSrc_type().size()>3?2:bean.getSrc_type().size();
            for (int i =0;i<k;i++){
                View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_view,null);
                TextView tv = v.findViewById(R.id.tv_tag);
                tv.setText(bean.getSrc_type().get(i));
                lin.addView(v);
            }
        }

    }

    public void setForm(String form) {
        this.form = form;
    }
}
