/*
 * Builds the header shown above the firefly list, which holds a horizontal strip of recommended
 * houses and an optional banner. init wires the RecyclerView to a HeaderViewAdapter. setHeaderData
 * must run after init, because mHeaderAdapter is lateinit and reading it earlier throws.
 * setHeaderData then fills the titles, the banner and the strip's items from one FireflyPlanBean.
 */
package com.pelravex.app.module.firefly

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.image.ImageLoader2
import com.pelravex.app.kotlin.library.data.FireflyPlanBean
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.RootViewK
import com.ralrono.apartment.home.library.utils.DensityUtils

class HeaderView(val cxt:Context):RootViewK(cxt) {
    private lateinit var mHeaderAdapter: HeaderViewAdapter

    override fun init() {
        val mRecycler = findViewById<RecyclerView>(R.id.recy_header)
        mHeaderAdapter = HeaderViewAdapter()
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        mRecycler.initRecy(mHeaderAdapter, manager)
        // Every item gets 15dp on its right, and only the first item also gets 15dp on its left.
        // This makes the gap between items and at both ends of the strip 15dp each, rather than
        // doubled.
        mRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DensityUtils.dp2px(cxt, 15f)
                }
                outRect.right = DensityUtils.dp2px(cxt, 15f)
            }
        })
    }

    fun setHeaderData(data: FireflyPlanBean) {
        findViewById<TextView>(R.id.tv_recom_title).text = data.recommend.title
        findViewById<TextView>(R.id.tv_recom_subtitle).text = data.recommend.subtitle
        findViewById<TextView>(R.id.tv_title).text = data.lists.title
        findViewById<TextView>(R.id.tv_subtitle).text = data.lists.subtitle
        // With no banner, the banner image, text and button keep whatever they showed before.
        data.banner?.let {
            ImageLoader2.loadImage(
                CommonUtils.formatImageUrl(it.pic_url, 1, true),
                findViewById<ImageView>(R.id.im_pic_url)
            )
            // Turns the literal two-character sequence backslash-n in the server text into real
            // line breaks.
            findViewById<TextView>(R.id.tvSubtitle).text = it.subtitle.replace("\\n", "\n")
            findViewById<Button>(R.id.bt).setOnClickListener {
                SkipHelper.openByAction(
                    cxt,
                    data.banner!!.action_type,
                    data.banner!!.action,
                    "萤火虫列表"
                )
            }
        }
        // Replaces the strip's items with this bean's house list on every call.
        mHeaderAdapter.setNewData(data.recommend.house_list)
    }

    override fun setLayoutId(): Int {
        return R.layout.header_firefly_view
    }

}
