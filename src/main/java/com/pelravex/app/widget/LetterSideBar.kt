/*
 * Draws 26 letters down the view in equal cells and maps a touch's y position to one of them.
 * onTouchEvent keeps the touched cell index in touched, which onDraw reads to paint that letter in
 * the second color; lifting or cancelling resets it to -1.
 */
package com.pelravex.app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A vertical A–Z bar. Touching or dragging over it reports the letter under the finger, once per
 * change of letter.
 */
class LetterSideBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = Array(26) { ('A' + it).toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF666666")
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
    }
    private var listener: ((String) -> Unit)? = null
    private var touched = -1

    fun setOnTouchLetterChangeListener(listener: (letter: String) -> Unit) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height.toFloat() / letters.size
        for (i in letters.indices) {
            paint.color = if (i == touched) Color.parseColor("#FF1FB5A6") else Color.parseColor("#FF666666")
            // Subtracting half of (descent + ascent) from the cell center centers the glyphs
            // vertically; with height 520, each cell is 20 and letter 3 centers at 70.
            canvas.drawText(letters[i], width / 2f, cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Clamping maps a finger dragged past either end to A or Z; y 130 in a 520-high
                // view gives index 6, "G".
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                if (index != touched) {
                    touched = index
                    listener?.invoke(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touched = -1
                invalidate()
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps later events coming here.
        return true
    }
}
