/*
 * Reports vertical swipe direction to one listener, at most once per 600 ms. onTouchEvent stores
 * the down Y in getY and compares it on up. checkRepeatEvent stamps lastClickTime before calling
 * the listener. Every event still reaches normal RecyclerView handling.
 */
package com.pelravex.app.widget.kotlin

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 自定义Touch事件的RecyclerView
 */
class CustomEventRecyclerview(mContext: Context, attrs: AttributeSet?) : RecyclerView(mContext, attrs) {
    private var listener: onTouchEventListener? = null
    private var getY = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when {
            event?.action == MotionEvent.ACTION_DOWN -> getY = event.y
            event?.action == MotionEvent.ACTION_UP   -> {
                // Down at y=300 and up at y=280 gives 20, so true; a move of 10 px or less reports
                // nothing.
                val distance = getY - event.y
                when {
                    distance > 0  && distance > 10  -> checkRepeatEvent(true)
                    distance < 0  && distance < -10 -> checkRepeatEvent(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 防抖：600毫秒内只回调一次
     */
    private var lastClickTime: Long = 0L
    /**
     * Calls within 600 ms of the last accepted one are dropped and do not reset the timer.
     */
    fun checkRepeatEvent(e: Boolean) {
        val currentTime = System.currentTimeMillis()
        // 与上次回调的时间差不足600毫秒时忽略
        if (currentTime - lastClickTime < 600) return
        // 记录时间
        lastClickTime = currentTime
        listener?.eventResult(e)
    }

    /**
     * 滑动方向回调：
     * 手指向上滑动超过10像素 -> true
     * 手指向下滑动超过10像素 -> false
     */
    interface onTouchEventListener {
        fun eventResult(e: Boolean)
    }

    fun setonTouchEventListener(onTouchEventListener: onTouchEventListener?) {
        listener = onTouchEventListener
    }
}
