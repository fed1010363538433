/*
 * Keeps the context a presenter was built with and binds a view through a weak reference.
 * detachView cancels the network requests tagged with this class's simple name, then drops the
 * view.
 */
package com.pelravex.app.kotlin.library.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.api.ApiLog
import java.lang.ref.WeakReference

open class BasePresenter<V : IBaseView> : INetName {

    /**
     * 等同于java get方法
     */
    val cxt: Context
    var mView: V? = null
        private set

    var vWeakReference: WeakReference<V>? = null

    override fun getNetWorkName(): String = this.javaClass.simpleName

    fun getActivity(): Activity = cxt as Activity

    fun getContext(): Context = cxt

    constructor(cxt: Context) {
        this.cxt = cxt
    }

    fun attachView(v: V) {//绑定View
        vWeakReference = WeakReference<V>(v)
        // mView holds a strong reference to the view, so the view stays reachable until detachView
        // runs.
        mView = vWeakReference?.get()
    }

    fun detachView() {//取消绑定
        ApiLog.HttpCanceller.cancel(getNetWorkName())//取消网络请求
        vWeakReference?.clear()
        mView = null
        vWeakReference = null
    }

    open fun onCreate(savedInstanceState: Bundle?) {}
}
