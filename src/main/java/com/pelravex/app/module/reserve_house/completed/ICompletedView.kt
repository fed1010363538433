/*
 * An empty view contract that declares nothing beyond IBaseView.
 */
package com.pelravex.app.module.reserve_house.completed

import com.pelravex.app.kotlin.library.base.IBaseView

interface ICompletedView : IBaseView {

}
