/*
 * Builds an add-subscription request from six picker screens. Each picker row opens
 * SubFilterActivity with a title and a type code from 1 to 6. onEvent handles EventBus events with
 * id 13, matching their type against the same codes, then copies the choice's name into that row's
 * label and its id into the shared ReqAddSubscribeBean. The submit button stays disabled until an
 * area is chosen, and picking a new city disables it again. The presenter sends the bean and calls
 * addSubscribe back on success.
 */
package com.pelravex.app.module.subscribe.add

import android.os.Bundle

import com.pelravex.app.R
import com.pelravex.app.binding.toToast
import com.pelravex.app.kotlin.library.base.BaseMVPActivity
import com.pelravex.app.kotlin.library.data.ReqAddSubscribeBean
import com.pelravex.app.module.subscribe.add.filter.SubFilterActivity
import com.pelravex.app.utils.SkipHelper
import com.ralrono.apartment.home.library.config.Constants
import com.ralrono.apartment.home.library.model.EventBean
import com.ralrono.apartment.home.library.model.res.handshake.BaseSubwayBean
import kotlinx.android.synthetic.main.activity_add_subscribe.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description : 添加订阅页面
 */
class AddSubscribeActivity : BaseMVPActivity<IAddSubscribeView, AddSubscribePresenter>(), IAddSubscribeView {
    /**
     * Single request object that the picker callbacks fill in place and that submit sends as it
     * stands.
     */
    val bean by lazy { ReqAddSubscribeBean() }

    /**
     * City code passed to the area picker; it starts at the current location and is replaced
     * whenever a city is picked.
     */
    var area_code: String = Constants.getNowLocation().area_code

    override fun createPresenter(): AddSubscribePresenter {
        return AddSubscribePresenter(instance)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_subscribe
    }

    override fun setImmersionBarInit(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        listener()
        // Registration follows listener setup; onEvent only receives events while registered,
        // until onDestroy unregisters.
        EventBus.getDefault().register(this)
    }
    fun listener() {
        rel_back.setOnClickListener { finish() }
        // Submit starts disabled because no area is chosen yet; the type "2" branch of onEvent
        // enables it.
        bt_sub.isSelected = false
        bt_sub.isEnabled = false
        bt_sub.setOnClickListener {
            mPresenter?.addSubscribe(bean)
        }
        tv_city.text = Constants.getNowLocation().city_name
        // The city code is filled from the current location, so it is set even if the city picker
        // is never opened.
        bean.city_code = Constants.getNowLocation().area_code

        rel_city.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "城市选择")
            bundle.putString("type", "1")
            SkipHelper.startActivityWithExtras(instance,SubFilterActivity::class.java,bundle)

        }
        rel_area.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "区域选择")
            bundle.putString("type", "2")
            // Only the area picker receives a code, so its choices can depend on the city
            // currently held in area_code.
            bundle.putString("area_code", area_code)
            SkipHelper.startActivityWithExtras(instance,SubFilterActivity::class.java,bundle)
        }
        rel_mode.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "方式选择")
            bundle.putString("type", "3")
            SkipHelper.startActivityWithExtras(instance,SubFilterActivity::class.java,bundle)
        }
        rel_layout.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "户型选择")
            bundle.putString("type", "4")
            SkipHelper.startActivityWithExtras(instance,SubFilterActivity::class.java,bundle)
        }
        rel_direction.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "朝向选择")
            bundle.putString("type", "5")
            SkipHelper.startActivityWithExtras(instance,SubFilterActivity::class.java,bundle)
        }
        rel_price.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("title", "价格选择")
            bundle.putString("type", "6")
            SkipHelper.startActivityWithExtras(instance,SubFilterActivity::class.java,bundle)
        }
    }

    /**
     * MAIN thread mode lets the handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(b: EventBean) {
        // Events with any other id are ignored.
        if (b.id == 13) {
            // The cast requires every id-13 event to carry a BaseSubwayBean.
            val subwayBean = b.getObject() as BaseSubwayBean
            when (b.type) {
                "1" -> {
                    tv_city.text = subwayBean.name
                    this@AddSubscribeActivity.bean.city_code = subwayBean.id
                    // A new city invalidates the earlier area. The next area picker gets the new
                    // code, the district and business codes are cleared, the label resets, and
                    // submit is disabled until an area is picked again.
                    area_code = subwayBean.id
                    tv_area.text = "必选"
                    this@AddSubscribeActivity.bean.district_code = ""
                    this@AddSubscribeActivity.bean.business_code = ""
                    bt_sub.isSelected = false
                    bt_sub.isEnabled = false
                }
                "2" -> {
                    tv_area.text = subwayBean.name
                    // The id is split on '-'. For example, "12-34" gives district "12" and
                    // business "34", while "12" gives district "12" with business "0".
                    val area = subwayBean.id.split("-")
                    if (area != null && !area.isEmpty()) {
                        bean.district_code = area[0]
                        bean.business_code = "0"
                        if (area.size == 2) {
                            bean.business_code = area[1]
                        }
                    }
                    // Choosing an area is the only step that makes the request submittable.
                    bt_sub.isSelected = true
                    bt_sub.isEnabled = true
                }
                "3" -> {
                    tv_mode.text = subwayBean.name
                    bean.rent_mode = subwayBean.id
                }
                "4" -> {
                    tv_layout.text = subwayBean.name
                    bean.layout = subwayBean.id
                }
                "5" -> {
                    tv_direction.text = subwayBean.name
                    bean.direction = subwayBean.id
                }
                "6" -> {
                    tv_price.text = subwayBean.name
                    // The price id maps to a bottom/top pair, for example "2" gives 1500 to 3000.
                    // Ids "0" and "6" set top to "0", and "6" sets bottom to 20000. Any id outside
                    // 0 to 6 leaves the previous prices unchanged.
                    when (subwayBean.id) {
                        "0" -> {
                            bean.price_bottom="0"
                            bean.price_top = "0"
                        }
                        "1" -> {
                            bean.price_top="1500"
                            bean.price_bottom ="0"
                        }
                        "2" -> {
                            bean.price_bottom = "1500"
                            bean.price_top = "3000"
                        }
                        "3" -> {
                            bean.price_bottom = "3000"
                            bean.price_top = "5000"
                        }
                        "4" -> {
                            bean.price_bottom = "5000"
                            bean.price_top = "10000"
                        }
                        "5" -> {
                            bean.price_bottom = "10000"
                            bean.price_top = "20000"
                        }
                        "6" -> {
                            bean.price_bottom ="20000"
                            bean.price_top = "0"
                        }
                    }
                }
            }
        }
    }

    /**
     * The presenter calls this after the request succeeds; it confirms with a toast and closes the
     * screen.
     */
    override fun addSubscribe() {
        toToast("添加订阅成功")
        finish()
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity's
        // views.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
