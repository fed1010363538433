/*
 * Loads images into an ImageView through Glide with a cross-fade, centre crop and source-data disk
 * caching. Three overloads differ only in the Glide scope they use: the view's context, an
 * Activity or a Fragment. Each one paints erroId as the view's background, clears the view's
 * earlier request, and removes that background once an image is ready. The overload that takes its
 * own id uses that id as the placeholder and error drawable instead.
 */
package com.pelravex.app.kotlin.library.d

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.app.Fragment
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * 描述：使用Glide作为图片加载方案
 *
 */
class GlideLoad : ImageLoadProxy {

    /**
     * Drawable resource id shown as the view's background until a load succeeds. When a load fails
     * it stays, because options sets no error drawable.
     */
    val erroId: Int

    constructor(erroId: Int) {
        this.erroId = erroId
    }

    override fun load(url: Any?, iv: ImageView?) {//网络加载
        if (iv == null) return
        iv.setBackgroundResource(erroId)
        // Clearing first cancels any request still pending for this view, so a late result for an
        // earlier url cannot land in it.
        Glide.with(iv.context).clear(iv)
        Glide.with(iv.context).load(url).transition(DrawableTransitionOptions().crossFade()).apply(options).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                // Returning false lets Glide carry on with its normal failure handling, and the
                // background set above remains as the fallback.
                return false
            }

            override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                // Removes the background so it cannot show behind a transparent image. Returning
                // false still lets Glide set the drawable on the view.
                iv.background = null
                return false
            }
        }).into(iv)
    }

    override fun load(url: Any?, iv: ImageView?, erroId: Int) {//自定义加载
        if (iv == null) return
        Glide.with(iv.context).clear(iv)
        // Here the id becomes Glide's placeholder and error drawable, so the view's background is
        // left untouched.
        Glide.with(iv.context).load(url).transition(DrawableTransitionOptions().crossFade())
                .apply(RequestOptions().error(erroId).placeholder(erroId).diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()).into(iv)
    }

    override fun load(act: Activity, url: Any?, iv: ImageView?) {
        if (iv == null) return
        iv.setBackgroundResource(erroId)
        Glide.with(act).clear(iv)
        Glide.with(act).load(url).transition(DrawableTransitionOptions().crossFade()).apply(options).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                iv.background = null
                return false
            }
        }).into(iv)
    }

    override fun load(fra: Fragment, url: Any?, iv: ImageView?) {
        if (iv == null) return
        iv.setBackgroundResource(erroId)
        Glide.with(fra).clear(iv)
        Glide.with(fra).load(url).transition(DrawableTransitionOptions().crossFade()).apply(options).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(drawable: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                iv.background = null
                return false
            }
        }).into(iv)
    }

    override fun clearDiskCache(cxt: Context) {//清除磁盘缓存，需要在子线程中执行
        Glide.get(cxt).clearDiskCache()
    }

    override fun clearMemoryCache(cxt: Context) {
    }

    val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).centerCrop()
}
