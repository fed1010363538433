/*
 * Loads brand search suggestions and hands them to the bound view. On creation it requests
 * suggestions for an empty keyword with type 0, and each request first cancels calls registered
 * under this presenter's network name.
 */
package com.pelravex.app.module.brand_k.filter

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiLog
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.BrandSuggestBean
import com.ralrono.apartment.home.library.api.ApiObserver

class FilterKPresenter(cxt: Context) : BasePresenter<IFilterKView>(cxt) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getbrandSuggest("", 0)
    }

    fun getbrandSuggest(keyword:String, type:Int){
        ApiLog.HttpCanceller.cancel(getNetWorkName())
        ApiManager_K.getbrandSuggest(keyword, type, object : ApiObserver<MutableList<BrandSuggestBean>>(this){
            override fun handleResponse(response: MutableList<BrandSuggestBean>?) {
                // A null response is dropped, and the request's type is passed back so the view
                // can tell which list the data is for.
                response?.let {
                    mView?.getbrandSuggest(it, type)
                }
            }

        })
    }
}
