/*
 * The contract the presenter uses to hand brand data to its view.
 */
package com.pelravex.app.module.brand_k

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.BrandBean

interface IBrandView : IBaseView {
    fun getBrandData(data: BrandBean)
}
