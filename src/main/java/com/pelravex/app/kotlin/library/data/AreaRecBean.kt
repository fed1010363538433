package com.pelravex.app.kotlin.library.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A recommendation block of the home page. rec_style picks its layout; rec_content is kept as
 * parsed JSON and read again as the bean its style needs.
 */
data class AreaRecBean(
        val rec_style: Int = 0,
        val rec_title: String = "",
        val rec_content: Any? = null,
        val action_type: Int = 0,
        val action: String = ""
) : MultiItemEntity {
    override fun getItemType(): Int = rec_style
}
