/*
 * Shows each cycling route as a card with a fixed title, its distance and duration, and a nested
 * list of the route's steps. Every bind creates a new BikingItemAdapter, adds start and end header
 * views to it, and fills it with the route's steps. Clicking the card header calls the one
 * listener stored by setOnitemHeaderClick, if one is set.
 */
package com.pelravex.app.module.commuting.route

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.mapapi.search.route.BikingRouteLine
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.widget.BaseAdapter

class BikingAdapter : BaseAdapter<BikingRouteLine>(R.layout.adapter_route_view) {

    private var headerClickListener: ItemHeaderClick? = null

    override fun convert(helper: BaseViewHolder?, item: BikingRouteLine?) {
        super.convert(helper, item)
        item?.let {
            helper?.getView<LinearLayout>(R.id.lin_header)?.let {
                // The listener is read when the click happens, so one set after binding still
                // works.
                it.setOnClickListener {
                    if (null != headerClickListener) {
                        headerClickListener!!.onClick()
                    }
                }
            }
            helper?.setText(R.id.tv_mode, "最佳骑行路线")
            // Integer division rounds down, e.g. a duration of 250 shows as 4.
            helper?.setText(R.id.tv_dis, "${it.getDistance()}米 · 约${(it.duration / 60)}分")
            val rv = helper?.getView<RecyclerView>(R.id.recyc1)
            // A new inner adapter per bind keeps a recycled row from adding more header and footer
            // views to its earlier adapter.
            val adapter = BikingItemAdapter()
            rv?.initRecy(adapter)
            val headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_start_header_view, rv as ViewGroup?, false)
            val footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_end_header_view, rv as ViewGroup?, false)
            adapter.addHeaderView(headerView)
            adapter.addFooterView(footerView)
            val last = it.allStep
            adapter.setNewData(last)
        }
    }

    /**
     * Replaces any earlier listener; only the last one set is kept.
     */
    fun setOnitemHeaderClick(mListener: BikingAdapter.ItemHeaderClick) {
        this.headerClickListener = mListener
    }

    interface ItemHeaderClick {
        fun onClick()
    }
}
