package com.pelravex.app.kotlin.library.data

/**
 * The brand tab: banners, the brand ranking, today's houses and the tabs of the brand lists.
 */
data class BrandBean(
        val total: String = "",
        val banners: MutableList<BrandBannerBean> = mutableListOf(),
        val brand_logos: MutableList<BrandLogoBean> = mutableListOf(),
        val rec_today: MutableList<RecTodayBean> = mutableListOf(),
        val brand_filter: MutableList<BrandFilterBean> = mutableListOf()
)
