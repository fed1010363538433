/*
 * Fragment that hands a CompletedPresenter to the MVP base class and inflates fragment_completed;
 * initView does no view setup of its own.
 */
package com.pelravex.app.module.reserve_house.completed

import android.os.Bundle
import com.pelravex.app.R
import com.pelravex.app.kotlin.library.base.BaseMVPFragment

/**
 * describe:已完成
 */
class CompletedFragment : BaseMVPFragment<ICompletedView, CompletedPresenter>(), ICompletedView {

    override fun createPresenter(): CompletedPresenter {
        return CompletedPresenter(mContext)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        @JvmStatic
        fun newInstance() = CompletedFragment()
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_completed
    }
}
