package com.pelravex.app.module.brand_k.search

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.BrandHeaderBean
import com.pelravex.app.kotlin.library.data.BrandListBean
import com.pelravex.app.kotlin.library.data.HouseListBean
import com.pelravex.app.kotlin.library.data.MenuData

/**
 * The brand search result screen: SearchResultPresenter delivers the search, SearchResultViewPresenter
 * the dropdown picks.
 */
interface ISearchResultView : IBaseView {
    /**
     * data is every brand (for the grouping screen), data2 the brands shown in the drawer.
     */
    fun getBrandList(data: MutableList<BrandListBean>, data2: MutableList<BrandListBean>)

    fun getBrandHeaderData(data: BrandHeaderBean?)

    fun getHouseListData(data: MutableList<HouseListBean>?)

    /**
     * type 1 a brand was found, 2 no brand but recommended houses, 3 no brand but houses.
     */
    fun getListStatus(type: Int, isRecommend: Boolean)

    fun noData()

    /**
     * type 1 the rent mode dropdown, 3 the price dropdown.
     */
    fun menuSeletData(data: MenuData?, type: Int)

    /**
     * A district (with empty business) or a business (with empty district) was picked.
     */
    fun setAddreCode(district_name: String?, district_code: String?, business_name: String?, business_code: String?)

    /**
     * A subway line (with empty station) or a station (with empty line) was picked.
     */
    fun setSubwayCode(subwayline: String?, subwayline_id: String?, station_name: String?, station_id: String?)
}
