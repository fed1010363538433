/*
 * Contract for an image backend: loading any source into a nullable ImageView, optionally with an
 * error drawable or an Activity or Fragment scope, and clearing its disk and memory caches.
 */
package com.pelravex.app.kotlin.library.d

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.widget.ImageView

/**
 * 描述：图片加载方案的统一接口，ImageLoader2 通过它加载图片
 *
 */
interface ImageLoadProxy {

    fun load(url: Any?, iv: ImageView?)

    fun load(url: Any?, iv: ImageView?, erroId: Int)

    fun load(act: Activity, url: Any?, iv: ImageView?)

    fun load(fra: Fragment, url: Any?, iv: ImageView?)

    fun clearDiskCache(cxt: Context)

    fun clearMemoryCache(cxt: Context)
}
