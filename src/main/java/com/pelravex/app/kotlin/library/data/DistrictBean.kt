package com.pelravex.app.kotlin.library.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean
import java.lang.reflect.Type

/**
 * A district with its business areas, as the subscription picker lists it. The business areas
 * are read as BusinessBean, the type the picker treats them as.
 */
class DistrictBean(val district_id: String = "", val district_name: String = "",
                   @field:JsonAdapter(BusinessList::class)
                   val business: MutableList<BaseSubwayBean> = mutableListOf()) : BaseSubwayBean() {

    override fun getId(): String = district_id

    override fun getName(): String = district_name

    class BusinessList : JsonDeserializer<MutableList<BaseSubwayBean>> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MutableList<BaseSubwayBean> =
                json.asJsonArray.mapTo(mutableListOf()) { context.deserialize<BusinessBean>(it, BusinessBean::class.java) }
    }
}
