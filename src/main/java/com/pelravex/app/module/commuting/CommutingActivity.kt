/*
 * Shows a paged list of houses for a commute search, with header controls for the time limit, the
 * travel mode and the starting point. Every control change writes its value into the presenter's
 * params map, resets page to 1 and calls the presenter's getCommutingData(Int). The presenter
 * answers through getCommutingData(list), which replaces the list on page 1 and appends otherwise.
 * The state shared between the controls and the response handler is page, commuteType,
 * timeMinutes, location and latLng. The lazy header view must be inflated before setupListeners or
 * any header field is used.
 */
package com.pelravex.app.module.commuting

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelravex.app.R
import com.pelravex.app.binding.getScrollLoca
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toVisibility
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.CommutHouseListData
import com.pelravex.app.utils.LoadingViewK
import com.pelravex.app.widget.DropAnim
import com.jaygoo.widget.RangeSeekBar
import com.lxj.xpopup.XPopup
import com.ralrono.apartment.home.library.config.AppCache
import com.ralrono.apartment.home.library.utils.Logger

/**
 * Acts as the ICommutingView the presenter reports back to, and the owner of all filter state sent
 * in each request.
 */
class CommutingActivity : BaseMVPActivity<ICommutingView, CommutingPresenter>(), ICommutingView {

