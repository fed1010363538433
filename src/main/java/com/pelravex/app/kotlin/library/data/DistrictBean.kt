package com.pelravex.app.kotlin.library.data

import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean

/**
 * A district with its business areas, as the subscription picker lists it.
 */
class DistrictBean(val district_id: String = "", val district_name: String = "",
                   val business: MutableList<BusinessBean> = mutableListOf()) : BaseSubwayBean() {

    override fun getId(): String = district_id

    override fun getName(): String = district_name
}
