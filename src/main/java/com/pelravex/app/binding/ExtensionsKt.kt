/*
 * Extension helpers for string comparison, view visibility, image loading, toasts, RecyclerView
 * setup, slide and touch animations, and Activity navigation. skipType is the main entry point: it
 * maps a numeric action_type and an action string to a target screen, builds a Bundle or a
 * ReqHouseListBean, and launches it through skip. The list branches also read AppCache's current
 * location and selected city, so a location is only attached when that cached state matches. Each
 * helper is independent and needs no particular call order.
 */
package com.pelravex.app.binding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.image.ImageLoader2
import com.pelravex.app.module.brand.brand_detail.BrandDetailActivity
import com.pelravex.app.module.brand.list_brand.ListBrandActivity
import com.pelravex.app.module.find_house.subway_find_house.SubwayFindHouseActivity
import com.pelravex.app.module.home_page.child_module.more.FindMoreActivity
import com.pelravex.app.module.house_details.HouseDetailsActivity
import com.pelravex.app.module.one_key.OenKeyRentingHouseActivity
import com.pelravex.app.module.search_list.SearchListActivity
import com.pelravex.app.module.subscribe.SubscribeListActivity
import com.pelravex.app.module.subscribe.details.SubDetailsActivity
import com.pelravex.app.module.webview.WebViewActivity
import com.pelravex.app.utils.CommonUtils
import com.ralrono.apartment.home.library.BaseApplication
import com.ralrono.apartment.home.library.config.AppCache
import com.ralrono.apartment.home.library.model.req.ReqHouseListBean


/**
 * 字符串的扩展函数
 * 判断前后两个字符串的值是否相同
 */
infix fun String.toEquals(text: String?): Boolean {
    // The receiver is never null, so a null text always gives false; otherwise the two values are
    // compared character by character.
    return TextUtils.equals(this, text)
}


/**
 * 字符串的扩展函数
 * 判断前后两个字符串的值是否相同
 */
infix fun CharSequence.toEquals(text: String?): Boolean {
    // Same check for any CharSequence receiver, so text that is not a String can be compared
    // without calling toString first.
    return TextUtils.equals(this, text)
}


/**
 * View是否处于显示状态
 */
fun View.toVisibility(): Boolean {
    // INVISIBLE counts as not shown, just like GONE.
    return this.visibility == View.VISIBLE
}


/**
 * 设置View的显示或隐藏状态
 */
fun View.toVisibility(b: Boolean) {
    // Only switches between VISIBLE and GONE; an INVISIBLE view stays INVISIBLE for both true and
    // false, e.g. INVISIBLE with b=true fails the GONE check and is left unchanged.
    if (b) {
        if (this.visibility == View.GONE) {
            this.visibility = View.VISIBLE
        }
    } else {
        if (this.visibility == View.VISIBLE) {
            this.visibility = View.GONE
        }
    }
}


/**
 * ImageView加载图片
 */
fun ImageView.toLoad(url: String) {
    ImageLoader2.loadImage(url, this)
}


/**
 * ImageView加载图片
 */
fun ImageView.toLoad(url: String, erroId: Int) {
    // Clearing first cancels any request still pending on this view, so a reused view does not
    // later receive an older image.
    Glide.with(this.context).clear(this)
    // erroId serves as both the placeholder and the error image; DATA caches the downloaded source
    // data on disk.
    Glide.with(this.context).load(url)
            .transition(DrawableTransitionOptions().crossFade())
            .apply(RequestOptions()
                    .error(erroId)
                    .placeholder(erroId)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .centerCrop())
            .into(this)
}


/**
 * Toast弹窗
 */
fun toToast(text: String?, longTime: Int = 0) {
    // longTime is passed straight through as the Toast duration, so the default 0 equals
    // Toast.LENGTH_SHORT and 1 equals LENGTH_LONG; the application context lets this run without
    // an Activity.
    Toast.makeText(BaseApplication.getInstance(), text, longTime).show()
}


/**
 * 获取View相对屏幕的Y坐标
 */
fun View.getScrollLoca(): Int {
    // Index 0 holds the screen x and index 1 the screen y, measured from the top of the physical
    // screen.
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    return location[1]
}


