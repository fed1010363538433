/*
 * Binds each brand ranking card with its title, online house count, like count, background and
 * logo images, a touch animation, and a tap that opens the brand's action through SkipHelper with
 * a fixed source label. Binding happens per row in convert, and a null bean leaves the row's views
 * unchanged.
 */
package com.pelravex.app.module.brand_k.childview

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.binding.toTouchAnim
import com.pelravex.app.kotlin.library.data.BrandLogoBean
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.BaseAdapter
import com.pelravex.app.widget.WidgetClicks.SafeClickListener

class BrandRankAdapter : BaseAdapter<BrandLogoBean>(R.layout.adapter_type_rank_view) {

    override fun convert(holder: BaseViewHolder?, bean: BrandLogoBean?) {
        super.convert(holder, bean)
        bean?.let {
            holder?.setText(R.id.tv_brand_title, it.title)
            holder?.setText(R.id.tv_house_online, it.house_online)
            holder?.setText(R.id.tv_praise, bean.like)
            holder?.getView<ImageView>(R.id.im_brand_poster)?.let {
                val url = CommonUtils.formatImageUrl(bean.brand_background, 3, true)
                it.toLoad(url)
            }
            holder?.getView<ImageView>(R.id.im_brand_logo)?.let {
                val url = CommonUtils.formatImageUrl(bean.brand_logo, 3, true)
                it.toLoad(url)
            }
            holder?.getView<CardView>(R.id.cardView)?.let {
                it.toTouchAnim()
            }
            // The tap is handled in onMultiClick of SafeClickListener rather than a plain
            // OnClickListener. Each bind replaces the listener, so it acts on the current bean.
            holder?.getView<CardView>(R.id.cardView)?.setOnClickListener(object : SafeClickListener() {
                override fun onMultiClick(v: View?) {
                    SkipHelper.openByAction(mContext,bean.action_type,bean.action, "品牌管-排行")
                }
            })
        }
    }

}
