/*
 * Binds the home page's mixed list: each AreaRecBean row's item type picks one of seven layouts
 * registered in init, and convert hands the row to the matching method of one shared
 * HomeAdapterHolder. Binding a type 3 or type 6 row also raises a flag. setAdapterNotify refreshes
 * the holder's nested lists only once the matching flag is set, so it has effect only after that
 * row has been bound.
 */
package com.pelravex.app.module.home_page_updata.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.AreaRecBean
import com.pelravex.app.module.home_page_updata.holder.HomeAdapterHolder

/**
 * 首页
 * HomeUpdataAdapter
 */
class HomeUpdataAdapter : BaseMultiItemQuickAdapter<AreaRecBean, BaseViewHolder>(null) {

    //品牌排行
    var isBrandRan: Boolean = false
    //发现不同
    var isFindHouse: Boolean = false
    /**
     * Holds the rec_style of the data item just before the row being bound. It keeps its last
     * value when convert runs for layout positions 0 or 1.
     */
    var type: Int = 0

    /**
     * One holder serves every row, and lazy creation defers reading mContext until convert first
     * needs it.
     */
    val mHolder: HomeAdapterHolder by lazy {
        HomeAdapterHolder(mContext)
    }

    init {
        addItemType(VIEW_TYPE01, R.layout.home_page_house_source_view)
        addItemType(VIEW_TYPE02, R.layout.home_page_action_house_view)
        addItemType(VIEW_TYPE03, R.layout.home_page_find_house_view01)
        addItemType(VIEW_TYPE04, R.layout.home_page_market_view)
        addItemType(VIEW_TYPE05, R.layout.home_page_recom_view)
        addItemType(VIEW_TYPE06, R.layout.home_page_brand_rank_view)
        addItemType(VIEW_TYPE07, R.layout.home_page_nearby_house_view)
    }

    override fun convert(holder: BaseViewHolder?, bean: AreaRecBean?) {

        //热点下方风格不同
        if ((holder?.layoutPosition ?: 0 ) > 1) {
            // With one header and layoutPosition 3, the index is 3 - 1 - 1 = 1, which is the data
            // item before the current one at index 2.
            type = mData[holder?.layoutPosition!! - 1 - headerLayoutCount].rec_style
        }

        when (holder?.itemViewType) {
            VIEW_TYPE01 -> mHolder.featuresTypeHolder(holder, bean)
            VIEW_TYPE02 -> mHolder.actionTypeHolder(holder, bean)
            VIEW_TYPE03 -> {
                mHolder.findHouseTypeHolder(holder, bean)
                isBrandRan = true
            }
            VIEW_TYPE04 -> mHolder.marketTypeHolder(holder, bean)
            VIEW_TYPE05 -> mHolder.recomTypeHolder(holder, bean)
            VIEW_TYPE06 -> {
                mHolder.brandRankTypeHolder(holder, bean)
                isFindHouse = true
            }
            // Passes false when this row's rec_style matches the previous item's, and true when it
            // differs.
            VIEW_TYPE07 -> if (type == bean?.rec_style) {
                mHolder.nearbyHouseTypeHolder(holder, bean, false)
            } else {
                mHolder.nearbyHouseTypeHolder(holder, bean, true)
            }
        }
    }

    //刷新品牌排行、发现不同的点赞消息
    fun setAdapterNotify(type: String){
        // "1" acts only after a type 3 row has been bound, and "2" only after a type 6 row; any
        // other string does nothing.
        when(type){
            "1"-> if (isBrandRan) mHolder.setAdNotifyDataSetChanged()
            "2"-> if (isFindHouse) mHolder.setRandNotifyDataSetChanged()
        }
    }

    companion object {
        //首页的所有自定义布局
        const val VIEW_TYPE01 = 0x01
        const val VIEW_TYPE02 = 0x02
        const val VIEW_TYPE03 = 0x03
        const val VIEW_TYPE04 = 0x04
        const val VIEW_TYPE05 = 0x05
        const val VIEW_TYPE06 = 0x06
        const val VIEW_TYPE07 = 0x07
    }
}
