package com.pelravex.app.kotlin.library.data

import com.ralrono.apartment.home.library.model.req.ReqBaseBean

/**
 * Body of addSubscribe: the city and area of a subscription and its filters, each as its code.
 */
class ReqAddSubscribeBean : ReqBaseBean() {
    var city_code: String? = null
    var district_code: String? = null
    var business_code: String? = null
    var rent_mode: String? = null
    var layout: String? = null
    var direction: String? = null
    var price_bottom: String? = null
    var price_top: String? = null
}
