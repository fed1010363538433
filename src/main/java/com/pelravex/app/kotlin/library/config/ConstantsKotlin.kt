/*
 * Gathers shared constants: a review status code, a page size of 20, string keys for cached pages,
 * timestamps, search history, user info, city and location, plus an external app's package name.
 * It also holds the current user's info in memory. That info is loaded on first use from
 * SharedPrefsHelper under USER_INFO_KEY, and an empty bean is used when nothing is stored.
 */
package com.pelravex.app.kotlin.library.config

import com.ralrono.apartment.home.library.model.res.UserInfoBean
import com.ralrono.apartment.home.library.utils.SharedPrefsHelper

/**
 * @File : ConstantsKotlin.kt
 */
object ConstantsKotlin {
    // 认证状态
    const val REVIEW_STATUS = -1001

    // 每页显示数量20
    const val PAGE_SIZE = 20

    // 保存页面跳转类型
    const val ACTION_TYPE = "com.pelravex.app.action.type"

    // 保存页面跳转自定义类型
    const val CUSTOM_ACTION_TYPE = "com.pelravex.app.custom.action.type"

    // 当前设备Key
    const val DEVICE_ID = "com.pelravex.app.device_id"

    // 首页数据缓存Key
    const val HOME_PAGE_KEY = "com.pelravex.app.home.page.key"

    // 我的界面数据缓存Key
    const val ME_PAGE_KEY = "com.pelravex.app.me.page.key"

    // 新定位数据Key
    const val NEW_LOCATION_KEY = "com.pelravex.app.new.location.key"

    // 品牌数据缓存Key
    const val BRAND_PAGE_KEY = "com.pelravex.app.brand.page.key"
    // 闪屏缓存数据
    const val SPLASH_DATA_KEY = "com.pelravex.app.splash.data.key"
    // 首页数据缓存时间戳
    const val HOME_TIME_STAMP = "com.pelravex.app.home.timestamp"
    // 品牌数据缓存时间戳
    const val BRAND_TIME_STAMP = "com.pelravex.app.brand.timestamp"
    // 闪屏正式缓存数据时间戳
    const val SPLASH_TIME_STAMP = "com.pelravex.app.splash.timestamp"
    // 我的界面用户信息更新缓存时间戳
    const val ME_MINE_TIME_STAMP = "com.pelravex.app.me.mine.timestamp"
    // 首页弹窗弹出时间戳
    const val HOME_DIALOG_TIME_STAMP = "com.pelravex.app.home.dialog.timestamp"
    // 首页弹窗数据
    const val HOME_DIALOG_DATA = "com.pelravex.app.home.dialog.data.key"
    // 城市数据请求时间戳
    const val CITY_TIME_STAMP = "com.pelravex.app.city.timestamp"
    // support数据时间戳
    const val SUPPORT_TIME_STAMP = "com.pelravex.app.support.timestamp"
    // 历史记录搜索
    const val HISTOTY_SEARCHE_KEY = "com.pelravex.app.support.histoty.search.key"
    // 用户信息
    const val USER_INFO_KEY = "com.pelravex.app.support.user.info.key"
    //品牌列表缓存时间
    const val BRANDLIST_TIME_STAMP = "com.pelravex.app.brand.list.time.stamp"
    // 房源列表类型
    const val HOUSE_LIST_TYPE = "com.pelravex.app.house.list.type.key"
    // 注册页面跳转类型
    const val REGIS_TYPE = "com.pelravex.app.regis_type"
    // 上次选择的城市
    const val LAST_SELE_CITY = "com.pelravex.app.last.sele.city"

    // 经纬度key
    const val LATLNG_KEY = "com.pelravex.app.latlng.key"

    // 首页弹窗
    const val HOME_DIALOG = "com.pelravex.app.home.dialog.key"


    // 高德地图的包名
    const val GAODE_PAGENAME = "com.autonavi.minimap"


    /**
     * This in-memory copy is shared by all callers. Once it is set, getUserInfoBean no longer
     * reads preferences, so setting it back to null makes the next call reload from USER_INFO_KEY.
     */
    var USER_INFO_BEAN: UserInfoBean? = null
    /**
     * Returns only the user_info child, not the outer bean; callers get an empty child when
     * nothing was stored.
     */
    fun getUserInfoBean(): UserInfoBean.UserInfoChildBean {
        if (USER_INFO_BEAN == null) {
            // This runs only while the cache is empty; a null result falls through to the default
            // below.
            USER_INFO_BEAN = SharedPrefsHelper.getObject(USER_INFO_KEY, UserInfoBean::class.java)
        }
        if (USER_INFO_BEAN == null) {
            // The empty fallback bean with a new child is cached here but not saved to
            // preferences.
            USER_INFO_BEAN = UserInfoBean()
            val childBean = UserInfoBean.UserInfoChildBean()
            USER_INFO_BEAN?.user_info = childBean
        }
        // Both branches above leave USER_INFO_BEAN non-null before the !! is reached.
        return USER_INFO_BEAN!!.user_info
    }

}
