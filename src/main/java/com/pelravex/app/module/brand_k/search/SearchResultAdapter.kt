/*
 * Binds each HouseListBean into a house list row. The row shows the cover image, texts and price,
 * and toggles the safety icon and prefix tag. It also adds up to four src_type labels as inflated
 * tag views. A tap on the row opens HouseDetailsActivity with the house_id and a fixed source
 * label.
 */
package com.pelravex.app.module.brand_k.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.HouseListBean
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.widget.BaseAdapter

/**
 * des:搜索结果房源的适配器
 */
class SearchResultAdapter : BaseAdapter<HouseListBean>(R.layout.adapter_house_list_view) {


    override fun convert(helper: BaseViewHolder?, item: HouseListBean?) {
        super.convert(helper, item)
        item?.let { house ->
            helper?.getView<ImageView>(R.id.im)?.let {
                val url = CommonUtils.formatImageUrl(house.cover_pic, 3, true)
                it.toLoad(url)
            }
            helper?.setText(R.id.tv_title, house.title)
            helper?.setText(R.id.tv_sub_title, house.subtitle)
            helper?.setText(R.id.tv_loaction, house.address)
            helper?.getView<View>(R.id.lin)?.visibility = View.GONE
            // A price containing "/" has the part from the slash onward shrunk to 11f. For
            // "1200/m" the slash is at index 4, so the span covers indices 4 to 6.
            if (!TextUtils.isEmpty(house.price)) {
                if (house.price.contains("/")) {
                    helper?.setText(R.id.tv_money, CommonUtils.sizeSpan(mContext, house.price, house.price.indexOf("/"), house.price.length, 11f))
                } else {
                    helper?.setText(R.id.tv_money, house.price)
                }
            } else {
                helper?.setText(R.id.tv_money, "")
            }
            // The second argument of setGone is the visible flag, so safe == 1 shows im_live and
            // any other value hides it.
            if (house.safe == 1) {
                helper?.setGone(R.id.im_live, true)
            } else {
                helper?.setGone(R.id.im_live, false)
            }
            if (TextUtils.isEmpty(house.pre)) {
                helper?.setGone(R.id.tv_tag, false)
            } else {
                helper?.setGone(R.id.tv_tag, true)
                helper?.setText(R.id.tv_tag, house.pre)
            }


            val lin_tag = helper?.getView<LinearLayout>(R.id.lin_tag)
            // Rows are recycled, so old tag views are cleared first. Without this, tags from
            // earlier houses would pile up.
            lin_tag?.removeAllViews()
            //如果属性存在
            if (!house.src_type.isEmpty()) {
                // The last index is capped at 3, so at most four tags show. For example, 6 types
                // give indices 0..3, and 2 types give 0..1.
                var maxSize = house.src_type.size - 1
                if (maxSize > 3) maxSize = 3
                if (maxSize >= 0) {
                    for (index in 0..maxSize) {
                        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_view, null)
                        val tvTag = view.findViewById<TextView>(R.id.tv_tag)
                        tvTag.text = house.src_type.get(index)
                        lin_tag?.addView(view)
                    }
                }
            }
            // The listener is set again on each bind, so it captures the house currently shown in
            // this recycled row.
            helper?.getView<RelativeLayout>(R.id.relMain)?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("com.pelravex.app.action.type", house.house_id)
                bundle.putString("com.pelravex.app.action.form", "品牌管-搜索结果")
                SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity::class.java, bundle)
            }

        }

    }
}
