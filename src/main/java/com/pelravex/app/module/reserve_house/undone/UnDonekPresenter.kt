/*
 * Loads the user's reservation list when the presenter is created and sends an operation on a
 * single reservation by id. Both requests fill the same params map, clearing it first so that keys
 * from one request never reach the next. List results go to the view as showEmpty for an empty
 * list or showReserveList otherwise, with showError on failure.
 */
package com.pelravex.app.module.reserve_house.undone

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.ReserveBean
import com.ralrono.apartment.home.library.api.ApiObserver

class UnDonekPresenter(cxt: Context, val is_undone: Boolean) : BasePresenter<IUnDonekView>(cxt) {
    /**
     * Created on first use and shared by both requests, so each request must clear it before
     * writing its own keys.
     */
    val params: LinkedHashMap<String, Any> by lazy { LinkedHashMap<String, Any>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // type 0 lists undone reservations, type 1 the others
        if (is_undone) {
            getReserverList(0)
        } else {
            getReserverList(1)
        }
    }

    fun getReserverList(type: Int) {
        params.clear()
        params["type"] = type
        params["identify"] = "user"
        ApiManager_K.getReserveList(params, object : ApiObserver<ReserveBean>(this) {
            override fun handleResponse(bean: ReserveBean?) {
                // A null bean reaches neither showEmpty, showReserveList nor showError, so the
                // view is left unchanged.
                bean?.let { ret ->
                    if (ret.list.isEmpty()) {
                        mView?.showEmpty()
                    } else {
                        mView?.showReserveList(ret.list)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // The base error handling runs before the view is told, so both happen on failure.
                super.onError(e)
                mView?.showError()
            }
        })
    }

    fun operateReserve(id: Int, type: Int) {
        params.clear()
        params["id"] = id
        params["type"] = type
        ApiManager_K.operateReserve(params, object : ApiObserver<String>(this) {
            override fun handleResponse(t: String?) {
                // Runs for any response, including a null body, since t is never checked.
                mView?.operateSuccess()
            }
        })
    }
}
