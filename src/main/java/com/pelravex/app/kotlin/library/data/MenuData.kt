package com.pelravex.app.kotlin.library.data

/**
 * A choice of a search dropdown; id carries its value, e.g. "1000-2000" for a price band.
 */
data class MenuData(val name: String = "", val id: String = "")
