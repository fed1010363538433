package com.pelravex.app.module.home_page_updata

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.AreaRecBean
import com.pelravex.app.kotlin.library.data.HomePageBean

/**
 * The home tab as HomeUpDataPresenter and HomeUpDataViewPresenter see it.
 */
interface IHomeUpDataView : IBaseView {

    /**
     * Header data (banners, area images, tab row), from the cache or the network.
     */
    fun setHeaderData(bean: HomePageBean)

    /**
     * Called when the home data request fails.
     */
    fun loadHomePageData()

    /**
     * The feed sections near the current location.
     */
    fun setAreaList(list: MutableList<AreaRecBean>)
}
