package com.pelravex.app.kotlin.library.data

/**
 * A "find house" article card of the home page.
 */
data class FindHouseBean(val author_name: String = "", val author_head: String = "", val viewers: String = "",
                         val praise: String = "", val poster: String = "", val action_type: Int = 0, val action: String = "")
