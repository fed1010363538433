package com.pelravex.app.kotlin.library.data

import java.io.Serializable

/**
 * A brand name to pick in the brand search.
 */
data class BrandListBean(val id: Int = 0, val brand_name: String = "") : Serializable
