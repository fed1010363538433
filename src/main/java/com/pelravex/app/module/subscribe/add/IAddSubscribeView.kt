/*
 * Callback the presenter invokes once the add-subscription request succeeds.
 */
package com.pelravex.app.module.subscribe.add

import com.pelravex.app.kotlin.library.base.IBaseView

interface IAddSubscribeView : IBaseView {
    fun addSubscribe()
}
