package com.pelravex.app.kotlin.library.data

import com.ralrono.apartment.home.library.model.res.ShareBean

/**
 * The firefly plan page: its share card, the graded houses, recommendations and an optional banner.
 */
data class FireflyPlanBean(
        val share_info: ShareBean? = null,
        val lists: HouseGroup = HouseGroup(),
        val recommend: HouseGroup = HouseGroup(),
        val banner: Banner? = null
) {
    data class HouseGroup(val title: String = "", val subtitle: String = "",
                          val house_list: MutableList<FireflyHouseListBean> = mutableListOf())

    data class Banner(val pic_url: String = "", val subtitle: String = "", val action_type: Int = 0, val action: String = "")
}
