package com.pelravex.app.module.commuting.route

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.ralrono.apartment.home.library.utils.DensityUtils

/**
 * Spacing of the horizontal route list under the map: 12dp at both ends and 6dp between cards,
 * so a snapped card sits clear of the screen edges.
 */
class RouteItemDecoration(recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {

    private val space = DensityUtils.dp2px(recyclerView.context, 12f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) space else space / 2
        outRect.right = if (position == state.itemCount - 1) space else space / 2
    }
}
