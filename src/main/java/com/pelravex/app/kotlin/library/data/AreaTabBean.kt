package com.pelravex.app.kotlin.library.data

/**
 * A tab of the home page's tab strip.
 */
data class AreaTabBean(val title: String = "", val poster: String = "", val action_type: Int = 0, val action: String = "")
