/*
 * Fetches firefly plan pages from ApiManager_K and hands each result to the attached
 * IFireflyPlanView. onCreate asks for page 1 as soon as the presenter is created, and later pages
 * come from callers of getFireflyPlayData.
 */
package com.pelravex.app.module.firefly

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.FireflyPlanBean
import com.ralrono.apartment.home.library.api.ApiObserver

class FireflyPlanPresenter(cxt: Context) : BasePresenter<IFireflyPlanView>(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getFireflyPlayData(1)
    }

    fun getFireflyPlayData(page: Int) {
        ApiManager_K.getFireflyPlanData(page, object : ApiObserver<FireflyPlanBean>(this) {
            override fun handleResponse(bean: FireflyPlanBean?) {
                // A null body is dropped without telling the view, so the view gets neither data
                // nor an error call for that page.
                if (bean != null) {
                    mView?.getFireflyPlayData(bean)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Every failed page reaches the view, after the base handling.
                mView?.onError()
            }
        })
    }
}
