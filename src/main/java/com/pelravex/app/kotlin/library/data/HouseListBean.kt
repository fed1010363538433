package com.pelravex.app.kotlin.library.data

/**
 * A house row of the brand search.
 */
data class HouseListBean(
        val house_id: String = "",
        val cover_pic: String = "",
        val title: String = "",
        val subtitle: String = "",
        val address: String = "",
        val price: String = "",
        val safe: Int = 0,
        val pre: String = "",
        val src_type: List<String> = listOf()
)
