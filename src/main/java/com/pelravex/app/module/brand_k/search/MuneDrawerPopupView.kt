/*
 * A side drawer that edits the shared search request object passed in as param: the four layout
 * buttons set param.layout to "1" through "4", a brand tap sets brand_id and keyword, and reset
 * restores layout "0" and brand_id 0. showBrandList needs the full brand list and the list to
 * display. It appends an entry with id -1 to the displayed list. Tapping that entry closes the
 * drawer and opens BrandGroupingActivity with the full list. The request button calls the
 * registered RequestListener, which reads the edited param, and then closes the drawer.
 */
package com.pelravex.app.module.brand_k.search

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.data.BrandListBean
import com.pelravex.app.module.brand_k.search.brand_group.BrandGroupingActivity
import com.pelravex.app.module.brand_k.search.brand_group.BrandListAdapter
import com.pelravex.app.utils.SkipHelper
import com.pelravex.app.widget.FlowLayoutManager
import com.lxj.xpopup.core.DrawerPopupView
import com.ruffian.library.widget.RTextView
import com.ralrono.apartment.home.library.model.req.ResBrandSearchBean
import java.io.Serializable

class MuneDrawerPopupView(mContext: Context, val param:ResBrandSearchBean?) : DrawerPopupView(mContext) {
    private var mData: MutableList<BrandListBean>? = null
    private var mListener: RequestListener? = null
    /**
     * The layout button that is currently highlighted, so that selecting another one can clear it.
     */
    private var lastTV: TextView? = null

    val mAdapter: BrandListAdapter by lazy {
        BrandListAdapter()
    }
    fun reset() {
        lastTV?.isSelected = false
        mAdapter.clearSelection()
        param?.layout = "0"
        param?.brand_id = 0
    }

    override fun getImplLayoutId(): Int = R.layout.brand_mune_drawer_layout

    override fun onCreate() {
        super.onCreate()
        findViewById<RTextView>(R.id.tvReset).setOnClickListener { reset() }
        // The listener runs before dismiss. If no listener is set, the button only closes the
        // drawer.
        findViewById<RTextView>(R.id.tvRequest).setOnClickListener { mListener?.request();dismiss() }
        findViewById<TextView>(R.id.tv_one).setOnClickListener {
            selectView(findViewById(R.id.tv_one))
            param?.layout = "1"
        }
        findViewById<TextView>(R.id.tv_tow).setOnClickListener {
            selectView(findViewById(R.id.tv_tow))
            param?.layout = "2"
        }
        findViewById<TextView>(R.id.tv_three).setOnClickListener {
            selectView(findViewById(R.id.tv_three))
            param?.layout = "3"
        }
        findViewById<TextView>(R.id.tv_four).setOnClickListener {
            selectView(findViewById(R.id.tv_four))
            param?.layout = "4"
        }
        findViewById<RecyclerView>(R.id.recy_brand).initRecy(mAdapter, FlowLayoutManager())
        mAdapter.setOnItemClick {
            // id -1 is the "more brands" entry appended in showBrandList
            if (it.id == -1) {
                dismiss()
                val bundle = Bundle()
                // mData stays null until showBrandList is called, and then the bundle goes out
                // without BRAND_DATA.
                mData?.let { brandIs ->
                    bundle.putSerializable("BRAND_DATA", brandIs as Serializable)
                }
                SkipHelper.startActivityWithExtras(context, BrandGroupingActivity::class.java, bundle)
            } else {
                param?.brand_id = it.id
                param?.keyword = it.brand_name
            }
        }
    }
    /**
     * data2 is changed in place. Each call adds one more -1 entry to the caller's list before that
     * list goes to the adapter.
     */
    fun showBrandList(data: MutableList<BrandListBean>, data2: MutableList<BrandListBean>) {
        mData = data
        val moreBean = BrandListBean(-1, "更多品牌")
        data2.add(moreBean)
        mAdapter.setNewData(data2)

    }

    /**
     * Keeps at most one layout button selected: the previous one is cleared before v is marked and
     * remembered.
     */
    fun selectView(v: TextView) {
        lastTV?.isSelected = false
        v.isSelected = true
        lastTV = v
    }

    interface RequestListener {
        fun request()
    }


    fun setRequestListener(requestListener: RequestListener) {
        mListener = requestListener
    }
}
