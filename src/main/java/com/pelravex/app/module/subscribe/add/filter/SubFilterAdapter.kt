/*
 * List adapter that highlights one row and forwards taps on a row to a single registered listener.
 * The selected position lives in index, starting at 0. lastView holds that row's content view, so
 * a tap can clear the old highlight without rebinding the list.
 */
package com.pelravex.app.module.subscribe.add.filter

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.widget.BaseAdapter
import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean

class SubFilterAdapter : BaseAdapter<BaseSubwayBean>(R.layout.adapter_subfilter_view) {
    private var lastView: RelativeLayout? = null
    private var index = 0
    private var mListener: OnItemClickListener? = null

    override fun convert(helper: BaseViewHolder?, item: BaseSubwayBean?) {
        super.convert(helper, item)
        item?.run {
            when {
                // Recycled views are reset on each bind, so only the row at index stays
                // highlighted.
                helper != null && helper.layoutPosition == index -> {
                    helper.getView<RelativeLayout>(R.id.fl_content)?.isSelected = true
                    lastView = helper.getView(R.id.fl_content)
                }
                helper != null -> helper.getView<RelativeLayout>(R.id.fl_content)?.isSelected = false
            }
            helper?.setText(R.id.tv_content, item.name)
            helper?.getView<LinearLayout>(R.id.linMain)?.setOnClickListener(View.OnClickListener {
                if (lastView != null) lastView?.isSelected = false
                // Selection is updated before the listener runs, so the tapped row is already
                // marked when the listener sees it.
                index = helper!!.layoutPosition
                helper.getView<RelativeLayout>(R.id.fl_content)?.isSelected = true
                lastView = helper.getView(R.id.fl_content)
                mListener?.itemClickListener(item)
            })
        }
    }

    interface OnItemClickListener {
        fun itemClickListener(item: BaseSubwayBean)
    }

    fun setItemClickListener(mListener: OnItemClickListener) {
        this.mListener = mListener
    }

}
