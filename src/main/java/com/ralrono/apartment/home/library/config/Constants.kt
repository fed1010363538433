package com.ralrono.apartment.home.library.config

import com.baidu.location.BDLocation
import com.ralrono.apartment.home.library.model.LocationBean
import com.ralrono.apartment.home.library.model.res.UserInfoBean
import com.ralrono.apartment.home.library.model.res.handshake.SupportCityBean

/**
 * The app state as the Kotlin code reads it; everything here is kept by AppCache.
 */
object Constants {

    /** The place of the last location fix. */
    val LOCATIONBEAN: LocationBean
        get() = AppCache.currentLocation

    /** The last Baidu location fix (null before the first fix). */
    val BDLocation: BDLocation?
        get() = AppCache.location

    fun getUserInfoBean(): UserInfoBean.UserInfoChildBean = AppCache.getUser()

    fun getSignKey(): String = AppCache.getSign()

    fun getSelectedCity(): SupportCityBean.CityListBean = AppCache.getSelectedCity()

    /** The city the app shows now. */
    fun getNowLocation(): SupportCityBean.CityListBean = AppCache.getSelectedCity()

    fun getSupportCities(): List<SupportCityBean.CityListBean> = AppCache.supportCities
}
