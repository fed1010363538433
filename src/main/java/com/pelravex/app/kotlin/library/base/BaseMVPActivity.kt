/*
 * Adds a presenter lifecycle to BaseActivity: createPresenter's result is attached in onCreate,
 * notified in onPostCreate after initView, and detached in onDestroy.
 */
package com.pelravex.app.kotlin.library.base

import android.os.Bundle

abstract class BaseMVPActivity<V : IBaseView, P : BasePresenter<V>> : BaseActivity(), IBaseView {

    protected var mPresenter: P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        // The cast is unchecked at runtime, so a subclass must itself implement V.
        mPresenter?.attachView(this as V)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mPresenter?.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        if (null!=mPresenter) mPresenter?.detachView()
        super.onDestroy()
    }

    /**
     * 创建Presenter
     * @return
     */
    protected abstract fun createPresenter(): P
}
