package com.pelravex.app.module.firefly

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.FireflyPlanBean

interface IFireflyPlanView : IBaseView {

    fun getFireflyPlayData(bean: FireflyPlanBean)
    /**
     * Called only when a page after the first fails.
     */
    fun onError()
}
