/*
 * Sends the filled subscription request through ApiManager_K. When ApiObserver's handleResponse
 * runs, it calls back the attached view so the activity can confirm and close.
 */
package com.pelravex.app.module.subscribe.add

import android.content.Context
import android.os.Bundle

import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.data.ReqAddSubscribeBean
import com.pelravex.app.kotlin.library.data.SubscribeListItemBean
import com.ralrono.apartment.home.library.api.ApiObserver

class AddSubscribePresenter(cxt: Context) : BasePresenter<IAddSubscribeView>(cxt) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    fun addSubscribe(bean: ReqAddSubscribeBean) {
        ApiManager_K.addSubscribe(bean, object : ApiObserver<SubscribeListItemBean>(this) {
            override fun handleResponse(messageMeta: SubscribeListItemBean?) {
                // The safe call skips the callback when mView is null.
                mView?.addSubscribe()
            }
        })
    }
}
