/*
 * Binds each TransitRouteLine to one route card. The card's header shows the line's distance and
 * duration in minutes, and a nested RecyclerView lists the line's steps through
 * TransitItemAdapter, framed by a start header view and an end footer view. Header taps go to the
 * one listener set through setOnitemHeaderClick, which every row shares.
 */
package com.pelravex.app.module.commuting.route

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.baidu.mapapi.search.route.TransitRouteLine
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.widget.BaseAdapter

/**
 * 公交路线适配器
 */
class TransitAdapter : BaseAdapter<TransitRouteLine>(R.layout.adapter_route_view) {
    /**
     * 头部点击回调
     */
    interface ItemHeaderClick {
        fun onClick()

    }

    /**
     * Stays null until setOnitemHeaderClick is called, so header taps before then do nothing.
     */
    private var mListener: ItemHeaderClick? = null

    override fun convert(helper: BaseViewHolder?, item: TransitRouteLine?) {
        super.convert(helper, item)
        if (item != null) {
            helper?.getView<LinearLayout>(R.id.lin_header)?.setOnClickListener {
                mListener?.onClick()
            }
            helper?.setText(R.id.tv_mode, "最佳公交线路")
            // duration / 60 is integer division, so a duration of 150 shows as "约2分".
            helper?.setText(R.id.tv_dis, "${item.distance}米 · 约${item.duration / 60}分")
            val recyclerView = helper?.getView<RecyclerView>(R.id.recyc1)
            // A fresh inner adapter is made on every bind, so a recycled row never keeps the
            // steps, header or footer of the line it showed before.
            val routeItemAdapter = TransitItemAdapter()
            recyclerView?.initRecy(routeItemAdapter)
            // The view is inflated against the RecyclerView for its layout params, but with
            // attachToRoot false, so only the inner adapter places it as a header or footer.
            val startHeaderView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_start_header_view, recyclerView as ViewGroup?, false
            )
            val endHeaderView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_end_header_view, recyclerView as ViewGroup?, false
            )
            routeItemAdapter.addHeaderView(startHeaderView)
            routeItemAdapter.addFooterView(endHeaderView)
            routeItemAdapter.setNewData(item.allStep)
        }
    }

    fun setOnitemHeaderClick(mListener: ItemHeaderClick) {
        this.mListener = mListener
    }
}
