package com.pelravex.app.module.reserve_house.undone

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.ReserveListBean

/**
 * View contract of UnDonekPresenter: one page of my reservations (unfinished or finished).
 */
interface IUnDonekView : IBaseView {

    /** The list came back empty. */
    fun showEmpty()

    /** The list came back with at least one reservation. */
    fun showReserveList(list: MutableList<ReserveListBean>)

    /** Loading the list failed. */
    fun showError()

    /** A cancel or delete went through. */
    fun operateSuccess()
}
