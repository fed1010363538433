package com.pelravex.app.kotlin.library.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Fragment counterpart of BaseMVPActivity: inflates setLayoutId(), then, once the view exists,
 * creates and attaches the presenter, runs initView and the presenter's onCreate. The presenter
 * lives as long as the view.
 */
abstract class BaseMVPFragment<V : IBaseView, P : BasePresenter<V>> : Fragment(), IBaseView {

    protected lateinit var mContext: Context

    protected var mPresenter: P? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter = createPresenter()
        // The cast assumes the subclass itself implements V.
        mPresenter?.attachView(this as V)
        initView(savedInstanceState)
        mPresenter?.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        mPresenter = null
        super.onDestroyView()
    }

    protected abstract fun setLayoutId(): Int

    /**
     * 主要是用来实例化控件和简单逻辑处理
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 创建Presenter
     */
    protected abstract fun createPresenter(): P
}
