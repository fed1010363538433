package com.pelravex.app.module.reserve_house

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.pelravex.app.module.reserve_house.undone.UnDonekFragment

/**
 * The two pages of my viewing schedule: page 0 the unfinished reservations, page 1 the finished
 * ones, in the order of the tabs lin_tab01 and lin_tab02.
 */
class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return UnDonekFragment.newInstance(position == 0)
    }

    override fun getCount(): Int = 2
}
