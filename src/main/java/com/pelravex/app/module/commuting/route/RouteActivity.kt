/*
 * Plans and draws a route between two points passed in the intent on a Baidu map, letting the user
 * switch between transit, driving, cycling and walking. initView reads both points, sets up the
 * map and a RoutePlanSearch whose results come back to this activity's listener callbacks, and
 * starts a transit search once the map has loaded. Each tab click marks its tab, clears the map
 * and starts a search for that mode. The matching callback puts the first route line into that
 * mode's adapter on the horizontal bottom list and draws it with that mode's overlay. All four
 * adapters share the isShow flag to expand or collapse the bottom panel, and the map view's
 * lifecycle is forwarded from the activity's.
 */
package com.pelravex.app.module.commuting.route

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.overlayutil.BikingRouteOverlay
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay
import com.baidu.mapapi.overlayutil.TransitRouteOverlay
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.BikingRoutePlanOption
import com.baidu.mapapi.search.route.DrivingRouteResult
import com.baidu.mapapi.search.route.DrivingRoutePlanOption
import com.baidu.mapapi.search.route.IndoorRouteResult
import com.baidu.mapapi.search.route.MassTransitRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.TransitRoutePlanOption
import com.baidu.mapapi.search.route.TransitRouteResult
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.baidu.mapapi.search.route.WalkingRoutePlanOption
import com.pelravex.app.R
import com.pelravex.app.binding.toVisibility
import com.pelravex.app.binding.toToast
import com.pelravex.app.kotlin.library.base.BaseActivity
import com.pelravex.app.kotlin.library.ext.ifNotNull
import com.pelravex.app.widget.DropAnim
import com.lxj.xpopup.XPopup
import com.ralrono.apartment.home.library.config.Constants
import com.ralrono.apartment.home.library.utils.DensityUtils
import kotlinx.android.synthetic.main.activity_route.*

class RouteActivity : BaseActivity(), OnGetRoutePlanResultListener {
    // Indicator view of the currently selected tab, kept so tabClear can hide it when another tab
    // is chosen; null until the first tabClear call.
    private var lastTabView: TextView? = null
    // Both are set in initMapView; every later use goes through ?., so calls made before that are
    // skipped rather than failing.
    private var mBaiduMap: BaiduMap? = null
    private var mSearch: RoutePlanSearch? = null

    // Start and end points read from the "LATLNG1" and "LATLNG2" extras; the searches, tab
    // listeners and navigation popup are set up only inside the ifNotNull block that receives
    // both.
    private var mLatLng1: LatLng? = null
    private var mLatLng2: LatLng? = null

    // Shared by all four adapters' header listeners, so the expanded or collapsed state carries
    // over when the travel mode changes.
    private var isShow = false //底部路线进度条 展开与收起

    override fun setImmersionBarInit(): Boolean = false

