/*
 * Loads brand data for an IBrandView. On create it first replays the last saved response, kept in
 * a preference as JSON, and then requests fresh data. Every non-null response is delivered to the
 * view and saved, so the next start can show it at once. Errors are ignored, which leaves whatever
 * the view already shows.
 */
package com.pelravex.app.module.brand_k

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.pelravex.app.kotlin.library.api.ApiManager_K
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.BrandBean
import com.pelravex.app.kotlin.library.utils.Preference
import com.ralrono.apartment.home.library.api.ApiObserver

class BrandPresenter(cxt: Context) : BasePresenter<IBrandView>(cxt) {
    /**
     * The empty default means no response has been saved yet, so nothing is replayed.
     */
    private var brand_json: String by Preference("com.pelravex.app.brand.k", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!TextUtils.isEmpty(brand_json)) {
            Gson().fromJson(brand_json, BrandBean::class.java).run {
                mView?.getBrandData(this)
            }
        }
        fetchBrandData()
    }

    fun fetchBrandData() {
        ApiManager_K.getBrandData(object : ApiObserver<BrandBean>(this@BrandPresenter) {
            override fun handleResponse(data: BrandBean?) {
                if (data != null) {
                    mView?.getBrandData(data)
                    // The response is saved only after it has been delivered, and only when it is
                    // non-null.
                    brand_json = Gson().toJson(data)

                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }


}
