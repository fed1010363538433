package com.pelravex.app.kotlin.library.data

/**
 * A suggestion while typing a brand search.
 */
data class BrandSuggestBean(val sug_name: String = "", val action_type: Int = 0, val action: String = "")
