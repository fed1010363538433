/*
 * Fetches the subscribe list page by page at 20 items a page, starting with page 1 on creation,
 * and cancels a subscription by id. A list that is null or empty is sent to showEmpty, and any
 * other list to showList. On success, unsubscribe passes the id and position back to the view
 * unchanged.
 */
package com.pelravex.app.module.subscribe

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.SubscribeListBean
import com.ralrono.apartment.home.library.api.ApiObserver

class SubscribeListPresenter(cxt: Context) : BasePresenter<ISubscribeListView>(cxt) {
    val param: LinkedHashMap<String, Any> by lazy { LinkedHashMap<String, Any>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getSubscribeList(1)
    }

    /**
     * 获取在线预定列表
     * @param page 页码
     */
    fun getSubscribeList(page: Int) {
        // The map is never cleared; each call overwrites the same two keys, so page 3 sends
        // page=3, page_size=20.
        param["page"] = page
        param["page_size"] = 20
        ApiManager_K.getSubscribeList(param, object : ApiObserver<SubscribeListBean>(this) {
            override fun handleResponse(bean: SubscribeListBean?) {
                bean?.let { ret ->
                    if (ret.subscribe_list.isNullOrEmpty()) mView?.showEmpty()
                    else mView?.showList(ret.subscribe_list!!)
                }
            }

            // super.onError is not called here, so only showError runs on failure.
            override fun onError(e: Throwable) {
                mView?.showError()
            }
        })
    }

    /**
     * 在线预定取消
     */
    fun unsubscribe(id: String, position: Int) {
        ApiManager_K.unsubscribe(id, object : ApiObserver<String>(this) {
            override fun handleResponse(bean: String?) {
                // A null body produces no callback, so the view gets neither success nor error.
                if (bean != null) mView?.unsubscribeSuccess(id, position)
            }
        })
    }
}
