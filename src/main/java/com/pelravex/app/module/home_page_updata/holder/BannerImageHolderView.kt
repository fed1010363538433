/*
 * Binds one banner entry to its image: initView finds the image view once, then each updateUI call
 * loads the entry's formatted poster and sets a click that routes by the entry's action type and
 * action.
 */
package com.pelravex.app.module.home_page_updata.holder

import android.view.View
import android.widget.ImageView
import com.banner.holder.Holder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.BannerBean
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.utils.CommonUtils

/**
 * 轮播图 item_layout
 */
class BannerImageHolderView(view: View?) : Holder<BannerBean>(view) {

    var im: ImageView? = null

    override fun initView(view: View?) {
        im = view?.findViewById(R.id.im_banner)
    }

    /**
     * A null entry leaves the view untouched, so it keeps the previous image and click listener.
     */
    override fun updateUI(data: BannerBean?) {
        data?.let { item ->
            im?.let {
                it.toLoad(CommonUtils.formatImageUrl(item.poster, 2, true))
            }
            im?.setOnClickListener {
                SkipHelper.openByAction(im!!.context, item.action_type, item.action, "首页-Bannner")
            }
        }
    }
}
