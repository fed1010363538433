package com.pelravex.app.kotlin.library.data

/**
 * The home page's recommendation block: a top card with tags and three cards below it.
 */
data class RecomContextBean(val recom_top: RecomTop? = null, val recom_l: Recom? = null,
                            val recom_c: Recom? = null, val recom_r: Recom? = null) {
    data class RecomTop(val title: String = "", val subtitle: String = "", val poster: String = "",
                        val recom_tag: MutableList<String> = mutableListOf(), val action_type: Int = 0, val action: String = "")

    data class Recom(val title: String = "", val subtitle: String = "", val poster: String = "",
                     val action_type: Int = 0, val action: String = "")
}
