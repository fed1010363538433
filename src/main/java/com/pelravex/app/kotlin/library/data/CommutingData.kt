package com.pelravex.app.kotlin.library.data

/**
 * One page of the commute search, or recommendations when nothing is in reach.
 */
data class CommutingData(val house_list: MutableList<CommutHouseListData> = mutableListOf(),
                         val recommend: MutableList<CommutHouseListData> = mutableListOf())
