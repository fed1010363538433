/*
 * Binds one tab cell of the home page's tab row: the title text, a poster image requested through
 * CommonUtils.formatImageUrl, and a click on linMain that hands the tab's action_type, action and
 * title to SkipHelper.openByAction.
 */
package com.pelravex.app.module.home_page_updata.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.AreaTabBean
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.widget.BaseAdapter

/**
 * HomeRecyTab
 */
class RecyTabAdapter : BaseAdapter<AreaTabBean>(R.layout.adapter_recy_tab) {

    override fun convert(holder: BaseViewHolder?, item: AreaTabBean?) {
        super.convert(holder, item)

        // A null item leaves the recycled view as it was, apart from whatever the base class's
        // convert does.
        if (null != item) {
            holder?.setText(R.id.tv_item_title, item.title)
            holder?.getView<ImageView>(R.id.im_item_tab)?.let {
                it.toLoad(CommonUtils.formatImageUrl(item.poster, 3, true))
            }
            holder?.getView<LinearLayout>(R.id.linMain)?.setOnClickListener {  SkipHelper.openByAction(mContext, item.action_type, item.action, item.title) }
        }
    }

}
