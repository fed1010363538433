/*
 * Shows each driving route as a card with a fixed title, its distance and duration, and a nested
 * list of the route's steps. Each bind sets up a fresh DriveItemAdapter in the inner RecyclerView,
 * adds start and end header views to it, and loads the route's steps. A click on the card header
 * calls the listener stored by setOnitemHeaderClick, if any.
 */
package com.pelravex.app.module.commuting.route

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.mapapi.search.route.DrivingRouteLine
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.widget.BaseAdapter

class DriveAdapter : BaseAdapter<DrivingRouteLine>(R.layout.adapter_route_view) {

    private var headerClickListener: ItemHeaderClick? = null

    override fun convert(helper: BaseViewHolder?, item: DrivingRouteLine?) {
        super.convert(helper, item)
        item?.let {
            helper?.getView<LinearLayout>(R.id.lin_header)?.let {
                it.setOnClickListener {
                    // The field is checked at click time, so a listener set after binding still
                    // applies.
                    if (null != headerClickListener) {
                        headerClickListener!!.onClick()
                    }
                }
            }
            helper?.setText(R.id.tv_mode, "最佳驾车路线")
            // duration / 60 is integer division, e.g. 179 shows as 2.
            helper?.setText(R.id.tv_dis, "${it.distance}米 · 约${(it.duration / 60)}分")
            val rv = helper?.getView<RecyclerView>(R.id.recyc1)
            // A new adapter on each bind means a reused row does not pile up header and footer
            // views.
            val adapter = DriveItemAdapter()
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
     * Setting a listener replaces the earlier one.
     */
    fun setOnitemHeaderClick(mListener: DriveAdapter.ItemHeaderClick) {
        this.headerClickListener = mListener
    }

    interface ItemHeaderClick {
        fun onClick()
    }
}
