/*
 * Declares how the presenter passes a list of commuting houses to the view.
 */
package com.pelravex.app.module.commuting

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.CommutHouseListData

interface ICommutingView : IBaseView {

    fun getCommutingData(data: MutableList<CommutHouseListData>)
}
