package com.pelravex.app.kotlin.library.image

import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.pelravex.app.kotlin.library.d.GlideLoad
import com.pelravex.app.kotlin.library.d.ImageLoadProxy

/**
 * 描述：图片加载入口，实际加载交给 ImageLoadProxy（GlideLoad）
 *
 * Kotlin calls it as ImageLoader2.loadImage(...); Java reaches the same object as a static call,
 * as ImageLoader2.Companion or as ImageLoader2.INSTANCE.
 */
class ImageLoader2 private constructor() {

    companion object {

        @JvmField
        val INSTANCE = this

        /**
         * The error resource is shown behind each image while it loads. Until
         * setGlobalImageLoader runs there is none.
         */
        private var proxy: ImageLoadProxy = GlideLoad(0)

        @JvmStatic
        fun setGlobalImageLoader(@DrawableRes erroId: Int) {
            proxy = GlideLoad(erroId)
        }

        @JvmStatic
        fun loadImage(url: String?, iv: ImageView?) {
            proxy.load(url, iv)
        }

        @JvmStatic
        fun loadImage(url: String?, iv: ImageView?, @DrawableRes erroId: Int) {
            proxy.load(url, iv, erroId)
        }

        @JvmStatic
        fun loadResource(@DrawableRes resId: Int, iv: ImageView?) {
            proxy.load(resId, iv)
        }
    }
}
