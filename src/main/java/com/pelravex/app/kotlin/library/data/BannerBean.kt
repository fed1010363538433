package com.pelravex.app.kotlin.library.data

/**
 * A home banner.
 */
data class BannerBean(val poster: String = "", val action_type: Int = 0, val action: String = "")
