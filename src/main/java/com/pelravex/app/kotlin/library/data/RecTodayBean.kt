package com.pelravex.app.kotlin.library.data

/**
 * A house recommended today on the brand tab.
 */
data class RecTodayBean(val title: String = "", val subtitle: String = "", val price: String = "", val poster: String = "",
                        val tag: List<String>? = null, val action: String = "")
