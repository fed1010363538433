/*
 * A bottom sheet for choosing where a commute starts: a fixed row for the cached current location
 * and a list filled by keyword searches in the selected city. Each edit of the keyword box sends a
 * city search. This same object receives the search callback, and a successful reply puts its
 * places into the list, tagged with the box's current text. Picking either kind of row reports to
 * the registered listener and dismisses the sheet, and a tap with no listener set only dismisses.
 * Dismissing destroys the search object, so the next keystroke after reopening builds a new one.
 */
package com.pelravex.app.module.commuting

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.pelravex.app.R
import com.pelravex.app.module.search_list.filter.BaiduSearchAdapter
import com.ralrono.apartment.home.library.config.AppCache

/**
 * 通勤出发地：当前位置，或在所选城市里按关键字检索到的地点（百度 POI）。
 */
class CommutingBottomView(context: Context) : BottomPopupView(context), OnGetPoiSearchResultListener {

    /**
     * The two kinds of pick; each is reported just before the sheet dismisses.
     */
    interface OnItemClickListener {
        fun onCurrentLocationClick()

        fun onPoiClick(poiInfo: PoiInfo)
    }

    private var listener: OnItemClickListener? = null
    /**
     * Created by the first non-empty keyword and released in onDismiss, so at most one search
     * object lives per showing.
     */
    private var poiSearch: PoiSearch? = null
    /**
     * Holds the places from the latest successful search; the item click reads its rows by
     * position.
     */
    private val poiAdapter = BaiduSearchAdapter()
    /**
     * Set in onCreate; onGetPoiResult can read it because searches start only from this box's
     * watcher, which is attached after the assignment.
     */
    private lateinit var etKeyword: EditText

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int = R.layout.layout_commuting_bottom_view

    override fun onCreate() {
        super.onCreate()
        etKeyword = findViewById(R.id.et_keyword)
        // The address is read from AppCache when the sheet is built and is not refreshed while it
        // stays open.
        findViewById<TextView>(R.id.tv_current_location).text = AppCache.currentLocation.addr
        findViewById<View>(R.id.rel_current_location).setOnClickListener {
            listener?.onCurrentLocationClick()
            dismiss()
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recy_poi)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = poiAdapter
        poiAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            listener?.onPoiClick(poiAdapter.data[position])
            dismiss()
        })

        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null text becomes "", and trimming makes a box of only spaces count as empty.
                val keyword = s?.toString()?.trim() ?: ""
                // An empty box keeps the last places; only typed text searches the city.
                if (TextUtils.isEmpty(keyword)) return
                // The result listener is set once, when the search object is created; later
                // keystrokes reuse that object.
                if (poiSearch == null) {
                    poiSearch = PoiSearch.newInstance()
                    poiSearch?.setOnGetPoiSearchResultListener(this@CommutingBottomView)
                }
                // Each edit sends its own request for page 0 only, with the city name read from
                // AppCache at send time; each successful reply replaces the list, whichever
                // request it answers.
                poiSearch?.searchInCity(PoiCitySearchOption()
                        .city(AppCache.getSelectedCity().city_name)
                        .keyword(keyword)
                        .pageNum(0))
            }
        })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Nulling it lets the watcher build a fresh search object if the sheet is shown again.
        poiSearch?.destroy()
        poiSearch = null
    }

    override fun onGetPoiResult(poiResult: PoiResult?) {
        // Failed searches keep the places already listed.
        if (poiResult != null && poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // The highlight keyword is read from the box when the reply arrives, which can differ
            // from the text that was searched.
            poiAdapter.setKeyword(etKeyword.text.toString().trim())
            poiAdapter.setNewData(poiResult.allPoi)
        }
    }

    /**
     * Only city searches are sent, so detail and indoor replies are ignored.
     */
    override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {}

    override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {}
}
