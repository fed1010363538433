package com.pelravex.app.module.brand_k.childview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.banner.ConvenientBanner
import com.banner.holder.CBViewHolderCreator
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.data.BrandBannerBean
import com.pelravex.app.kotlin.library.data.BrandBean

/**
 * Header of the brand tab: the banner, the brand ranking and today's houses. pause and resume
 * stop and restart the banner while the tab is hidden.
 */
class BrandHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val banner: ConvenientBanner<BrandBannerBean>
    private val rankAdapter by lazy { BrandRankAdapter() }
    private val houseAdapter by lazy { BrandHouseAdapter() }

    init {
        orientation = VERTICAL
        View.inflate(context, R.layout.layout_brand_header_view, this)
        banner = findViewById(R.id.banner_brand)
        findViewById<RecyclerView>(R.id.recy_rank).initRecy(rankAdapter, LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        })
        findViewById<RecyclerView>(R.id.recy_today).apply {
            isNestedScrollingEnabled = false
            initRecy(houseAdapter)
        }
    }

    /**
     * Can run twice per load (cached data, then fresh data); every part is replaced each time.
     */
    fun setHeaderData(data: BrandBean) {
        banner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View?): BannerImageHolderView {
                return BannerImageHolderView(itemView)
            }

            override fun getLayoutId(): Int {
                return R.layout.adapter_banner_view
            }
        }, data.banners)
        rankAdapter.setNewData(data.brand_logos)
        houseAdapter.setNewData(data.rec_today)
        resume()
    }

    fun pause() {
        banner.stopTurning()
    }

    fun resume() {
        banner.startTurning()
    }
}
