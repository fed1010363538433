/*
 * Callback contract through which the presenter hands loaded districts back to the filter screen.
 */
package com.pelravex.app.module.subscribe.add.filter

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.DistrictBean

interface ISubFilterView : IBaseView {
    fun getCityArea(data: MutableList<DistrictBean>)
}
