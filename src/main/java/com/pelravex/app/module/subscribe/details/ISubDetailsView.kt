/*
 * Callbacks through which the details screen receives a page of results, an empty result or a
 * failed request.
 */
package com.pelravex.app.module.subscribe.details

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.SubDetailsBean

interface ISubDetailsView : IBaseView {
    fun getSubDetailsList(subDetailsBean: SubDetailsBean)

    fun noData()

    fun onError()
}
