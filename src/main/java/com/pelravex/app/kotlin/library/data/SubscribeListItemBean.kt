package com.pelravex.app.kotlin.library.data

/**
 * A subscription: its id, and the area, filters and price band it watches, as text.
 */
data class SubscribeListItemBean(val id: String = "", val subtitle: String = "", val address: String = "", val price: String = "")