/**
 * RecyclerView简化
 */
fun RecyclerView.initRecy(mAdapter: RecyclerView.Adapter<BaseViewHolder>, layout: RecyclerView.LayoutManager? = null) {
    // Without a layout argument, a vertical LinearLayoutManager is used.
    this.layoutManager = if (layout == null) LinearLayoutManager(this.context) else layout
    this.adapter = mAdapter
    this.itemAnimator = DefaultItemAnimator()
}


/**
 * View从上方缩回动画
 */
fun View.hideAnimTop() {
    // Runs only on a VISIBLE view and slides it up by its own height over 600 ms; GONE is set only
    // at the end, so the view keeps its layout space while it moves.
    if (this.visibility == View.VISIBLE) {
        ObjectAnimator.ofFloat(this, "translationY", 0f, -this.height.toFloat())
                .apply {
                    duration = 600
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            this@hideAnimTop.visibility = View.GONE
                        }
                    })
                }
                .start()
    }
}


/**
 * View从上方缩出动画
 */
fun View.showAnimTop() {
    // Runs only on a GONE view and starts from its last laid-out height, so a view that was never
    // measured has height 0 and just appears without sliding; VISIBLE is set at the start so the
    // slide can be seen.
    if (this.visibility == View.GONE) {
        ObjectAnimator.ofFloat(this, "translationY", -this.height.toFloat(), 0f)
                .apply {
                    duration = 600
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            this@showAnimTop.visibility = View.VISIBLE
                        }
                    })
                }
                .start()
    }
}


/**
 * 给一个View增加点击效果
 */
fun View.toTouchAnim() {
    // This replaces any existing touch listener; CANCEL plays the same release animation as UP, so
    // a drag off the view still restores it.
    this.setOnTouchListener({ view, motionEvent ->
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            view?.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.touch_down))
        } else if (motionEvent.action == MotionEvent.ACTION_UP) {
            view?.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.touch_up))
        } else if (motionEvent.action == MotionEvent.ACTION_CANCEL) {
            view?.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.touch_up))
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs after
        // the animation.
        false
    })
}


/**
 * 跳转Activity
 */
