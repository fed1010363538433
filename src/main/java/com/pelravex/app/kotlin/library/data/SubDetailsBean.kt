package com.pelravex.app.kotlin.library.data

import com.ralrono.apartment.home.library.model.res.HouseListBean

/**
 * A subscription with one page of the houses that match it.
 */
data class SubDetailsBean(val house_list: MutableList<HouseListBean> = mutableListOf(),
                          val subscribe_bean: SubscribeListItemBean = SubscribeListItemBean())