    override fun setLayoutId(): Int {
        return R.layout.activity_route
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        mLatLng1 = intent.getParcelableExtra("LATLNG1")
        mLatLng2 = intent.getParcelableExtra("LATLNG2")

        //返回
        relBack.setOnClickListener { finish() }

        //默认选中公交出行
        tabClear(tv_bus)
        // Must run before the block below, because that block's map and search calls use mBaiduMap
        // and mSearch through ?. and would silently do nothing if these were still null.
        initMapView()


        // The lambda receives both points as non-null values; the PlanNodes built here are reused
        // by every tab's search.
        ifNotNull(mLatLng1, mLatLng2) { l1, l2 ->

            val from = PlanNode.withLocation(LatLng(l1.latitude, l1.longitude))
            val to = PlanNode.withLocation(l2)
            mBaiduMap?.apply {
                // The first transit search waits for the map-loaded callback instead of running
                // immediately, matching the transit tab selected just above.
                setOnMapLoadedCallback {

                    mBaiduMap?.clear()
                    mSearch?.apply {
                        transitSearch(
                            TransitRoutePlanOption().from(from).to(to).city(Constants.LOCATIONBEAN.city)
                        )
                    }
                    // The loading view is hidden as soon as the request is issued, not when the
                    // result arrives in onGetTransitRouteResult.
                    loadView.toVisibility(false)
                }
            }

            //开车
            tab_driving.setOnClickListener {
                // Each tab follows the same order: show its indicator, clear the previous route
                // from the map, then search; the result is drawn later by the matching
                // onGet…RouteResult callback.
                tabClear(tv_driving)
                mBaiduMap?.clear()
                mSearch?.drivingSearch(DrivingRoutePlanOption().from(from).to(to))
            }
            //公交
            tab_bus.setOnClickListener {
                tabClear(tv_bus)
                mBaiduMap?.clear()
                mSearch?.transitSearch(
                    TransitRoutePlanOption().from(from).to(to).city(Constants.LOCATIONBEAN.city)
                )
            }

            //骑行
            tab_cycling.setOnClickListener {
                tabClear(tv_cycling)
                mBaiduMap?.clear()
                mSearch?.bikingSearch(BikingRoutePlanOption().from(from).to(to).ridingType(0))
            }

            //步行
            tab_walking.setOnClickListener {
                tabClear(tv_walking)
                mBaiduMap?.clear()
                mSearch?.walkingSearch(WalkingRoutePlanOption().from(from).to(to))
            }

            //导航
            tv_naviga.setOnClickListener {
                // The navigation popup gets the raw start and end points rather than the
                // PlanNodes.
                XPopup.get(instance).asCustom(
                    NavigationPopupView(
                        instance,
                        l1,
                        l2
                    )
                ).show()
            }
        }

        // The bottom list scrolls horizontally and PagerSnapHelper snaps it to one item at a time;
        // the result callbacks only ever give it a single route.
        val linearLayoutManager = LinearLayoutManager(instance)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        bottom_recy.layoutManager = linearLayoutManager
        bottom_recy.addItemDecoration(RouteItemDecoration(bottom_recy))
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(bottom_recy)

    }


    /**
     * 初始化mapview
     *
     */
    private fun initMapView() {

        // Only the map's built-in zoom buttons are hidden; gestures are left unchanged.
        mapview?.showZoomControls(false)
        mBaiduMap = mapview?.map

        // One search object serves all four modes; its results come back to this activity, and it
        // is released in onDestroy.
        mSearch = RoutePlanSearch.newInstance()
        mSearch?.setOnGetRoutePlanResultListener(this)

        // Requires Constants.BDLocation to be set before this screen opens, otherwise the !!
        // throws; the map starts centred there, not on the route, until an overlay's zoomToSpan
        // moves it.
        val point = LatLng(Constants.BDLocation!!.latitude, Constants.BDLocation!!.longitude)

        // 中心移到当前的位置
        mBaiduMap?.setMapStatus(MapStatusUpdateFactory.newLatLng(point))
    }

    /**
     * 步行
     */
    override fun onGetWalkingRouteResult(walkingRouteResult: WalkingRouteResult?) {
        // A null result is ignored with no message, leaving the map already cleared by the tab
        // click.
        if (walkingRouteResult == null) {
            return
        }

        when {
            // An ambiguous start, end or waypoint address only shows a toast; nothing is drawn.
            walkingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> toToast("起终点或途经点地址有岐义")

            // On success, only the first route line is used: with three lines returned, subList(0,
            // 1) gives the adapter one item, and the overlay draws routeLines[0]. An empty or null
            // list shows the zero-results toast; any other error code shows the not-found toast.
            walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR -> if (walkingRouteResult.routeLines != null && walkingRouteResult.routeLines.size > 0) {
                // The adapter is swapped on every result because each mode has its own adapter
                // type for its own route line class.
                bottom_recy.adapter = walkingAdapter
                walkingAdapter.setNewData(walkingRouteResult.routeLines.subList(0, 1))
                walkingAdapter.notifyDataSetChanged()

                val overlay = MyWalkingRouteOverlay(mBaiduMap)
                overlay.setData(walkingRouteResult.routeLines[0])
                overlay.addToMap()
                // Moves and zooms the camera so the whole drawn route fits on screen.
                overlay.zoomToSpan()
            } else {
                toToast("抱歉，查询结果数为0")
            }
            else -> toToast("抱歉，未找到结果")
        }

    }

