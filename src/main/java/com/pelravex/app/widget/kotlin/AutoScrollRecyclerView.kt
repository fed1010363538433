/*
 * Scrolls the list toward its end on a timer and pauses while the user touches it. start creates
 * an Rx interval whose ticks call smoothScrollBy on the main thread, and stop disposes it;
 * mAutoTask is the one handle they share. Touch down, up and cancel, window attach and detach, and
 * visibility changes all start or stop that same task.
 */
package com.pelravex.app.widget.kotlin

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 自动滚动的RecyclerView，按下时暂停，抬起或取消时继续
 */
class AutoScrollRecyclerView(mContext: Context, attrs: AttributeSet?) : RecyclerView(mContext, attrs) {

    /**
     * Null or disposed means nothing is scheduled; start always replaces it, so at most one
     * interval runs.
     */
    private var mAutoTask: Disposable? = null

    /**
     * Each branch returns true and super is never called, so events are reported as consumed here
     * rather than passed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean = when {
        event?.action == MotionEvent.ACTION_DOWN                    -> {
            stop()
            true
        }
        event?.action == MotionEvent.ACTION_UP                      -> {
            start()
            true
        }
        event?.action == MotionEvent.ACTION_CANCEL                  -> {
            start()
            true
        }
        else                                                       -> {
            true
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be an ancestor, so this view's own visibility is checked too.
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            start()
        } else {
            stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isShown) start()
    }

    /**
     * Stopping before super keeps ticks from firing after detach.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    fun start() {
        if (mAutoTask != null) {
            if (mAutoTask?.isDisposed == false) {
                mAutoTask?.dispose()
            }
        }
        // First tick after 1000 ms, then 20 px every 120 ms, about 167 px per second.
        mAutoTask = Observable.interval(1000, 120, TimeUnit.MILLISECONDS) //开始1秒后每隔120毫秒执行一次
                .observeOn(AndroidSchedulers.mainThread()) //在主线程运行才可以控制UI
                .subscribe {
                    smoothScrollBy(0, 20) //每次平滑滚动20像素
                }
    }

    fun stop() {
        if (mAutoTask != null) {
            if (mAutoTask?.isDisposed == false) {
                mAutoTask?.dispose()
                mAutoTask = null
            }
        }
    }
}