fun Context.skip(clazz: Class<*>, bundle: Bundle? = null) {
    // A failed launch is swallowed by the two catch blocks, so the caller gets neither a result
    // nor an exception.
    try {
        val intent = Intent()
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        intent.setClass(this, clazz)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {

    } catch (e: Error) {

    }

}


/**
 * 根据类型跳转不同的Activity
 */
fun Context.skipType(action_type: Int, action: String, form: String = "") {
    // Action types with no branch, such as 5, do nothing, and each branch silently skips
    // navigation when action fails its check.
    val bundle = Bundle()
    when (action_type) {

        //外链，用内置浏览器打开
        1 -> {
            //需要判断获取到的外链是否是一个网址
            if (CommonUtils.isHttpUrl(action)) {
                // The same "action.type" key carries the URL here and the numeric id in branches
                // 2, 4 and 7.
                bundle.putString("com.pelravex.app.action.type", action)
                this.skip(WebViewActivity::class.java, bundle)
            }
        }

        //普通房源
        2 -> {
            if (CommonUtils.isNumeric(action)) {
                bundle.putString("com.pelravex.app.action.type", action)
                // The default empty form is not added, so the receiving screen sees no form extra
                // at all.
                if (!TextUtils.isEmpty(form)) bundle.putString("com.pelravex.app.action.form", form)
                this.skip(HouseDetailsActivity::class.java, bundle)
            }
        }

        //列表
        3 -> {
            var bean = ReqHouseListBean()
            // Example: action "17" falls to the else case and opens list 17 with filter_type
            // "list"; "3" selects the brand filter, and "0" is the nearby list.
            when {
                TextUtils.equals(action, "3") -> {
                    bean.filter_type = "brand"
                    bean.brand_type = action
                }
                TextUtils.equals(action, "0") -> {
                    // A zero coordinate is treated as having no location fix; when the selected
                    // city differs from the located city, location keeps the bean's default.
                    if (AppCache.currentLocation.longitude == 0.0 || AppCache.currentLocation.latitude == 0.0) {
                        bean.location = ""
                    } else {
                        val selectedCity = AppCache.getSelectedCity()
                        if (TextUtils.equals(selectedCity.city_name, AppCache.currentLocation.city))
                            bean.location = "${AppCache.currentLocation.latitude},${AppCache.currentLocation.longitude}"
                    }
                }
                else -> {
                    bean.list_id = action
                    bean.filter_type = "list"
                }
            }
            bundle.putSerializable("com.pelravex.app.house.list.type.key", bean)
            this.skip(SearchListActivity::class.java, bundle)
        }

        //品牌公寓详情
        4 -> {
            if (CommonUtils.isNumeric(action)) {
                bundle.putString("com.pelravex.app.action.type", action)
                this.skip(BrandDetailActivity::class.java, bundle)
            }
        }

        //我的预约
        6 -> {
            this.skip(SubscribeListActivity::class.java)
        }

        //预约详情
        7 -> {
            if (CommonUtils.isNumeric(action)) {
                bundle.putString("com.pelravex.app.action.type", action)
                this.skip(SubDetailsActivity::class.java, bundle)
            }
        }

        //一键租房
        8 -> {
            this.skip(OenKeyRentingHouseActivity::class.java)
        }

        //地铁
        9 -> {
            if (!TextUtils.isEmpty(action)) {
                // Example: "2-105" gives sub_name "2号线" and sub_id "105"; "2-105-7" or "2" has the
                // wrong part count and opens nothing.
                val split = action.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size == 2) {
                    bundle.putString("sub_id", split[1])
                    bundle.putString("sub_name", split[0] + "号线")
                    this.skip(SubwayFindHouseActivity::class.java, bundle)
                }
            }
        }

        //更多入口
        10 -> {
            this.skip(FindMoreActivity::class.java)
        }

        //品牌公寓列表
        11 -> {
            this.skip(ListBrandActivity::class.java)
        }

        //按条件筛选的房源列表
        12 -> {
            if (TextUtils.isEmpty(action)) return
            // The first part picks the filter and the optional second part supplies its id, e.g.
            // "4-88" or "3-501".
            val split = action.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            if (CommonUtils.isNumeric(split[0])) {
                var bean = ReqHouseListBean()
                val selectedCity = AppCache.getSelectedCity()
                // Here the location is attached whenever the city names match, with no
                // zero-coordinate check.
                if (TextUtils.equals(selectedCity.city_name, AppCache.currentLocation.city))
                    bean.location = "${AppCache.currentLocation.latitude},${AppCache.currentLocation.longitude}"

                // Example: "4-88" sets community_id "88" with filter_type "community_list"; "3"
                // alone or another number such as "6" still opens the list with only the location
                // set.
                when (split[0]) {

                    "1" -> {
                        bean.rent_mode = 1
                    }

                    "2" -> {
                        bean.rent_mode = 2
                    }

                    //地铁
                    "3" -> {
                        if (split.size == 2) {
                            bean.station_id = split[1]
                        }
                    }

                    //小区
                    "4" -> {
                        if (split.size == 2) {
                            bean.community_id = split[1]
                            bean.filter_type = "community_list"
                        }
                    }

                    //商圈
                    "5" -> {
                        if (split.size == 2) {
                            bean.business_code = split[1]
                        }
                    }
                }

                bundle.putSerializable("com.pelravex.app.house.list.type.key", bean)
                this.skip(SearchListActivity::class.java, bundle)
            }

        }
        //房源列表
        13 -> {
            if (CommonUtils.isNumeric(action)) {
                var bean = ReqHouseListBean()
                val selectedCity = AppCache.getSelectedCity()
                if (TextUtils.equals(selectedCity.city_name, AppCache.currentLocation.city))
                    bean.location = "${AppCache.currentLocation.latitude},${AppCache.currentLocation.longitude}"
                // Action is used as the district id, e.g. "12" lists district 12 with the same
                // city-matched location rule.
                bean.district_id = action
                bundle.putSerializable("com.pelravex.app.house.list.type.key", bean)
                this.skip(SearchListActivity::class.java, bundle)
            }
        }
    }
}
