package com.pelravex.app.module.firefly

import com.pelravex.app.kotlin.library.base.IBaseView
import com.pelravex.app.kotlin.library.data.FireflyPlanBean

interface IFireflyPlanView : IBaseView {

    fun getFireflyPlayData(bean: FireflyPlanBean)
    /**
     * Called when a page fails, the first one included.
     */
    fun onError()
}