    /**
     * The load-more callback increments page before requesting it. getCommutingData relies on
     * page staying above 1 to append rather than replace.
     */
    private val commutingAdapter by lazy {
        // The adapter is first created by initRecy in initView, so the recycler view lookup here
        // finds the activity's list.
        CommutingAdapter().apply {
            setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                page++
                mPresenter?.getCommutingData(page)
            }, findViewById<RecyclerView>(R.id.recy))
        }
    }

    private lateinit var imTag: ImageView
    /**
     * Inflating this header assigns every lateinit header field and then calls setupListeners,
     * which uses them. Reading any of those fields before headerView is first touched throws
     * UninitializedPropertyAccessException. The recycler view is passed only for layout params,
     * because attachToRoot is false.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(this)
                .inflate(R.layout.layout_commuting_header_view, findViewById<RecyclerView>(R.id.recy), false).apply {
                    relBack = this.findViewById(R.id.rel_back)
                    tvMin15 = this.findViewById(R.id.tv_min_15)
                    tvMin30 = this.findViewById(R.id.tv_min_30)
                    tvMin45 = this.findViewById(R.id.tv_min_45)
                    tvMin60 = this.findViewById(R.id.tv_min_60)
                    tvMin75 = this.findViewById(R.id.tv_min_75)
                    tvMin90 = this.findViewById(R.id.tv_min_90)
                    tvAddress = this.findViewById(R.id.tv_address)
                    tvTime = this.findViewById(R.id.tv_time)
                    seekBarDistance = this.findViewById(R.id.seekBar)
                    linSeek = this.findViewById(R.id.lin_seek)
                    imTag = this.findViewById(R.id.imTag)
                    tabDriving = this.findViewById(R.id.tab_driving)
                    tabBus = this.findViewById(R.id.tab_bus)
                    tabCycling = this.findViewById(R.id.tab_cycling)
                    tabWalking = this.findViewById(R.id.tab_walking)

                    tvDriving = this.findViewById(R.id.tv_driving)
                    tvBus = this.findViewById(R.id.tv_bus)
                    tvCycling = this.findViewById(R.id.tv_cycling)
                    tvWalking = this.findViewById(R.id.tv_walking)
                    setupListeners()
                }
    }
    private lateinit var relBack: RelativeLayout
    private lateinit var tvDriving: TextView
    private lateinit var tvBus: TextView
    private lateinit var tvCycling: TextView
    private lateinit var tvWalking: TextView

    /**
     * These two labels must match the defaults below: the bus tab with commuteType 1, and step 2
     * with timeMinutes 30. setupListeners selects the same tab and step.
     */
    private var travelMode = "公交"
    private var timeRangeLabel = "30分钟以内"

    /**
     * This is the origin name used in the info line after any control change; origin changes
     * replace it with a street or a POI name.
     */
    private var location: String? = AppCache.currentLocation.addr
    /**
     * Tab listeners set 0 for driving, 1 for bus, 2 for cycling and 3 for walking; it reaches the
     * request only through requestFirstPage.
     */
    private var commuteType = 1
    private var timeMinutes = 30
    /**
     * Page 1 tells getCommutingData(list) to replace the list; any higher page appends.
     */
    private var page = 1
    private lateinit var seekBarDistance: RangeSeekBar
    private var lastTab: TextView? = null
    private lateinit var linSeek: LinearLayout
    private lateinit var tabDriving: RelativeLayout
    private lateinit var tabBus: RelativeLayout
    private lateinit var tabCycling: RelativeLayout
    private lateinit var tabWalking: RelativeLayout
    private lateinit var tvTime: TextView
    private lateinit var tvAddress: TextView
    /**
     * These are the origin coordinates handed to the adapter; they are replaced whenever the
     * origin changes.
     */
    private var latLng: LatLng? = null
    override fun setImmersionBarInit(): Boolean {
        return false
    }

    override fun createPresenter(): CommutingPresenter {
        return CommutingPresenter(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_commuting
    }

    private lateinit var tvMin15: TextView
    private lateinit var tvMin30: TextView
    private lateinit var tvMin45: TextView
    private lateinit var tvMin60: TextView
    private lateinit var tvMin75: TextView
    private lateinit var tvMin90: TextView
    /**
     * When AppCache.location is null the activity finishes before the adapter or the header exist,
     * so none of the lateinit fields are set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        findViewById<RelativeLayout>(R.id.relBack).setOnClickListener { finish() }
        if (AppCache.location == null) {
            finish()
            return
        }
        var bean = AppCache.currentLocation
        // The first info line uses the street of the cached location, while later updates use
        // location.
        findViewById<TextView>(R.id.tv_info).text = "${bean.street}"+"·${timeRangeLabel}" +"·${travelMode}"
        findViewById<RecyclerView>(R.id.recy).initRecy(commutingAdapter)
        findViewById<RecyclerView>(R.id.recy).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Show the toolbar once the header tag has scrolled near the top, hide it otherwise
                findViewById<RelativeLayout>(R.id.relToolbar)?.handler?.postDelayed({
                // The check compares the header tag's getScrollLoca() value with 310. Visibility
                // is changed only when it differs from the wanted state, so repeated posts do no
                // extra work.
                if (imTag.getScrollLoca() < 310){
                if ( findViewById<RelativeLayout>(R.id.relToolbar).visibility == View.GONE){
                    findViewById<RelativeLayout>(R.id.relToolbar).toVisibility(true)
                }
                }else
                if ( findViewById<RelativeLayout>(R.id.relToolbar).visibility == View.VISIBLE){
                    findViewById<RelativeLayout>(R.id.relToolbar).toVisibility(false)
                }
                },300)}})
        // This line runs after the null check above, so the !! here cannot fail at this point.
        latLng = LatLng(AppCache.location!!.latitude, AppCache.location!!.longitude)
        commutingAdapter.setLatlng(latLng!!)
        // This first access to headerView inflates the header and, through its apply block, runs
        // setupListeners.
        commutingAdapter.setHeaderView(headerView)
    }
    private fun setupListeners() {
        relBack.setOnClickListener { finish() }
        seekBarDistance.setOnRangeChangedListener(object : com.jaygoo.widget.OnRangeChangedListener {
            // Snap the seek bar to the nearest step and apply the chosen time range
            override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                // Only the left thumb's value is read.
                val values = view.rangeSeekBarState
                Logger.logFormatted("${values[0].value.toString()}\n${Math.round(values[0].value)}")
                // Math.round turns the float into an Int step. For example, 3.4 gives 3, which
                // selects 45 minutes. A value of 0.4 gives 0, which is outside 1..6, so nothing is
                // snapped, relabelled or requested.
                var index = Math.round(values[0].value)
                if (index in 1..6) {
                    // This snaps the thumb back onto the whole step it was rounded to.
                    view.setValue(index.toFloat())
                    when (index) {
                        1 -> {
                            selectTab(tvMin15)
                            tvTime.text = "15分钟以内"
                            timeMinutes = 15
                        }
                        2 -> {
                            selectTab(tvMin30)
                            tvTime.text = "30分钟以内"
                            timeMinutes = 30
                        }
                        3 -> {
                            selectTab(tvMin45)
                            tvTime.text = "45分钟以内"
                            timeMinutes = 45
                        }
                        4 -> {
                            selectTab(tvMin60)
                            tvTime.text = "60分钟以内"
                            timeMinutes = 60
                        }
                        5 -> {
                            selectTab(tvMin75)
                            tvTime.text = "75分钟以内"
                            timeMinutes = 75
                        }
                        6 -> {
                            selectTab(tvMin90)
                            tvTime.text = "90分钟以内"
                            timeMinutes = 90
                        }
                    }
                    DropAnim.animateClose( linSeek)
                    // The label is copied from tvTime so that later info line updates from other
                    // controls keep the chosen time range.
                    timeRangeLabel = tvTime.text.toString()
                    findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}" +"·${travelMode}"
                    // Resends with the new timeMinutes, because requestFirstPage copies type and
                    // time into params.
                    requestFirstPage()
                }
            }

            override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            }

            override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
            }
        })
        tvAddress.text = AppCache.currentLocation.addr
        tvAddress.setOnClickListener {
            var popupView = XPopup.get(this)
            val bottomView = CommutingBottomView(this)
            bottomView.setOnItemClickListener(object : CommutingBottomView.OnItemClickListener {
                        override fun onCurrentLocationClick() {
                            // Inside apply, params and the Int overload getCommutingData refer to
                            // the presenter. When mPresenter is null, the label and adapter
                            // updates below are skipped as well.
                            mPresenter?.apply {
                                var rel_loading = findViewById<RelativeLayout>(R.id.rel_loading) as RelativeLayout
                                rel_loading.toVisibility(true)
                                // Page 1 is loaded directly. Type and time keep whatever values
                                // params already holds.
                                params["current_location"] = "${AppCache.location!!.latitude},${AppCache.location!!.longitude}"
                                params["address"] = AppCache.location!!.addrStr
                                // The current location sends the keyword 0, while a POI sends its
                                // name.
                                params["keyword"] = "0"
                                page = 1
                                getCommutingData(page)
                                // The info line shows the street, while tvAddress shows the full
                                // address string.
                                location = AppCache.location!!.street
                                findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}" +"·${travelMode}"
                                tvAddress.text = AppCache.location!!.addrStr
                                latLng = LatLng(AppCache.location!!.latitude, AppCache.location!!.longitude)
                                commutingAdapter.setLatlng(latLng!!)
                            }
                        }

                        override fun onPoiClick(poiInfo: PoiInfo) {
                            mPresenter?.apply {
                                var rel_loading = findViewById<RelativeLayout>(R.id.rel_loading) as RelativeLayout
                                rel_loading.toVisibility(true)
                                // The coordinates are sent as one "latitude,longitude" string, in
                                // the same form as the current location branch.
                                params["current_location"] = "${poiInfo.location.latitude},${poiInfo.location.longitude}"
                                params["address"] = poiInfo.address
                                params["keyword"] = poiInfo.name
                                page = 1
                                getCommutingData(page)
                                location = poiInfo.name
                                findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}" +"·${travelMode}"
                                tvAddress.text = poiInfo.name
                                latLng = poiInfo.location
                                commutingAdapter.setLatlng(latLng!!)
                            }
                        }
                    })
            popupView.asCustom(bottomView).show()
        }

        // This initial selection matches the default timeMinutes 30, and step 2 matches the second
        // label.
        selectTab(tvMin30)
        seekBarDistance.setValue(2f)
        var height = 0
        // The panel's height is known only after layout, so it is captured in a posted runnable. A
        // tap on tvTime before that runs opens the panel with height 0.
        linSeek.post {
            height = linSeek.height
        }
        tvTime.setOnClickListener {
            // The no-argument toVisibility() result on the panel decides whether the tap closes it
            // or opens it.
            if (linSeek.toVisibility()) {
                DropAnim.animateClose( linSeek)
            } else {
                DropAnim.animateOpen( linSeek, height)
            }
        }

        // Showing the bus indicator first matches the default commuteType 1.
        switchLastView(tvBus)
        // Every mode tab follows the same order: move the indicator, relabel, set commuteType,
        // then requestFirstPage, which copies the type into params. The time choice is left as it
        // is.
        tabDriving.setOnClickListener {
            switchLastView(tvDriving)
            travelMode = "驾车"
            findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}"+"·${travelMode}"
            commuteType = 0

            requestFirstPage()
        }
        tabBus.setOnClickListener {
            switchLastView(tvBus)
            travelMode = "公交"
            findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}"+"·${travelMode}"
            commuteType = 1

            requestFirstPage()
        }
        tabCycling.setOnClickListener {
            switchLastView(tvCycling)
            travelMode = "骑行"
            findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}"+"·${travelMode}"
            commuteType = 2
            requestFirstPage()
        }

        tabWalking.setOnClickListener {
            switchLastView(tvWalking)
            travelMode = "步行"
            findViewById<TextView>(R.id.tv_info).text = "$location"+"·${timeRangeLabel}"+"·${travelMode}"
            commuteType = 3
            requestFirstPage()
        }
    }
    private var lastView: TextView? = null
    /**
     * Does nothing while mPresenter is null. Resets page to 1 so the response replaces the list
     * instead of appending.
     */
    fun requestFirstPage() {
        if (null != mPresenter) {
            var rel_loading = findViewById<RelativeLayout>(R.id.rel_loading) as RelativeLayout
            rel_loading.toVisibility(true)
            // Type and time are rewritten on every call, so the request always carries both latest
            // choices, even when only one of them changed.
            mPresenter!!.params["type"] = commuteType
            mPresenter!!.params["time"] = timeMinutes
            page = 1
            mPresenter!!.getCommutingData(page)
        }
    }
    /**
     * This is the presenter's callback, and page is read when the response arrives. On page 1 the
     * loading views are hidden and the list is replaced. Load more is then re-enabled, and
     * disableLoadMoreIfNotFullPage turns it off again if the first page does not fill the screen.
     */
    override fun getCommutingData(data: MutableList<CommutHouseListData>) {
        if (page == 1) {
            var loadView = findViewById<LoadingViewK>(R.id.loadView) as LoadingViewK
            loadView.toVisibility(false)
            var rel_loading = findViewById<RelativeLayout>(R.id.rel_loading) as RelativeLayout
            rel_loading.toVisibility(false)
            commutingAdapter.setNewData(data)
            commutingAdapter.setEnableLoadMore(true)
            commutingAdapter.disableLoadMoreIfNotFullPage()
        } else {
            commutingAdapter.addData(data)
            // A short page ends paging. For example, 7 items call loadMoreEnd, while 10 items call
            // loadMoreComplete, which allows the next page++ request.
            if (data.size < 10) {
                commutingAdapter.loadMoreEnd()
            } else {
                commutingAdapter.loadMoreComplete()
            }
        }
    }
    /**
     * This keeps exactly one minute label selected by clearing the previous one; a null tab just
     * clears the selection.
     */
    private fun selectTab(tab: TextView?) {
        lastTab?.isSelected = false
        tab?.isSelected = true
        lastTab = tab
    }
    /**
     * This shows one mode indicator and hides the one shown before, with lastView tracking the
     * visible one.
     */
    private fun switchLastView(w: TextView?) {
        lastView?.toVisibility(false)
        w?.toVisibility(true)
        lastView = w
    }
}
