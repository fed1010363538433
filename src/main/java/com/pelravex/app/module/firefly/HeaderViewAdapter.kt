/*
 * Binds each recommended house in the header strip: its cover image, texts, price, a row of star
 * views, up to four tags, and a click that opens HouseDetailsActivity with the house id. The star
 * and tag rows are cleared before they are refilled, because views are recycled and old children
 * would otherwise pile up.
 */
package com.pelravex.app.module.firefly

import android.os.Bundle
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

class HeaderViewAdapter() : BaseAdapter<FireflyHouseListBean>(R.layout.adapter_firefly_header_view) {

    override fun convert(helper: BaseViewHolder?, item: FireflyHouseListBean?) {
        super.convert(helper, item)
        if (helper == null) return
        ImageLoader2.loadImage(CommonUtils.formatImageUrl(item?.cover, 1, true), helper.getView<ImageView>(R.id.im_cover))
        helper.setText(R.id.tv_title, item?.title)
        helper.setText(R.id.tv_subtitle, item?.subtitle)
        helper.setText(R.id.tv_address, item?.address)
        if (item!=null&& !TextUtils.isEmpty(item.price)){
            // When the price contains a slash, the part from the first slash to the end is passed
            // to sizeSpan with 11f. For "3000/mo", the slash is at index 4 and the length is 7, so
            // the span covers 4 to 7.
            if (item.price.contains("/")){
                helper.setText(R.id.tv_price, CommonUtils.sizeSpan(mContext, item.price,
                    (item.price).indexOf("/"), item.price.length, 11f))
            }else{
                helper.setText(R.id.tv_price, item.price)
            }
        } else {
            // Clearing the text keeps a recycled row from showing a previous item's price.
            helper.setText(R.id.tv_price, "")
        }
        var linStar: LinearLayout = helper.getView(R.id.lin_star)
        linStar.removeAllViews()
        // A fire_grade of 3 inflates three star views, and zero or a negative grade adds none.
        if (item!=null&&item.fire_grade>0){
            for (i in 1..item.fire_grade){
                var startView = LayoutInflater.from(mContext).inflate(R.layout.layout_start_view, null)
                linStar.addView(startView)
            }
        }
        var linTag: LinearLayout = helper.getView(R.id.lin_tag)
        linTag.removeAllViews()
        if (item!=null&&item.tag!=null){
            // show at most four tags
            var max:Int = if ((item.tag.size-1)>3) 3 else item.tag.size-1
            if (max>=0){
                for (i in 0..max){
                    var tagView = LayoutInflater.from(mContext).inflate(R.layout.layout_tag_view, null)
                    tagView.findViewById<TextView>(R.id.tv_tag).text = item.tag[i]
                    linTag.addView(tagView)
                }
            }
        }
        helper.getView<LinearLayout>(R.id.linMain)?.setOnClickListener {
            var bundle = Bundle()
            // item may be null here, in which case a null id is put in the bundle.
            bundle.putString("com.pelravex.app.action.type", item?.house_oid)
            bundle.putString("com.pelravex.app.action.form", "萤火虫列表")
            SkipHelper.startActivityWithExtras(mContext, HouseDetailsActivity::class.java, bundle)
        }
    }

}
