/*
 * Receives suggestion lists from the presenter, tagged with the requested type.
 */
package com.pelravex.app.module.brand_k.filter

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.BrandSuggestBean

interface IFilterKView : IBaseView {
    fun getbrandSuggest(data:MutableList<BrandSuggestBean>, type:Int)
}
