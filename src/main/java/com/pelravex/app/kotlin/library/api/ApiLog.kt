package com.pelravex.app.kotlin.library.api

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The running requests, kept by the name of the screen or presenter that made them
 * (INetName.getNetWorkName), so that leaving the screen can cancel them all.
 */
object ApiLog {

    private val disposables = HashMap<String, CompositeDisposable>()

    @Synchronized
    fun addDisposable(tag: String, disposable: Disposable) {
        disposables.getOrPut(tag) { CompositeDisposable() }.add(disposable)
    }

    /**
     * Cancels every request made under the tag.
     */
    @Synchronized
    fun cancelByTag(tag: String) {
        disposables.remove(tag)?.dispose()
    }

    /**
     * Cancelling as the Kotlin presenters write it.
     */
    object HttpCanceller {
        fun cancel(tag: String) = cancelByTag(tag)
    }
}
