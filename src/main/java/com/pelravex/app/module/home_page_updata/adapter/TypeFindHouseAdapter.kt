/*
 * Binds one card of the home page's find section: author name, view count, praise count, poster
 * and author avatar, a touch scale animation, and a click that opens the item's action through
 * SkipHelper. The praise text normally comes from the item. HomeUpDataFragment can hold an action
 * and a count that replace it for the card whose action matches.
 */
package com.pelravex.app.module.home_page_updata.adapter

import android.support.v7.widget.CardView
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toTouchAnim
import com.pelravex.app.kotlin.library.image.ImageLoader2
import com.pelravex.app.kotlin.library.data.FindHouseBean
import com.pelravex.app.module.home_page_updata.HomeUpDataFragment
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.widget.BaseAdapter

/**
 * 发现不同
 */
class TypeFindHouseAdapter : BaseAdapter<FindHouseBean>(R.layout.adapter_type_rank_view01) {

    override fun convert(holder: BaseViewHolder?, item: FindHouseBean?) {
        super.convert(holder, item)

        if (null != item) {
            holder?.setText(R.id.tv_author_name, item.author_name)
            holder?.setText(R.id.tv_viewers, "浏览  " + item.viewers)

            // The stored count is used once: after it is shown, both stored values are reset, so a
            // later rebind of the same card falls back to item.praise.
            if (TextUtils.equals(item.action, HomeUpDataFragment.getFindPraiseAction())) {
                holder?.setText(R.id.tv_praise, "赞  " + HomeUpDataFragment.getFindPraiseCount())
                HomeUpDataFragment.setFindPraiseAction("")
                HomeUpDataFragment.setFindPraiseCount("")
            } else {
                holder?.setText(R.id.tv_praise, "赞  " + item.praise)
            }

            //海报
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(item.poster, 2, true), holder?.getView<ImageView>(R.id.im_find_poster))
            //作者头像
            ImageLoader2.loadImage(CommonUtils.formatImageUrl(item.author_head, 2, true), holder?.getView<ImageView>(R.id.im_author_head))
            //设置点击缩放动画
            holder?.getView<CardView>(R.id.cardView)?.let {
                it.toTouchAnim()
            }
            //设置点击事件
            holder?.getView<CardView>(R.id.cardView)?.setOnClickListener {
                SkipHelper.openByAction(mContext, item.action_type, item.action, "发现不同")
            }
        }
    }
}
