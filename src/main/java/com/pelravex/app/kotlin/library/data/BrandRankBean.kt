package com.pelravex.app.kotlin.library.data

/**
 * A brand of the home page's ranking; praise is a number sent as text.
 */
data class BrandRankBean(val title: String = "", val house_online: String = "", val praise: String = "0",
                         val poster: String = "", val logo: String = "", val action_type: Int = 0, val action: String = "")
