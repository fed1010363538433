/*
 * Builds and fills the header and footer views of a home-page list, as a presenter bound to
 * IHomeUpDataView. createHeaderView inflates the header, keeps its child views in nullable fields
 * and wires the tab row and click handlers. setHeaderData then fills those kept views from a
 * HomePageBean and starts the banner, so it only has an effect after the header was created.
 * bannerStart and bannerStop let the host pause and resume the banner's auto-turning, and
 * setLocation shows the selected city's name. Clicking the footer builds a house-list request,
 * sometimes carrying the current coordinates, and opens it through SkipHelper.
 */
package com.pelravex.app.module.home_page_updata

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.banner.ConvenientBanner
import com.banner.holder.CBViewHolderCreator
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toLoad
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.BannerBean
import com.pelravex.app.kotlin.library.data.HomePageBean
import com.pelravex.app.module.city_select.CitySelectActivity
import com.pelravex.app.module.home_page_updata.adapter.RecyTabAdapter
import com.pelravex.app.module.home_page_updata.holder.BannerImageHolderView
import com.pelravex.app.module.search_list.filter.FilterActivity
import com.pelravex.app.utils.CommonUtils
import com.pelravex.app.utils.SkipHelper
import com.ruffian.library.widget.RRelativeLayout
import com.ralrono.apartment.home.library.config.AppCache
import com.ralrono.apartment.home.library.config.PageTitles
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean

class HomeUpDataViewPresenter(cxt: Context) : BasePresenter<IHomeUpDataView>(cxt) {

    /**
     * Created on first use and kept for the presenter's lifetime; setHeaderData replaces its items
     * with area_tab on each call.
     */
    val tabAdapter: RecyTabAdapter by lazy { RecyTabAdapter() }

    /**
     * These view fields stay null until createHeaderView runs, and every later use goes through ?.
     * so calls made before then do nothing.
     */
    var recy_tab: RecyclerView? = null
    var rel_search: RRelativeLayout? = null
    var im_area_top: ImageView? = null
    var im_area_bom: ImageView? = null
    var banner: ConvenientBanner<BannerBean>? = null
    var bt_city: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    fun createHeaderView(viewGroup: ViewGroup): View {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        val view = LayoutInflater.from(cxt).inflate(R.layout.layout_updata_home_header_view, viewGroup, false)
        recy_tab = view.findViewById(R.id.recy_tab)
        rel_search = view.findViewById(R.id.rel_search)
        im_area_top = view.findViewById(R.id.im_area_top)
        im_area_bom = view.findViewById(R.id.im_area_bom)
        banner = view.findViewById(R.id.banner)
        bt_city = view.findViewById(R.id.bt_city)
        initRecyclerView()
        return view
    }


    fun createFooterView(viewGroup: ViewGroup): View {
        val view = LayoutInflater.from(cxt).inflate(R.layout.layout_updata_home_footer_view, viewGroup, false)
        // The whole footer acts as one button that opens the house list.
        view?.setOnClickListener { skipListView() }
        return view
    }


    fun initRecyclerView() {
        recy_tab?.let {
            tabAdapter.run {
                val manager = LinearLayoutManager(it.context)
                // Lays the tabs out in a single horizontally scrolling row.
                manager.orientation = LinearLayoutManager.HORIZONTAL
                it.initRecy(this, manager)
            }
        }
        rel_search?.setOnClickListener {
            val bundle = Bundle()
            // FilterActivity receives "home" under the "type" key.
            bundle.putString("type", "home")
            SkipHelper.startActivityWithExtras(cxt, FilterActivity::class.java, bundle)
        }
        bt_city?.setOnClickListener {
            SkipHelper.startActivity(cxt, CitySelectActivity::class.java)
        }
    }

    fun setHeaderData(homeBean: HomePageBean) {
        // Each area image is loaded and made clickable only when the bean carries it; when it is
        // null, the image and listener from an earlier call are left in place.
        homeBean.area_top?.let {
            im_area_top?.toLoad(CommonUtils.formatImageUrl(it.poster, 3, true))
            im_area_top?.setOnClickListener {
                SkipHelper.openByAction(cxt, homeBean.area_top!!.action_type, homeBean.area_top!!.action, PageTitles.homeTitle)
            }
        }
        homeBean.area_bom?.let {
            im_area_bom?.toLoad(CommonUtils.formatImageUrl(it.poster, 3, true))
            im_area_bom?.setOnClickListener {
                SkipHelper.openByAction(cxt, homeBean.area_bom!!.action_type, homeBean.area_bom!!.action, PageTitles.homeTitle)
            }
        }
        tabAdapter.setNewData(homeBean.area_tab)
        banner?.let {
            // setPages returns the banner, so the indicator calls chain on it; the creator pairs
            // each page with adapter_banner_view and a BannerImageHolderView.
            it.setPages(object : CBViewHolderCreator {
                override fun createHolder(itemView: View?): BannerImageHolderView {
                    return BannerImageHolderView(itemView)
                }

                override fun getLayoutId(): Int {
                    return R.layout.adapter_banner_view
                }
            }, homeBean.banners)
                    .setPageIndicator(intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused))
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
        }
        // Turning restarts on every data update; with no banner view it is a no-op.
        bannerStart()
    }

    fun bannerStart() {
        banner?.startTurning()
    }

    fun bannerStop() {
        banner?.stopTurning()
    }

    fun setLocation() {
        // Shows the fixed fallback name when the selected city has no name.
        bt_city?.text = AppCache.getSelectedCity().city_name ?: "上海"
    }

    fun skipListView() {
        val bean = ReqHouseListBean()
        // Pass the located position only when it is known and lies in the selected city
        if (AppCache.currentLocation.longitude != 0.0 && AppCache.currentLocation.latitude != 0.0) {
            if (TextUtils.equals(AppCache.getSelectedCity().city_name, AppCache.currentLocation.city)) {
                // Latitude comes first, so latitude 31.23 and longitude 121.47 give
                // "31.23,121.47".
                bean.location = "${AppCache.currentLocation.latitude},${AppCache.currentLocation.longitude}"
            }
        } else {
            // A coordinate of exactly 0.0 counts as unknown and sends an empty location; a known
            // position in another city leaves location as ReqHouseListBean sets it.
            bean.location = ""
        }
        SkipHelper.openByType(cxt, 2, bean)
    }

}
