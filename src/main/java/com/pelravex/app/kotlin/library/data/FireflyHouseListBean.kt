package com.pelravex.app.kotlin.library.data

/**
 * A house of the firefly plan with its grade (stars) and tags.
 */
data class FireflyHouseListBean(
        val house_oid: String = "",
        val cover: String = "",
        val title: String = "",
        val subtitle: String = "",
        val address: String = "",
        val price: String = "",
        val status: String = "",
        val safe: String = "",
        val fire_grade: Int = 0,
        val tag: List<String>? = null
)
