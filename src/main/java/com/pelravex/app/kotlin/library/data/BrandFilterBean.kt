package com.pelravex.app.kotlin.library.data

/**
 * A tab of the brand lists; brand_list_id names the list it shows.
 */
data class BrandFilterBean(val name: String = "", val brand_list_id: Int = 0)
