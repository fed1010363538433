package com.pelravex.app.kotlin.library.data

/**
 * One page of a brand search: matching houses (or recommendations when none match), the matched
 * brand, and brand names to narrow the search.
 */
data class BrandSearchBean(
        val house_list: MutableList<HouseListBean> = mutableListOf(),
        val recommend: MutableList<HouseListBean> = mutableListOf(),
        val brand: MutableList<BrandHeaderBean> = mutableListOf(),
        val brand_list: MutableList<BrandListBean> = mutableListOf(),
        val suggest_rand: MutableList<BrandListBean> = mutableListOf()
)
