/*
 * Declares string keys for cached home and brand data, plus two Long timestamp properties whose
 * reads and writes go through the Preference delegate.
 */
package com.pelravex.app.kotlin.library.config

import com.pelravex.app.kotlin.library.utils.Preference

/**
 * @File : ConfigPreference.kt
 * @Description : 配置参数
 */
object ConfigPreference {
    // 首页数据缓存Key
    const val HOME_PAGE_KEY_K = "com.pelravex.app.home.page.k.key"
    // 首页数据缓存时间戳
    const val HOME_TIME_STAMP_K = "com.pelravex.app.home.k.timestamp"
    // 品牌数据缓存Key
    const val BRAND_PAGE_KEY_K = "com.pelravex.app.brand.k"
    // 品牌数据缓存时间戳
    const val BRAND_TIME_STAMP_K = "com.pelravex.app.brand.k.timestamp"

    /**
     * The delegate is keyed by HOME_TIME_STAMP_K, and 0L is its default.
     */
    var HOME_TIME: Long by Preference(HOME_TIME_STAMP_K, 0L)

    /**
     * This follows the same pattern, keyed by BRAND_TIME_STAMP_K.
     */
    var BRAND_TIME: Long by Preference(BRAND_TIME_STAMP_K, 0L)
}
