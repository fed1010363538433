package com.pelravex.app.kotlin.library.data

/**
 * The user's subscriptions.
 */
data class SubscribeListBean(val subscribe_list: MutableList<SubscribeListItemBean>? = null)
