/*
 * An adapter for the tab strip that shows each filter's name and marks one row as selected. setPos
 * stores the chosen position and redraws every row. convert selects the row at that position and
 * clears the rest. selectedView holds the last selected layout, so the highlight can be cleared
 * even on a view that is not rebound.
 */
package com.pelravex.app.module.brand_k

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.data.BrandFilterBean
import com.pelravex.app.widget.BaseAdapter

class TabLayoutAdapter() : BaseAdapter<BrandFilterBean>(R.layout.adapter_tablayout_view) {

    override fun convert(helper: BaseViewHolder?, item: BrandFilterBean?) {
        super.convert(helper, item)
        helper?.setText(R.id.tv, item?.name)
        if (helper != null && helper.layoutPosition == pos) {
            // The previous selection is cleared only when it is a different view from the one
            // being bound.
            if (selectedView != null && selectedView != helper.getView<LinearLayout>(R.id.lin)) {
                selectedView?.isSelected = false
            }
            helper.getView<LinearLayout>(R.id.lin).isSelected = true
            selectedView = helper.getView<LinearLayout>(R.id.lin)
        } else {
            helper?.getView<LinearLayout>(R.id.lin)?.isSelected = false
        }

    }

    private var selectedView: LinearLayout? = null
    /**
     * It starts at 0, so the first tab is shown as selected before any page change.
     */
    private var pos: Int = 0

    fun setPos(position: Int) {
        this.pos = position
        notifyDataSetChanged()
    }
}
