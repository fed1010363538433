/*
 * Binds one brand banner entry to the single image view of a banner carousel holder. initView
 * finds the image once, and updateUI loads the poster into it and sets a tap that opens the
 * entry's action. initView must run before updateUI, or image stays null and nothing is bound.
 */
package com.pelravex.app.module.brand_k.childview

import android.view.View
import android.widget.ImageView
import com.banner.holder.Holder
import com.pelravex.app.R
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.data.BrandBannerBean
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper

class BannerImageHolderView : Holder<BrandBannerBean> {

    var image: ImageView? = null

    constructor(itemView: View?) : super(itemView)

    override fun initView(itemView: View?) {
        image = itemView?.findViewById(R.id.im_banner)
    }

    override fun updateUI(data: BrandBannerBean?) {
        data?.let {
            image?.let{
                var url = CommonUtils.formatImageUrl(data.poster, 2, true)
                it.toLoad(url)
            }
            image?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(p0: View?) {
                    // The listener is only attached through image?., so image was non-null at that
                    // point, and its own context is passed on.
                    SkipHelper.openByAction(image!!.context,data.action_type,data.action,"品牌管-Bannner");
                }
            })
        }
    }
}
