/*
 * Shows a two-page pager whose tab headers stay in step with it. Tapping a header marks it and
 * moves the pager. Swiping the pager marks the matching header through the page listener.
 * tabSelected is the one place that sets both headers' selected states.
 */
package com.pelravex.app.module.reserve_house

import android.os.Bundle
import android.support.v4.view.ViewPager
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.base.BaseActivity
import kotlinx.android.synthetic.main.activity_reserve_house.*

/**
 * 预约看房
 */
class ReserveHouseActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_reserve_house
    }

    // Paired with the explicit initImmersionBar call in initView, which gives the bar a white
    // color.
    override fun setImmersionBarInit(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        initImmersionBar(android.R.color.white)
        initListener()
    }

    /**
     * 点击事件
     */
    private fun initListener() {

        rel_back.setOnClickListener {
            finish()
        }

        //初始状态
        tabSelected(0)

        lin_tab01.setOnClickListener {
            // The isSelected check ignores taps on the tab already shown, so the page is not set
            // again.
            if (!lin_tab01.isSelected) {
                tabSelected(0)
                viewpager.currentItem = 0 //跳转到指定页面
            }
        }

        lin_tab02.setOnClickListener {
            if (!lin_tab02.isSelected) {
                tabSelected(1)
                viewpager.currentItem = 1
            }
        }

        //滑动改变 Tab 选项
        viewpager.adapter = ViewPagerAdapter(supportFragmentManager)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Only the settled page index is used here. Any index other than 0 or 1 falls through
            // tabSelected and leaves both headers as they were.
            override fun onPageSelected(position: Int) {
                tabSelected(position)
            }
        })
    }

    /**
     * 标记当前 tab
     */
    private fun tabSelected(index: Int) {
        when (index) {
            0 -> {
                lin_tab01.isSelected = true
                lin_tab02.isSelected = false
            }
            1 -> {
                lin_tab01.isSelected = false
                lin_tab02.isSelected = true
            }
        }
    }
}
