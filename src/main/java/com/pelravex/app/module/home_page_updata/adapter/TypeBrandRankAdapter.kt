/*
 * Binds one brand card in the home page's brand ranking: title, online house count, praise count,
 * poster and logo images, a touch scale animation, and a click that opens the brand's action
 * through SkipHelper. The praise shown is one higher when HomeUpDataFragment holds this brand's
 * action with "+1" appended. The click goes through SafeClickListener, whose onMultiClick carries
 * the jump and passes a fixed label in place of the brand title.
 */
package com.pelravex.app.module.home_page_updata.adapter

import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toTouchAnim
import com.pelravex.app.kotlin.library.image.ImageLoader2
import com.pelravex.app.kotlin.library.data.BrandRankBean
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.widget.BaseAdapter
import com.pelravex.app.widget.WidgetClicks.SafeClickListener

/**
 * 品牌排行
 */
class TypeBrandRankAdapter : BaseAdapter<BrandRankBean>(R.layout.adapter_type_rank_view) {
    override fun convert(holder: BaseViewHolder?, rank: BrandRankBean?) {
        super.convert(holder, rank)

        if (null != rank) {
            holder?.setText(R.id.tv_brand_title, rank.title)
            // Concatenating with an empty string always hands setText text, never a number that it
            // could read as a string resource id.
            holder?.setText(R.id.tv_house_online, "" + rank.house_online)
            //增加点赞
            if (TextUtils.equals(rank.action + "+1", HomeUpDataFragment.getBrandPraiseAction())) {
                holder?.setText(R.id.tv_praise, (Integer.valueOf(rank.praise) + 1).toString())
            } else {
                holder?.setText(R.id.tv_praise, rank.praise)
            }
            //品牌图
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(rank.poster, 3, true), holder?.getView<ImageView>(R.id.im_brand_poster))
            //品牌头像
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(rank.logo, 3, true), holder?.getView<ImageView>(R.id.im_brand_logo))
            //设置点击缩放动画
            holder?.getView<CardView>(R.id.cardView)?.let {
                it.toTouchAnim()
            }
            //设置点击事件
            holder?.getView<CardView>(R.id.cardView)?.setOnClickListener(object : SafeClickListener() {
                override fun onMultiClick(v: View?) {
                    SkipHelper.openByAction(mContext, rank.action_type, rank.action, "品牌管-排行")
                }
            })
        }
    }
}
