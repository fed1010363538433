/*
 * Base activity that sets the layout from setLayoutId, stores itself in instance, adapts screen
 * width, optionally applies an immersive status bar, and locks portrait orientation in onCreate.
 * Subclass view setup is deferred to onPostCreate. onResume and onPause are forwarded to
 * UMPushHelp.
 */
package com.pelravex.app.kotlin.library.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.gyf.barlibrary.ImmersionBar
import com.ralrono.apartment.home.library.push.UMPushHelp
import com.ralrono.apartment.home.library.utils.ScreenAdapter
import kotlin.properties.Delegates

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate, and reading it before then throws IllegalStateException.
     */
    protected var instance by Delegates.notNull<Context>()
    //沉浸式状态栏
    protected var mImmersionBar: ImmersionBar? = null

    /**
     * Return false to skip the default dark-font bar, for example to call initImmersionBar(color)
     * instead.
     */
    open fun setImmersionBarInit(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        instance = this
        ScreenAdapter.adaptWidth(this)
        if (setImmersionBarInit()) {
            //沉浸式状态栏
            initImmersionBar()
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * initView runs here rather than in onCreate, so it follows work done in subclass onCreate
     * overrides, such as BaseMVPActivity attaching its presenter.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    /**
     * android状态栏透明和虚拟按键透明 / 状态栏亮色模式、设置状态栏颜色
     */
    protected fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.statusBarDarkFont(true)
        mImmersionBar?.init()
    }

    /**
     * android状态栏透明和虚拟按键透明 / 状态栏亮色模式、设置状态栏颜色
     */
    protected fun initImmersionBar(color: Int) {
        mImmersionBar = ImmersionBar.with(this)
        //状态栏字体是深色，不写默认为亮色
        if (color == android.R.color.white) {
            mImmersionBar?.statusBarDarkFont(true)
        }
        //状态栏颜色
        mImmersionBar?.statusBarColor(color)
        mImmersionBar?.fitsSystemWindows(true)
        mImmersionBar?.init()
    }


    protected abstract fun setLayoutId(): Int

    /**
     * 主要是用来实例化控件和简单逻辑处理
     * @param savedInstanceState
     */
    protected abstract fun initView(savedInstanceState: Bundle?)

    override fun onResume() {
        super.onResume()
        UMPushHelp.newInstance.onUmResume(this)
    }

    override fun onPause() {
        super.onPause()
        UMPushHelp.newInstance.onUmPause(this)
    }
}
