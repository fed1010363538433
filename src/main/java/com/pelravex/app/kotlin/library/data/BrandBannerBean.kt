package com.pelravex.app.kotlin.library.data

/**
 * A banner of the brand tab.
 */
data class BrandBannerBean(val poster: String = "", val action_type: Int = 0, val action: String = "")
