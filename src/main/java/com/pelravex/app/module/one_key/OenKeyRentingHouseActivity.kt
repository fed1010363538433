/*
 * Hosts the house-finding fragment in an activity with dark status bar text and a back button that
 * closes it.
 */
package com.pelravex.app.module.one_key

import android.os.Bundle
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.base.BaseActivity
import com.pelravex.app.module.find_house.FindHouseFragment
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_oen_key_renting_house.*

/**
 * 一键找房
 */
class OenKeyRentingHouseActivity : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_oen_key_renting_house
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).statusBarDarkFont(true).init()

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.frameMain, FindHouseFragment.newInstance())
                .commitAllowingStateLoss()
        }

        rel_back.setOnClickListener {
            finish()
        }
    }
}
