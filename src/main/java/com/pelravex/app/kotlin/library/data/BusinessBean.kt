package com.pelravex.app.kotlin.library.data

import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean

/**
 * A business area of a district, as the subscription picker lists it.
 */
class BusinessBean(id: String, name: String) : BaseSubwayBean(name, id)
