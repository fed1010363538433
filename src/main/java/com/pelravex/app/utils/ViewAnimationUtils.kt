/*
 * Thin wrappers that open or close a view through DropAnim's height animations.
 */
package com.pelravex.app.utils

import android.view.View
import com.pelravex.app.widget.DropAnim

object ViewAnimationUtils {

    fun expand(view: View, maxHeight: Int) {
        DropAnim.animateOpen(view, maxHeight)
    }

    fun collapse(view: View) {
        DropAnim.animateClose(view)
    }

}
