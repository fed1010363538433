/*
 * Requests the area data for a city code through ApiManager_K and passes the district_id from the
 * response to the attached view's getCityArea. The observer is created with this presenter, and
 * nothing reaches the view while mView is null.
 */
package com.pelravex.app.module.subscribe.add.filter

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.CityAreaBean
import com.ralrono.apartment.home.library.api.ApiObserver

class SubFilterPresenter(cxt: Context) : BasePresenter<ISubFilterView>(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun getCityArea(code: String) {
        ApiManager_K.getCityArea(code, object : ApiObserver<CityAreaBean>(this) {
            override fun handleResponse(bean: CityAreaBean?) {
                mView?.getCityArea(bean?.district_id!!)
            }
        })

    }
}
