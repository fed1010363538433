/*
 * Shows brand data as a header, a horizontal tab strip and a pager with one page per brand filter.
 * The presenter delivers data through getBrandData, which fills the header, the tab adapter and a
 * new pager adapter from the same list, so tab positions match page positions. Tapping a tab moves
 * the pager. Changing the page scrolls the strip and marks that tab, so the two stay in step.
 * Toolbar alpha follows the strip's current location relative to the location recorded once after
 * the first layout. setSwitchCity marks the data stale, so the next time the fragment is shown it
 * fetches again.
 */
package com.pelravex.app.module.brand_k

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.pelravex.app.R
import com.pelravex.app.binding.getScrollLoca
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.base.BaseMVPFragment
import com.pelravex.app.kotlin.library.data.BrandBean
import com.pelravex.app.module.brand.MyPageAdapter
import com.pelravex.app.widget.StickyLayout
import com.ralrono.apartment.home.library.utils.DensityUtils
import kotlinx.android.synthetic.main.fragment_brand_revise_k.*

class BrandFragment_K : BaseMVPFragment<IBrandView, BrandPresenter>(), IBrandView {

    companion object {

        /**
         * Create new instance of fragment [BrandFragment_K].
         *
         * @return A new instance of fragment BrandFragment_K.
         */
        @JvmStatic
        fun newInstance(): BrandFragment_K {
            val brandFragment_K = BrandFragment_K()
            return brandFragment_K
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_brand_revise_k
    override fun createPresenter(): BrandPresenter = BrandPresenter(mContext)


    override fun initView(savedInstanceState: Bundle?) {
        initRecyTab()
        // The read is posted so it runs after layout and records the strip's real starting
        // location, which the alpha formula below uses as its baseline.
        recycTab.post {
            scrollViewY = recycTab.getScrollLoca()
        }
        stickyLayout.setStickyListener(object : StickyLayout.OnStickyListener {
            override fun onStickyChanged() {
                // The location is read 300 ms after the sticky change, not at the moment of the
                // callback.
                toolbar_brand.handler.postDelayed({
                    // When the strip is at its starting location the alpha is (1 - 1) * 2 = 0, and
                    // when it is at half that location the alpha is (1 - 0.5) * 2 = 1.
                    var last = (1f - recycTab.getScrollLoca().toFloat() / scrollViewY) * 2
                    toolbar_brand.alpha = last
                }, 300)

            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            viewpager_brand.setCurrentItem(position)

        }
        viewpager_brand.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                recycTab.smoothScrollToPosition(position)
                // Stores the page index as the selected tab and redraws the tabs to show it.
                mAdapter.setPos(position)
            }
        })

    }

    private var scrollViewY = 0
    fun initRecyTab() {
        recycTab.initRecy(mAdapter, LinearLayoutManager(recycTab.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        })

        // A decoration is added only when none is present, so calling this again on the same
        // RecyclerView does not stack the offsets.
        if (recycTab.itemDecorationCount <= 0) {
            recycTab.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Each tab gets 15 dp on both sides, which leaves 30 dp between neighbouring
                    // tabs.
                    outRect.left = DensityUtils.dp2px(mContext, 15f)
                    outRect.right = DensityUtils.dp2px(mContext, 15f)
                }
            })
        }


    }

    override fun getBrandData(data: BrandBean) {
        headerView.setHeaderData(data)
        mAdapter.setNewData(data.brand_filter)
        // A new pager adapter is built on every delivery, from the same list the tabs use.
        viewpager_brand.adapter = MyPageAdapter(childFragmentManager, data.brand_filter)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // The header is paused while the fragment is hidden and resumed when it is shown
            // again.
            headerView.pause()

        } else {
            headerView.resume()
            // The flag is cleared after the refetch, so only the first show after a switch refetches.
            if (isSwitchCity) {
                isSwitchCity = false
                mPresenter?.fetchBrandData()
            }
        }
    }


    // Created lazily on first access, so initView and the listeners all share one adapter.
    private val mAdapter: TabLayoutAdapter by lazy { TabLayoutAdapter() }

    private var isSwitchCity = false
    fun setSwitchCity() {
        isSwitchCity = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
