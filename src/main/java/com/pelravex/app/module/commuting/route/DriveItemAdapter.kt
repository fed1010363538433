/*
 * Binds each driving step of a route to one row by writing its instructions into tv_step; a null
 * step or holder leaves the row as the base adapter bound it.
 */
package com.pelravex.app.module.commuting.route

import com.baidu.mapapi.search.route.DrivingRouteLine
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.widget.BaseAdapter

/**
 * 驾车路线的分段列表：每一段一行，显示该段的行进说明。起点和终点由 DriveAdapter 作为头尾加入。
 */
class DriveItemAdapter : BaseAdapter<DrivingRouteLine.DrivingStep>(R.layout.adapter_route_item_view) {

    override fun convert(helper: BaseViewHolder?, item: DrivingRouteLine.DrivingStep?) {
        super.convert(helper, item)
        item?.let {
            helper?.setText(R.id.tv_step, it.instructions)
        }
    }
}
