package com.pelravex.app.module.subscribe

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean

interface ISubscribeListView : IBaseView {
    fun showEmpty()

    fun showList(list: MutableList<SubscribeListItemBean>)

    fun showError()

    /**
     * id and position come back as they were passed to unsubscribe.
     */
    fun unsubscribeSuccess(id: String, position: Int)
}
