/*
 * Shows one filter list chosen by the "type" extra and reports the picked item over EventBus as
 * event 13, then closes. Types 1 and 3 to 6 fill the first adapter from local options. Type 2 asks
 * the presenter for the districts of an area code and shows a second list of business areas. A tap
 * on the first list either posts at once or, for a type 2 district with business areas, fills the
 * second list. A tap on the second list posts a combined district and business item, so it relies
 * on bean having been set first.
 */
package com.pelravex.app.module.subscribe.add.filter

import android.os.Bundle

import com.pelravex.app.R
import com.pelravex.app.binding.initRecy
import com.pelravex.app.binding.toEquals
import com.pelravex.app.binding.toVisibility
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.BusinessBean
import com.pelravex.app.kotlin.library.data.DistrictBean
import com.pelravex.app.utils.FilterOptions
import com.ralrono.apartment.home.library.config.Constants
import com.ralrono.apartment.home.library.model.EventBean
import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean

import kotlinx.android.synthetic.main.activity_sub_filter.*
import org.greenrobot.eventbus.EventBus

class SubFilterActivity : BaseMVPActivity<ISubFilterView, SubFilterPresenter>(), ISubFilterView {
    val mAdater: SubFilterAdapter by lazy { SubFilterAdapter() }
    val mAdater1: SubFilterAdapter by lazy { SubFilterAdapter() }
    /**
     * District whose business areas fill the second list; getCityArea or a type 2 tap sets it, and
     * the second list's click reads it.
     */
    var bean: DistrictBean? = null

    override fun setLayoutId(): Int = R.layout.activity_sub_filter

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        val t = intent.getStringExtra("type")
        tvTitle.text = intent.getStringExtra("title")
        rel_back.setOnClickListener { finish() }
        recy.initRecy(mAdater)
        recy1.initRecy(mAdater1)
        mAdater.setItemClickListener(object : SubFilterAdapter.OnItemClickListener {
            override fun itemClickListener(item: BaseSubwayBean) {
                if (t.toEquals("2")) { //小分类change
                    bean = item as DistrictBean
                    val list = bean?.business
                    // A district with a null or empty business list ends the choice here by
                    // posting the district itself.
                    if (list == null || list.isEmpty()) {
                        //3级非必须选择
                        EventBus.getDefault().post(EventBean(13, t, item))
                        finish()
                    } else {
                        // Puts a "不限" entry with id "0" at the head unless the first entry already
                        // is one. This adds to the district's own list, so picking the same
                        // district again does not add it twice.
                        mAdater1.setNewData(
                            if (!(list[0] as BusinessBean).name.toEquals("不限"))
                                list.apply { add(0, BusinessBean("0", "不限")) } as List<BaseSubwayBean>
                            else list
                        )
                    }
                } else {
                    // Every type except 2 has a single level, so any tap is the final choice.
                    EventBus.getDefault().post(EventBean(13, t, item))
                    finish()
                }
            }
        })
        mAdater1.setItemClickListener(object : SubFilterAdapter.OnItemClickListener {
            override fun itemClickListener(item: BaseSubwayBean) {
                val bean1 = BaseSubwayBean()
                // Example: district_id 12 and business id 5 give "12-5"; the "不限" entry gives
                // "12-0".
                bean1.id = "${bean?.district_id}-${item.id}"
                bean1.name = "${bean?.district_name} / ${item.name}"
                EventBus.getDefault().post(EventBean(13, t, bean1))
                finish()
            }
        })
        // Any other type leaves both lists empty.
        when (t) {
            "1" -> {
                mAdater.setNewData(Constants.getSupportCities())
            }
            "2" -> {
                // Shows the loader and the second list; getCityArea hides the loader when the
                // presenter answers.
                loadView.toVisibility(true)
                recy1.toVisibility(true)
                // Uses the current location's area code when the caller passed none.
                mPresenter?.getCityArea(intent.getStringExtra("area_code")
                    ?: Constants.getNowLocation().area_code)
            }
            "3" -> mAdater.setNewData(FilterOptions.rentTypeBeans())
            "4" -> mAdater.setNewData(FilterOptions.roomCountBeans())
            "5" -> mAdater.setNewData(FilterOptions.directionBeans())
            "6" -> mAdater.setNewData(FilterOptions.priceBeans())
        }
    }

    /**
     * Preselects the first district so the second list shows its business areas, which matches the
     * adapter's default selected position 0. Empty data only hides the loader.
     */
    override fun getCityArea(data: MutableList<DistrictBean>) {
        loadView.toVisibility(false)
        if (data.isNotEmpty()) {
            bean = data[0]
            mAdater.setNewData(data as List<BaseSubwayBean>)
            mAdater1.setNewData(
                if (!data[0].business.isEmpty()
                    && !(data[0].business[0] as BusinessBean).name.toEquals("不限")
                )
                    data[0].business.apply {
                        add(0, BusinessBean("0", "不限"))
                    } as List<BaseSubwayBean>
                else data[0].business
            )
        }

    }

    override fun setImmersionBarInit() = false

    override fun createPresenter(): SubFilterPresenter = SubFilterPresenter(instance)

}
