package com.pelravex.app.kotlin.library.data

/**
 * A viewing reservation: the house, the contact and when; status tells its state.
 */
data class ReserveListBean(
        val id: Int = 0,
        val status: Int = 0,
        val city_id: Int = 0,
        val contact_name: String = "",
        val reserve_time: String = "",
        val address: String = "",
        val house_name: String = "",
        val subtitle: String = "",
        val price: String = "",
        val tag: List<String> = listOf(),
        val avatar: String = "",
        val pic_path: String = "",
        val house_uid: String = "",
        val house_id: String = "",
        val user_phone: String = "",
        val latitude: Double = 0.0,
        val longtitude: Double = 0.0
)