    /**
     * 开车
     */
    override fun onGetDrivingRouteResult(drivingRouteResult: DrivingRouteResult?) {
        if (drivingRouteResult == null) {
            return
        }
        when {
            drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> toToast("起终点或途经点地址有岐义")

            // Same checks and steps as the walking result, using the driving adapter and overlay.
            drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR -> if (drivingRouteResult.routeLines != null && drivingRouteResult.routeLines.size > 0) {
                bottom_recy.adapter = drivingAdapter
                drivingAdapter.setNewData(drivingRouteResult.routeLines.subList(0, 1))
                drivingAdapter.notifyDataSetChanged()

                val overlay = MyDrivingRouteOverlay(mBaiduMap)
                overlay.setData(drivingRouteResult.routeLines[0])
                overlay.addToMap()
                overlay.zoomToSpan()
            } else {
                toToast("抱歉，查询结果数为0")
            }
            else -> toToast("抱歉，未找到结果")
        }

    }

    /**
     * 骑行
     */
    override fun onGetBikingRouteResult(bikingRouteResult: BikingRouteResult?) {
        if (bikingRouteResult == null) {
            return
        }
        when {
            bikingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> toToast("起终点或途经点地址有岐义")

            // Same checks and steps as the walking result, using the biking adapter and overlay.
            bikingRouteResult.error == SearchResult.ERRORNO.NO_ERROR -> if (bikingRouteResult.routeLines != null && bikingRouteResult.routeLines.size > 0) {
                bottom_recy.adapter = bikingAdapter
                bikingAdapter.setNewData(bikingRouteResult.routeLines.subList(0, 1))
                bikingAdapter.notifyDataSetChanged()

                val overlay = MyBikingRouteOverlay(mBaiduMap)
                overlay.setData(bikingRouteResult.routeLines[0])
                overlay.addToMap()
                overlay.zoomToSpan()
            } else {
                toToast("抱歉，查询结果数为0")
            }
            else -> toToast("抱歉，未找到结果")
        }
    }

    /**
     * 公交
     */
    override fun onGetTransitRouteResult(transitRouteResult: TransitRouteResult?) {
        if (transitRouteResult == null) {
            return
        }
        when {
            transitRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR -> toToast(
                "起终点或途经点地址有岐义"
            )

            // Same checks and steps as the walking result, using the transit adapter and overlay;
            // this is also the callback for the first search started on map load.
            transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR -> if (transitRouteResult.routeLines != null && transitRouteResult.routeLines.size > 0) {
                bottom_recy.adapter = transitAdapter
                transitAdapter.setNewData(transitRouteResult.routeLines.subList(0, 1))
                transitAdapter.notifyDataSetChanged()

                val overlay = MyTransitRouteOverlay(mBaiduMap)
                overlay.setData(transitRouteResult.routeLines[0])
                overlay.addToMap()
                overlay.zoomToSpan()
            } else {
                toToast("抱歉，查询结果数为0")
            }
            else -> toToast("抱歉，未找到结果")
        }
    }

    override fun onGetMassTransitRouteResult(massTransitRouteResult: MassTransitRouteResult?) {
        TODO("not implemented")
    }

    override fun onGetIndoorRouteResult(indoorRouteResult: IndoorRouteResult?) {
        TODO("not implemented")
    }


    /** ***** 生命周期 */
    override fun onPause() {
        super.onPause()
        // The map view is told about each activity lifecycle step so it can pause, resume and
        // release its rendering along with the screen.
        mapview?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mapview?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapview?.onDestroy()
        // The search object is released after the map view so no result callback arrives for a
        // torn-down screen.
        mSearch?.destroy()
    }


    // Hides the previous tab's indicator, shows the given one and remembers it; passing the
    // current tab again hides and reshows the same view, so it stays visible.
    fun tabClear(tv: TextView) {
        if (lastTabView != null) {
            lastTabView?.toVisibility(false)
        }

        tv.toVisibility(true)
        lastTabView = tv
    }


