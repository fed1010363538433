/*
 * Makes no network calls of its own. It builds each dropdown panel on its first request, keeps it
 * in a field, and turns taps into calls on the attached view: menuSeletData for the mode and price
 * lists, setAddreCode or setSubwayCode for the area panel. onCreate puts a 不限 entry first in the
 * shared AppCache district and subway lists, and the area panel adds the same entry to a tapped
 * district's businesses or a tapped line's stations. With no view attached, every report is
 * skipped through mView?.
 */
package com.pelravex.app.module.brand_k.search

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.kotlin.library.base.BasePresenter
import com.pelravex.app.kotlin.library.data.MenuData
import com.pelravex.app.utils.FilterOptions
import com.pelravex.app.widget.BaseAdapter
import com.ralrono.apartment.home.library.config.AppCache
import com.ralrono.apartment.home.library.model.res.handshake.DistrictBean
import com.ralrono.apartment.home.library.model.res.handshake.SubwayBean

/**
 * Builds the three dropdown panels of the brand search result (方式 / 区域 / 租金) and reports
 * each pick to the view. Each panel is built once and kept, so its highlighted row survives
 * reopening.
 */
class SearchResultViewPresenter(cxt: Context) : BasePresenter<ISearchResultView>(cxt) {

    private var modeView: View? = null
    private var districtView: View? = null
    private var priceView: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "不限" entries go first, as in the house list's area menu.
        if (!AppCache.districts.isEmpty() && AppCache.districts[0].district_name != "不限") {
            // AppCache outlives this presenter, so every later reader sees the insert. Checking
            // the first entry keeps repeated onCreate calls from stacking a second 不限, and an
            // empty list stays empty.
            AppCache.districts.add(0, DistrictBean("不限", "0", 0, arrayListOf(DistrictBean.BusinessNameBean("不限", "0"))))
        }
        if (!AppCache.subways.isEmpty() && AppCache.subways[0].subwayline != "不限") {
            // The same applies to subway lines; the 不限 station carries 0.0 coordinates.
            AppCache.subways.add(0, SubwayBean("不限", "0", arrayListOf(SubwayBean.StationBean("不限", "0", 0.0, 0.0))))
        }
    }

    /**
     * Rent mode: the id is the mode's type, "0" for 不限.
     */
    fun modeView(): View {
        if (modeView == null) {
            // Each option's type becomes the id, and the panel is tagged 1 so menuSeletData can
            // tell it from the price list.
            modeView = createMenuView(FilterOptions.rentTypeOptions().map { MenuData(it.name, it.type.toString()) }, 1)
        }
        return modeView!!
    }

    /**
     * Price band: the id is "bottom-top", e.g. "1500-3000", with 0 for an open bound.
     */
    fun priceView(): View {
        if (priceView == null) {
            // Tagged 3 so menuSeletData can tell it from the rent mode list.
            priceView = createMenuView(FilterOptions.priceRangeOptions().map { MenuData(it.name, "${it.priceBottom}-${it.priceTop}") }, 3)
        }
        return priceView!!
    }

    /**
     * District or subway: the first column switches between them, the second lists districts or
     * lines, the third the businesses of a district or the stations of a line.
     */
    fun districtView(): View {
        districtView?.let { return it }
        // Inflated with no parent, so the layout_ attributes on the XML root are dropped.
        val view = LayoutInflater.from(cxt).inflate(R.layout.layout_brand_area_menu, null, false)
        val tvArea = view.findViewById<TextView>(R.id.tv_menu_area)
        val tvSubway = view.findViewById<TextView>(R.id.tv_menu_subway)
        val recyFirst = view.findViewById<RecyclerView>(R.id.recy_area_first)
        val recySecond = view.findViewById<RecyclerView>(R.id.recy_area_second)
        val firstAdapter = AreaMenuAdapter(cxt)
        val secondAdapter = AreaMenuAdapter(cxt)
        recyFirst.layoutManager = LinearLayoutManager(cxt)
        recyFirst.adapter = firstAdapter
        recySecond.layoutManager = LinearLayoutManager(cxt)
        recySecond.adapter = secondAdapter
        firstAdapter.setOnItemClick2(object : AreaMenuAdapter.onClickListener2 {
            override fun clickListener(data: DistrictBean?) {
                data ?: return
                if (data.district_name != "不限") {
                    if (!data.business_name.isEmpty() && data.business_name[0].name != "不限") {
                        // The 不限 business goes into the tapped district's own list, once per
                        // district thanks to the first-entry check, so the change stays in that
                        // bean across reopenings.
                        data.business_name.add(0, DistrictBean.BusinessNameBean("不限", "0"))
                    }
                    recySecond.visibility = View.VISIBLE
                    secondAdapter.setDataList4(data.business_name, 4)
                }
                // Tapping the 不限 district still reports, but leaves the second column as it was.
                mView?.setAddreCode(data.district_name, data.district_id.toString(), "", "")
            }

            override fun clickListener(data: SubwayBean?) {
                data ?: return
                if (data.subwayline != "不限") {
                    if (!data.station.isEmpty() && data.station[0].station_name != "不限") {
                        // The same single insert of a 不限 station into the tapped line's own list.
                        data.station.add(0, SubwayBean.StationBean("不限", "0", 0.0, 0.0))
                    }
                    recySecond.visibility = View.VISIBLE
                    secondAdapter.setDataList5(data.station, 5)
                }
                mView?.setSubwayCode(data.subwayline, data.subwayline_id, "", "")
            }
        })
        secondAdapter.setOnItemClick3(object : AreaMenuAdapter.onClickListener3 {
            override fun clickListener(data: DistrictBean.BusinessNameBean?) {
                data ?: return
                // Reports only the business; the district fields go out empty even though a
                // district was tapped to reach it.
                mView?.setAddreCode("", "", data.name, data.business_code)
            }

            override fun clickListener(data: SubwayBean.StationBean?) {
                data ?: return
                mView?.setSubwayCode("", "", data.station_name, data.station_id)
            }
        })
        // Area is highlighted as the starting column before any tap.
        tvArea.isSelected = true
        tvArea.setOnClickListener {
            tvArea.isSelected = true
            tvSubway.isSelected = false
            // Hiding the second column on a switch keeps businesses from the area mode from
            // showing under subway lines, and the reverse.
            recySecond.visibility = View.GONE
            firstAdapter.setAdapterType(2)
        }
        tvSubway.setOnClickListener {
            tvSubway.isSelected = true
            tvArea.isSelected = false
            recySecond.visibility = View.GONE
            firstAdapter.setAdapterType(3)
        }
        districtView = view
        return view
    }

    /**
     * A single-choice list; a tap on the highlighted row does nothing.
     */
    private fun createMenuView(data: List<MenuData>, type: Int): View {
        val view = LayoutInflater.from(cxt).inflate(R.layout.layout_brand_menu_list, null, false)
        val recy = view.findViewById<RecyclerView>(R.id.recy_menu)
        // One holder per panel, shared by every row's listener, so at most one row in the panel
        // carries the selected state.
        var selected: TextView? = null
        val adapter = object : BaseAdapter<MenuData>(R.layout.adapter_menu_view) {
            override fun convert(helper: BaseViewHolder?, item: MenuData?) {
                super.convert(helper, item)
                val tv = helper?.getView<TextView>(R.id.adapter_tv_name) ?: return
                tv.text = item?.name
                tv.setOnClickListener {
                    if (selected != tv) {
                        selected?.isSelected = false
                        tv.isSelected = true
                        selected = tv
                        // Passes the row's item and the panel tag to the view.
                        mView?.menuSeletData(item, type)
                    }
                }
            }
        }
        recy.initRecy(adapter)
        // Rows are bound after the adapter is attached; the highlight lives in the TextView's
        // selected state, not in the data.
        adapter.setNewData(data)
        return view
    }
}
