package com.pelravex.app.kotlin.library.data

/**
 * The brand a search matched, shown above its results.
 */
data class BrandHeaderBean(val id: String = "", val brand_logo: String = "", val brand_name: String = "",
                           val brand_slogan: String = "", val online: String = "")
