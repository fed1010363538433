package com.pelravex.app.kotlin.library.data

/**
 * A brand of the brand ranking.
 */
data class BrandLogoBean(val title: String = "", val house_online: String = "", val like: String = "",
                         val brand_background: String = "", val brand_logo: String = "",
                         val action_type: Int = 0, val action: String = "")
