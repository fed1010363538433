package com.pelravex.app.kotlin.library.data

/**
 * A house of the commute search with its travel time in minutes.
 */
data class CommutHouseListData(
        val time: String = "",
        val title: String = "",
        val subtitle: String = "",
        val address: String = "",
        val price: String = "",
        val cover_pic: String = "",
        val safe: Int = 0,
        val pre: String = "",
        val src_type: List<String> = listOf(),
        val house_id: String = "",
        val latitude: Double = 0.0,
        val longtitude: Double = 0.0
)
