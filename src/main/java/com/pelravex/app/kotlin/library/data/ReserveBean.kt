package com.pelravex.app.kotlin.library.data

/**
 * One page of the user's viewing reservations.
 */
data class ReserveBean(val list: MutableList<ReserveListBean> = mutableListOf())
