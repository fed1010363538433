package com.pelravex.app.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * Kotlin base for a composite view built from one layout: the layout is inflated into this view,
 * then init() runs, both inside the constructor.
 */
abstract class RootViewK(context: Context) : FrameLayout(context) {

    @JvmField
    protected val mContext: Context = context

    init {
        inflate(context, setLayoutId(), this)
        init()
    }

    abstract fun setLayoutId(): Int

    abstract fun init()
}
