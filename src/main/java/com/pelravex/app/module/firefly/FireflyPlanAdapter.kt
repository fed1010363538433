/*
 * Binds one house row of the list: a cover image, text fields, price, status badge, an optional
 * icon, a row of stars, up to four tags and a click that opens the house details screen. Each view
 * is set on both branches of its checks, and both inflated rows are cleared before they are
 * filled. Rows are reused, so anything left unset would keep the values of an earlier house.
 */
package com.pelravex.app.module.firefly

import android.os.Bundle
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.image.ImageLoader2
import com.pelravex.app.kotlin.library.data.FireflyHouseListBean
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter

class FireflyPlanAdapter : BaseAdapter<FireflyHouseListBean>(R.layout.adapter_fireflyplay_view) {
    override fun convert(helper: BaseViewHolder?, item: FireflyHouseListBean?) {
        super.convert(helper, item)
        helper?.let {
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(item?.cover, 1, true), it.getView<ImageView>(R.id.im_cover))
            it.setText(R.id.tv_title, item?.title)
            it.setText(R.id.tv_summary, item?.subtitle)
            it.setText(R.id.tv_address, item?.address)
            if (item != null) {
                if (!TextUtils.isEmpty(item.price)) {
                    // With a price such as "1200/month", indexOf gives 4 and length gives 10, so
                    // the text from "/" to the end is passed to sizeSpan with 11f. A price without
                    // "/" is shown as it is.
                    if (item.price.contains("/")) {
                        helper.setText(R.id.tv_monthly,
                                CommonUtils.sizeSpan(mContext, item.price,
                                        item.price.indexOf("/"), item.price.length, 11f))
                    } else {
                        helper.setText(R.id.tv_monthly, item.price)
                    }
                } else {
                    helper.setText(R.id.tv_monthly, "")
                }

                if (!TextUtils.isEmpty(item.status)) {
                    // Only the status values "已租" and "下架" show the badge, each with its own
                    // image. Any other value, or an empty one, hides it.
                    when (item.status) {
                        "已租" -> {
                            helper.setGone(R.id.im_rented, true)
                            helper.setImageResource(R.id.im_rented, R.mipmap.rent)
                        }
                        "下架" -> {
                            helper.setGone(R.id.im_rented, true)
                            helper.setImageResource(R.id.im_rented, R.mipmap.shelves)
                        }
                        else ->
                            helper.setGone(R.id.im_rented, false)
                    }
                } else {
                    helper.setGone(R.id.im_rented, false)
                }

                // The icon shows only when safe is exactly "1". Null or any other value hides it.
                if (TextUtils.equals("1", item.safe)) {
                    helper.setGone(R.id.im_live, true)
                } else {
                    helper.setGone(R.id.im_live, false)
                }
            }
            //发烧友星级
            val linStar = it.getView<LinearLayout>(R.id.lin_star)
            // The reused row may still hold another house's stars, so they are removed first.
            linStar.removeAllViews()
            (1..(item?.fire_grade ?: 0)).forEach {
                linStar.addView(LayoutInflater.from(mContext).inflate(R.layout.layout_start_view, null))
            }


            //标签，最多显示四个
            val linTag = it.getView<LinearLayout>(R.id.lin_tag)
            linTag.removeAllViews()
            val listTag = item?.tag
            if (item != null && listTag != null) {
                // The last index is capped at 3: six tags give 0..3, so four are shown. Two tags
                // give 0..1. An empty list gives 0..-1, which adds nothing.
                var maxCount = listTag.size - 1
                if (maxCount <= 3) {
                    maxCount = listTag.size - 1
                } else {
                    maxCount = 3
                }
                for (i in 0..maxCount) {
                    val inflateView = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_view, null)
                    val tvTag = inflateView.findViewById<TextView>(R.id.tv_tag)
                    tvTag.text = listTag[i]
                    linTag.addView(inflateView)
                }
            }


            val cardMain = it.getView<CardView?>(R.id.cardMain)
            cardMain?.apply {
                // The click sends the house_oid and a fixed source label to HouseDetailsActivity
                // in a Bundle. A null item sends a null id.
                setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("com.pelravex.app.action.type", item?.house_oid)
                    bundle.putString("com.pelravex.app.action.form", "萤火虫列表")
                    SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity::class.java, bundle)
                }

            }


        }

    }
}
