/*
 * Draws a white pill-shaped bubble with a centered percentage label over a parent view, using
 * BubbleBase for its bounds and redraws. The bubble's size is computed once, from the paint
 * metrics and padding. layout only chooses where that fixed-size box sits. setProgress stores a
 * 0..1 fraction and asks for a redraw only when the value changes, and draw renders it as a whole
 * percent.
 */
package progress

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import bubble.BubbleBase
import fonts.FontLoader
import slideshow.video.editor.app.R
import utils.DisplayUtils

class PercentBubble(parent: View) : BubbleBase(parent) {

    private val textPaint =

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xff2e2e2e.toInt()
            textSize = DisplayUtils.sp(13f)
            textAlign = Paint.Align.CENTER
            typeface = FontLoader.getFont(parent.context, R.font.roboto)
        }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    /**
     * Measured on "100%", the widest label, so the bubble never resizes as progress changes.
     */
    private val textWidth = textPaint.measureText("100%")
    private val textAscent = -textPaint.fontMetrics.ascent
    /**
     * Added to the center Y to put the text's midpoint on the center line; ascent -12 and descent
     * 3 give an offset of 4.5.
     */
    private val textBaselineOffset = -(textPaint.fontMetrics.ascent + textPaint.fontMetrics.descent) / 2
    private val padding = RectF(
        DisplayUtils.dp(8f),
        DisplayUtils.dp(4f),
        DisplayUtils.dp(8f),
        DisplayUtils.dp(4f)
    )

    /**
     * Only the ascent counts toward the height; the descent is left out.
     */
    private val bubbleHeight = padding.top + textAscent + padding.bottom
    private val bubbleWidth = padding.left + textWidth + padding.right

    private val edgeGap = DisplayUtils.dp(4f)

    private var progress = 0f

    override fun layout(left: Float, top: Float, right: Float, bottom: Float) {
        // Centers the fixed width in the given span and ignores the given bottom; left 0, right
        // 100 and width 40 give xPos 30.
        val xPos = left + (right - left - bubbleWidth) / 2
        super.layout(xPos, top, bubbleWidth + xPos, bubbleHeight + top)
    }


    fun draw(canvas: Canvas) {
        // Half the height as corner radius makes fully rounded ends.
        val radius = bounds.height() / 2f
        canvas.drawRoundRect(bounds, radius, radius, backgroundPaint)
        canvas.drawText(
            "${(progress * 100).toInt()}%",
            bounds.centerX(), bounds.centerY() + textBaselineOffset,
            textPaint
        )
    }

    fun getBubbleWidth() = bubbleWidth

    fun setProgress(progress: Float) {
        // Skips the redraw when the value is unchanged.
        if (this.progress != progress) {
            this.progress = progress
            invalidateBubble()
        }
    }

}
