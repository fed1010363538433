/*
 * Fills each row of a list of today's items with price text, title, subtitle, poster, up to three
 * tag labels and a tap that opens the house-details screen. All of this runs in convert, which the
 * adapter base calls for every row it binds. Each branch therefore sets both the text and the
 * visibility of the views it touches, so nothing left over from a previously bound item stays on
 * screen.
 */
package com.pelravex.app.module.brand_k.childview

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.RecTodayBean
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter

class BrandHouseAdapter : BaseAdapter<RecTodayBean>(R.layout.adapter_brand_today_view) {

    override fun convert(helper: BaseViewHolder?, item: RecTodayBean?) {
        super.convert(helper, item)
        item?.let {
            // A price with a slash has the part from its first slash to the end passed to sizeSpan
            // with size 11f. For "300/month", indexOf gives 3 and the length is 9, so the range
            // 3..9 covers "/month".
            if (!TextUtils.isEmpty(item.price) && item.price.contains("/")) {
                helper?.getView<TextView>(R.id.tv_money)?.text =
                        CommonUtils.sizeSpan(
                                mContext, item.price, item.price.indexOf("/"), item.price.length, 11f
                        )
            } else {
                // A null, empty or slash-free price is set as plain text, which also replaces any
                // styled text from an earlier bind.
                helper?.getView<TextView>(R.id.tv_money)?.text = item.price

            }
            helper?.setText(R.id.tv_today_name, item.title)
            helper?.setText(R.id.tv_today_subtitle, item.subtitle)
            helper?.getView<ImageView>(R.id.im_brand)?.let {
                var releaseUrl = CommonUtils.formatImageUrl(item.poster, 2, true)
                it.toLoad(releaseUrl)
            }
            // let runs even when tag is null, so the null check sits inside. A null or empty list
            // hides all three labels.
            item.tag.let {
                if (it == null || it.isEmpty()) {
                    helper?.getView<TextView>(R.id.tv_tag1)?.visibility = View.GONE
                    helper?.getView<TextView>(R.id.tv_tag2)?.visibility = View.GONE
                    helper?.getView<TextView>(R.id.tv_tag3)?.visibility = View.GONE
                } else {
                    // One or two tags fill the first labels and hide the rest, so a row that
                    // showed three tags before loses the extra ones.
                    when (it.size) {
                        1 -> {
                            helper?.getView<TextView>(R.id.tv_tag1)?.text = it[0]
                            helper?.getView<TextView>(R.id.tv_tag1)?.visibility = View.VISIBLE
                            helper?.getView<TextView>(R.id.tv_tag2)?.visibility = View.GONE
                            helper?.getView<TextView>(R.id.tv_tag3)?.visibility = View.GONE
                        }
                        2 -> {
                            helper?.getView<TextView>(R.id.tv_tag1)?.text = it[0]
                            helper?.getView<TextView>(R.id.tv_tag1)?.visibility = View.VISIBLE
                            helper?.getView<TextView>(R.id.tv_tag2)?.text = it[1]
                            helper?.getView<TextView>(R.id.tv_tag2)?.visibility = View.VISIBLE
                            helper?.getView<TextView>(R.id.tv_tag3)?.visibility = View.GONE
                        }
                        else -> {
                            helper?.getView<TextView>(R.id.tv_tag1)?.text = it[0]
                            helper?.getView<TextView>(R.id.tv_tag1)?.visibility = View.VISIBLE
                            helper?.getView<TextView>(R.id.tv_tag2)?.text = it[1]
                            helper?.getView<TextView>(R.id.tv_tag2)?.visibility = View.VISIBLE
                            helper?.getView<TextView>(R.id.tv_tag3)?.text = it[2]
                            helper?.getView<TextView>(R.id.tv_tag3)?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            item.let {
                // A new listener is set on each bind and captures this item, so a tap always uses
                // the action of the item currently in the row. The action and a fixed source label
                // are passed as extras to HouseDetailsActivity.
                helper?.getView<LinearLayout>(R.id.rel_main)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        val bundle = Bundle()
                        bundle.putString("com.pelravex.app.action.type", it.action)
                        bundle.putString("com.pelravex.app.action.form", "品牌馆-今日爆款")
                        SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity::class.java, bundle)
                    }
                })
            }
        }
    }
}
