package com.pelravex.app.kotlin.library.data

/**
 * The home page: top and bottom ad pictures, the tab strip, banners and the recommendation blocks.
 */
data class HomePageBean(
        val area_top: AreaAd? = null,
        val area_bom: AreaAd? = null,
        val area_tab: MutableList<AreaTabBean> = mutableListOf(),
        val banners: MutableList<BannerBean> = mutableListOf(),
        val area_rec: MutableList<AreaRecBean> = mutableListOf()
) {
    data class AreaAd(val poster: String = "", val action_type: Int = 0, val action: String = "")
}
