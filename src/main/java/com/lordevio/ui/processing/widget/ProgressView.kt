/*
 * Draws a track strip barHeight tall along the bottom and fills it from the left up to width ×
 * progress. The bubble is laid out in the space above the strip, centred on the end of the fill.
 * Both setProgress and size changes re-run layoutBubble, because the bubble's place depends on the
 * width and on the progress.
 */
package com.lordevio.ui.processing.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import progress.PercentBubble
import utils.DisplayUtils
import kotlin.math.max

/**
 * A progress bar along its bottom edge with a [PercentBubble] over the progress position.
 */
class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val bubble = PercentBubble(this)
    private val barHeight = DisplayUtils.dpToPx(4f)

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x4dffffff
    }

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xffffc107.toInt()
    }

    private var progress = 0f

    /** Shows [progress], a fraction from 0 to 1. */
    fun setProgress(progress: Float) {
        this.progress = progress
        layoutBubble()
        bubble.setProgress(progress)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutBubble()
    }

    override fun onDraw(canvas: Canvas) {
        val top = height - barHeight
        canvas.drawRect(0f, top, width.toFloat(), height.toFloat(), trackPaint)
        // At progress 0.5 on a 400 px wide view, the fill ends at 200 px.
        canvas.drawRect(0f, top, width * progress, height.toFloat(), barPaint)
        bubble.draw(canvas)
    }

    /** Centres the bubble over the progress position, kept inside the view. */
    private fun layoutBubble() {
        val half = bubble.getBubbleWidth() / 2
        // With a bubble 80 wide and a view 400 wide, half is 40: progress 0.05 gives 20, raised to
        // 40, and progress 1 gives 400, lowered to 360. The max keeps the upper bound at or above
        // half on a view narrower than the bubble, so coerceIn still gets a valid range.
        val x = (width * progress).coerceIn(half, max(half, width - half))
        bubble.layout(x - half, 0f, x + half, height - barHeight)
    }
}
