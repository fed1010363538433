package com.pelravex.app.kotlin.library.data

/**
 * The districts of a city (getCityArea); the list is named district_id by the server.
 */
data class CityAreaBean(val district_id: MutableList<DistrictBean> = mutableListOf())
