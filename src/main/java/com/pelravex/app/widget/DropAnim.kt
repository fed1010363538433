/*
 * Animates a view's layout height; every entry point builds its animator through
 * createDropAnimator and starts it at once. Opening shows the view and grows it from 0. Closing
 * shrinks it from its current height, then hides it. The bottom variants take any bounds and leave
 * visibility unchanged.
 */
package com.pelravex.app.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

object DropAnim {

    fun animateOpen(v: View, mHiddenViewMeasuredHeight: Int) {
        // The view is made visible before the animator starts, so its growth from height 0 can be
        // seen.
        v.visibility = View.VISIBLE
        val animator = createDropAnimator(v, 0, mHiddenViewMeasuredHeight)
        animator.start()
    }

    fun animateClose(view: View) {
        val animator = createDropAnimator(view, view.height, 0)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // GONE is set only once shrinking ends, so the view then takes no space in layout.
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    fun animateBottomClose(view: View, start: Int, end: Int) {
        val animator = createDropAnimator(view, start, end)
        animator.start()
    }

    fun animateBottomOpen(view: View, start: Int, end: Int) {
        val animator = createDropAnimator(view, start, end)
        animator.start()
    }

    /**
     * Animates the view's layout height from [start] to [end].
     */
    fun createDropAnimator(v: View, start: Int, end: Int): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { arg0 ->
            val value = arg0.animatedValue as Int
            val layoutParams = v.layoutParams
            layoutParams.height = value
            // Assigning layoutParams back, rather than only changing height, makes the view
            // request a new layout on each frame.
            v.layoutParams = layoutParams
        }
        return animator
    }
}
