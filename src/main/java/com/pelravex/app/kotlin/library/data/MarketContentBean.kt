package com.pelravex.app.kotlin.library.data

/**
 * The three counters of the home page's market block.
 */
data class MarketContentBean(val market_l: Market? = null, val market_c: Market? = null, val market_r: Market? = null) {
    /**
     * is_fall 1 means the figure fell by ratio.
     */
    data class Market(val num: String? = null, val title: String = "", val unit_1: String = "", val is_fall: Int = 0,
                      val ratio: String = "", val action_type: Int = 0, val action: String = "")
}
