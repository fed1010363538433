/*
 * Presenter for ICompletedView that adds no behavior: it passes the context to BasePresenter, and
 * onCreate only calls the base.
 */
package com.pelravex.app.module.reserve_house.completed

import android.content.Context
import android.os.Bundle
import com.pelravex.app.kotlin.library.base.BasePresenter

class CompletedPresenter constructor(cxt: Context) : BasePresenter<ICompletedView>(cxt) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