    // Created on the first driving result. Its header click toggles rel_bottom between 80dp and
    // 346dp: when isShow is false the panel opens from 80dp to 346dp and the flag becomes true;
    // the next click closes it back to 80dp.
    private val drivingAdapter: DriveAdapter by lazy {
        DriveAdapter().apply {
            setOnitemHeaderClick(object : DriveAdapter.ItemHeaderClick {
                override fun onClick() {
                    if (!isShow) {
                        isShow = true
                        DropAnim.animateBottomOpen(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 80f),
                            DensityUtils.dp2px(instance, 346f)
                        )
                    } else {
                        isShow = false
                        DropAnim.animateBottomClose(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 346f),
                            DensityUtils.dp2px(instance, 80f)
                        )
                    }
                }
            })
        }
    }


    // Same panel toggle as the driving adapter, created on the first transit result.
    private val transitAdapter: TransitAdapter by lazy {
        TransitAdapter().apply {
            setOnitemHeaderClick(object : TransitAdapter.ItemHeaderClick {
                override fun onClick() {
                    if (!isShow) {
                        isShow = true
                        DropAnim.animateBottomOpen(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 80f),
                            DensityUtils.dp2px(instance, 346f)
                        )
                    } else {
                        isShow = false
                        DropAnim.animateBottomClose(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 346f),
                            DensityUtils.dp2px(instance, 80f)
                        )
                    }
                }
            })
        }
    }


    // Same panel toggle as the driving adapter, created on the first walking result.
    private val walkingAdapter: WalkingAdapter by lazy {
        WalkingAdapter().apply {
            setOnitemHeaderClick(object : WalkingAdapter.ItemHeaderClick {
                override fun onClick() {
                    if (!isShow) {
                        isShow = true
                        DropAnim.animateBottomOpen(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 80f),
                            DensityUtils.dp2px(instance, 346f)
                        )
                    } else {
                        isShow = false
                        DropAnim.animateBottomClose(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 346f),
                            DensityUtils.dp2px(instance, 80f)
                        )
                    }
                }
            })
        }
    }


    // Same panel toggle as the driving adapter, created on the first biking result.
    private val bikingAdapter: BikingAdapter by lazy {
        BikingAdapter().apply {
            setOnitemHeaderClick(object : BikingAdapter.ItemHeaderClick {
                override fun onClick() {

                    if (!isShow) {
                        isShow = true
                        DropAnim.animateBottomOpen(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 80f),
                            DensityUtils.dp2px(instance, 346f)
                        )
                    } else {
                        isShow = false
                        DropAnim.animateBottomClose(
                            rel_bottom,
                            DensityUtils.dp2px(instance, 346f),
                            DensityUtils.dp2px(instance, 80f)
                        )
                    }
                }
            })
        }
    }

    /**
     * 公交线路
     */
    private inner class MyTransitRouteOverlay(map: BaiduMap?) : TransitRouteOverlay(map) {
        /**
         * Replaces the overlay's default start and end markers with the app's start and end
         * drawables; it is an inner class because getLineColor needs the activity's instance.
         */
        override fun getStartMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.start)
        }

        override fun getTerminalMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.end)
        }

        override fun getLineColor(): Int {
            return ContextCompat.getColor(instance, R.color.color_f8ca00)
        }
    }

    /**
     * 步行线路
     */
    private inner class MyWalkingRouteOverlay(baiduMap: BaiduMap?) : WalkingRouteOverlay(baiduMap) {
        /**
         * Same markers and line colour as the transit overlay, applied to walking routes.
         */
        override fun getStartMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.start)
        }

        override fun getTerminalMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.end)
        }

        override fun getLineColor(): Int {
            return ContextCompat.getColor(instance, R.color.color_f8ca00)
        }
    }

    /**
     * 开车线路
     */
    private inner class MyDrivingRouteOverlay(map: BaiduMap?) : DrivingRouteOverlay(map) {
        /**
         * Same markers and line colour as the transit overlay, applied to driving routes.
         */
        override fun getStartMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.start)
        }

        override fun getTerminalMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.end)
        }

        override fun getLineColor(): Int {
            return ContextCompat.getColor(instance, R.color.color_f8ca00)
        }
    }

    /**
     * 骑行线路
     */
    private inner class MyBikingRouteOverlay(baiduMap: BaiduMap?) : BikingRouteOverlay(baiduMap) {
        /**
         * Same markers and line colour as the transit overlay, applied to biking routes.
         */
        override fun getStartMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.start)
        }

        override fun getTerminalMarker(): BitmapDescriptor? {
            return BitmapDescriptorFactory.fromResource(R.drawable.end)
        }

        override fun getLineColor(): Int {
            return ContextCompat.getColor(instance, R.color.color_f8ca00)
        }
    }


}
