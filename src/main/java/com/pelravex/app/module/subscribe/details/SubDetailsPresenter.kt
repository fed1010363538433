/*
 * Loads one page of houses for a subscription and routes the result to the attached view. A
 * non-empty house list goes to getSubDetailsList, while a null or empty list goes to noData.
 * Failures go to onError. A null bean reaches no view method at all. The request map is one shared
 * field, so each call overwrites its keys.
 */
package com.pelravex.app.module.subscribe.details

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.SubDetailsBean
import com.ralrono.apartment.home.library.api.ApiObserver

/**
 * 预约的公寓详情
 *
 * @param cxt 上下文
 */
class SubDetailsPresenter(cxt: Context) : BasePresenter<ISubDetailsView>(cxt) {

    /**
     * Created on first use and reused by every request; the same three keys are rewritten on each
     * call.
     */
    val param: LinkedHashMap<String, Any> by lazy { LinkedHashMap<String, Any>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    fun getSubDetailsList(page: Int, id: String) {
        param["page"] = page
        // Page size is fixed at 10 whatever page is asked for.
        param["page_size"] = 10
        param["subscribe_id"] = id

        ApiManager_K.getSubDetailsList(param, object : ApiObserver<SubDetailsBean>(this) {
            override fun handleResponse(bean: SubDetailsBean?) {
                if (bean != null) {
                    if (bean.house_list != null && !bean.house_list.isEmpty()) {
                        mView?.getSubDetailsList(bean)
                    } else {
                        mView?.noData()
                    }
                }
            }

            override fun onError(e: Throwable) {
                mView?.onError()
            }
        })
    }

}
