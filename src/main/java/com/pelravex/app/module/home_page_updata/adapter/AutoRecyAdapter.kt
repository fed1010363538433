package com.pelravex.app.module.home_page_updata.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.widget.BaseAdapter

/**
 * 今日推荐 tags, one a row, in the auto-scrolling strip of the recommendation card.
 */
class AutoRecyAdapter : BaseAdapter<String>(R.layout.adapter_auto_recy_view) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        super.convert(helper, item)
        helper?.setText(R.id.tv_tag, item)
    }
}
