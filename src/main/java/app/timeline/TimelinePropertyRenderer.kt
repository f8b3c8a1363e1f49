/*
 * Paints timeline property blocks onto a caller's Canvas, one block per drawProperty call. The
 * fill depends on the property type: a solid colour for speed blocks and a horizontal two-colour
 * gradient for filter, text, sticker and track blocks. Track blocks also get an audio waveform.
 * Selected blocks get a white border and close icons; inside a clip to the block, the method then
 * draws the title, icon and label or sticker thumbnail, and on unselected blocks the trim handles.
 * Paints, drawables and the handle rect are created once and mutated on each call, and
 * layoutHandles must set the handle rect's vertical extent before a centred handle is drawn.
 * setImage loads the sticker thumbnail through Glide and reports completion through the loaded
 * listener so the owner can redraw.
 */
package app.timeline

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.withClip
import androidx.core.graphics.withSave
import androidx.core.graphics.withTranslation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lordevio.ui.edit.player.property.FilterProperty
import com.lordevio.ui.edit.player.property.Property
import com.lordevio.ui.edit.player.property.SpeedProperty
import com.lordevio.ui.edit.player.property.SpeedType
import com.lordevio.ui.edit.player.property.StickerProperty
import com.lordevio.ui.edit.player.property.TextProperty
import com.lordevio.ui.edit.player.property.TrackProperty
import fonts.FontLoader
import imageloading.intoBitmap
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import slideshow.video.editor.app.R
import utils.DisplayUtils
import waveform.WaveformCache

/**
 * Draws timeline property blocks on a canvas.
 */
class TimelinePropertyRenderer(
    private val context: Context,
    private val gradientHeight: Float,
) {
    companion object {
        private const val DIM_ALPHA = 0.8f
        /**
         * round(0.8 × 255) = 204, the alpha given to unselected solid speed fills.
         */
        private val DIM_ALPHA_INT = Math.round(DIM_ALPHA * 255f)
    }

    /**
     * Shared by the solid and gradient fills, so each fill method resets both shader and alpha,
     * because the previous call's settings stay on the paint.
     */
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Also shortens the waveform height, by one radius at the top and one at the bottom.
     */
    private val cornerRadius = DisplayUtils.dpToPx(4f)

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderWidth = DisplayUtils.dpToPx(2f)

    /**
     * Shared by drawTitle and drawLabelWithOffset, which set alpha and alignment on every call.
     */
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Filled once in init; baselines computed from it assume the label size and typeface never
     * change afterwards.
     */
    private val fontMetrics = Paint.FontMetrics()

    /**
     * drawHandles rewrites left and right on every call, but only layoutHandles sets top and
     * bottom.
     */
    private val handleRect = RectF()
    private val handleWidth = DisplayUtils.dpToPx(8f)
    private val handleHeight = DisplayUtils.dpToPx(16f)

    private val padding = DisplayUtils.dpToPx(4f)

    private val handleRadius = DisplayUtils.dpToPx(2f)
    private val iconInset = DisplayUtils.dpToPxInt(10)
    private val iconSize = DisplayUtils.dpToPxInt(16)
    private val iconLeftPadding = 16f

    /**
     * Blocks no wider than this get one centred pill instead of two handle icons; at 1 px per dp
     * this is 8 + 4 + 4 = 16 px.
     */
    private val minHandleWidth = handleWidth + padding + padding
    /**
     * Twice the handle minimum, for example 32 px at 1 px per dp.
     */
    private val minLabelWidth = minHandleWidth * 2
    private val labelPadding = DisplayUtils.dpToPx(8f)

    private val closeIconSize = DisplayUtils.dpToPxInt(12)
    private val closeIconInset = DisplayUtils.dpToPxInt(5)
    /**
     * Bounds sit at the origin, so every draw positions the icon by translating the canvas.
     */
    private val closeIcon = ContextCompat.getDrawable(context, R.drawable.v2_edit_sector_ic_close)!!.apply {
        setBounds(0, 0, closeIconSize, closeIconSize)
    }

    private val rightHandleIcon = ContextCompat.getDrawable(context, R.drawable.ic_property_handle_right)!!.apply {
        setBounds(0, 0, iconInset, iconInset)
    }

    private val leftHandleIcon = ContextCompat.getDrawable(context, R.drawable.ic_property_handle_left)!!.apply {
        setBounds(0, 0, iconInset, iconInset)
    }

    private val textIcon = ContextCompat.getDrawable(context, R.drawable.v2_ic_tools_text)!!.apply {
        setBounds(0, 0, iconSize, iconSize)
    }

    private val filterIcon = ContextCompat.getDrawable(context, R.drawable.ic_filter_icon_square)!!.apply {
        setBounds(0, 0, iconSize, iconSize)
    }

    private val musicIcon = ContextCompat.getDrawable(context, R.drawable.ic_music_settings)!!.apply {
        setBounds(0, 0, iconSize, iconSize)
    }

    /**
     * Fixed 24 dp square, also used to reserve label space when a thumbnail is present.
     */
    private val thumbnailSize = DisplayUtils.dpToPxInt(24)
    private val thumbnailGap = DisplayUtils.dpToPxInt(8)
    /**
     * Makes Glide fit the loaded bitmap within a thumbnailSize square.
     */
    private val thumbnailOptions = RequestOptions().override(thumbnailSize, thumbnailSize).centerInside()
    /**
     * Set only by the Glide callback or cleared by setImage(null); a previous bitmap stays
     * drawable until a new load arrives.
     */
    private var thumbnail: Bitmap? = null
    private val addEffectHint = context.getString(R.string.tutorial_panel_effect_add)
    /**
     * When true, speed blocks show addEffectHint in place of the speed value.
     */
    private var showTitleOnly = false
    private var isDragEnabled = false
    /**
     * Last value passed to setImage; used to ignore repeated calls and to drop late results for a
     * replaced source.
     */
    private var imageSource: Any? = null
    private var onLoadedListener: (() -> Unit)? = null
    private var onHandleDragListener: ((Float, Float) -> Unit)? = null

    private val fastColor = ContextCompat.getColor(context, R.color.edit_property_fast)
    private val slowColor = ContextCompat.getColor(context, R.color.edit_property_slow)
    private val textStartColor = ContextCompat.getColor(context, R.color.edit_property_text_start)
    private val textEndColor = ContextCompat.getColor(context, R.color.edit_property_text_end)
    private val trackStartColor = ContextCompat.getColor(context, R.color.edit_property_track_start)
    private val trackEndColor = ContextCompat.getColor(context, R.color.edit_property_track_end)
    private val recordBarStartColor = ContextCompat.getColor(context, R.color.record_bar_gradient_start)
    private val recordBarEndColor = ContextCompat.getColor(context, R.color.record_bar_gradient_end)
    private val trackLineColor = ContextCompat.getColor(context, R.color.edit_property_track_line)
    private val stickerStartColor = ContextCompat.getColor(context, R.color.edit_property_sticker_start)
    private val stickerEndColor = ContextCompat.getColor(context, R.color.edit_property_sticker_end)
    private val filterStartColor = ContextCompat.getColor(context, R.color.edit_property_filter_start)
    private val filterEndColor = ContextCompat.getColor(context, R.color.edit_property_filter_end)
    private val recordBarGradient = createGradient(recordBarStartColor, recordBarEndColor)
    /**
     * English locale keeps a dot as the decimal separator, and two fraction digits at most: 1.5
     * prints as "1.5", 0.333 as "0.33".
     */
    private val speedFormat = NumberFormat.getInstance(Locale.ENGLISH).apply {
        maximumFractionDigits = 2
    }

    /**
     * Used by drawTitle as the full label width at which a speed or hint title reaches full
     * opacity.
     */
    private var speedLabelWidth = 0f
    private var audioLabelWidth = 0f
    /**
     * Horizontal pixels per unit of waveform x coordinate.
     */
    private val amplitudeBarWidth = DisplayUtils.getDimension(context, R.dimen.edit_track_width_amplitude)

    /**
     * Has no shader, so drawWaveform skips the local matrix step for it; waveformPaint carries the
     * record gradient instead.
     */
    private val trackLinePaint = Paint()
    private val waveformPaint = Paint()

    init {
        backgroundPaint.style = Paint.Style.FILL

        borderPaint.strokeWidth = borderWidth
        borderPaint.style = Paint.Style.STROKE
        borderPaint.color = Color.WHITE


        trackLinePaint.strokeWidth = 1f
        trackLinePaint.style = Paint.Style.STROKE
        trackLinePaint.color = trackLineColor

        waveformPaint.strokeWidth = 1f
        waveformPaint.style = Paint.Style.STROKE
        waveformPaint.shader = recordBarGradient

        handlePaint.style = Paint.Style.FILL
        handlePaint.color = Color.WHITE

        labelPaint.style = Paint.Style.FILL
        labelPaint.color = Color.WHITE
        labelPaint.textAlign = Paint.Align.CENTER
        labelPaint.textSize = DisplayUtils.spToPx(12f)
        labelPaint.typeface = FontLoader.getFont(context, R.font.roboto_medium)
        // Must follow the text size and typeface assignments, or the stored metrics would not
        // match the drawn text.
        labelPaint.getFontMetrics(fontMetrics)

        // Widest expected speed label
        speedLabelWidth = labelPaint.measureText("\u00d79.99")
        // Width of the add-effect hint
        audioLabelWidth = labelPaint.measureText(addEffectHint)
    }

    /**
     * Vertical gradient from y = 0 to gradientHeight in the shader's own space; CLAMP repeats the
     * end colours beyond that range.
     */
    private fun createGradient(startColor: Int, endColor: Int): LinearGradient {
        return LinearGradient(
            0f, 0f, 0f, gradientHeight,
            intArrayOf(startColor, endColor),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Draws the selection border
     *
     * @param canvas The canvas to draw into.
     * @param rect   The rect which bounds the border.
     */
    fun drawBackground(canvas: Canvas, rect: RectF) {
        // The stroke is centred on the rect edge, so half the border width falls outside the
        // block.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
    }

    /**
     * Draws corner icons
     *
     * @param canvas The canvas to draw into.
     * @param rect   The rect of background.
     */
    fun drawCornerIcons(canvas: Canvas, rect: RectF) {
        // Draw right icon
        canvas.withTranslation(rect.right - closeIconSize / 2, rect.top - closeIconSize / 2) {
            // Translating by half the icon size puts the icon's centre on the top corner; the Int
            // division rounds down, so an odd 25 px size gives 12.
            closeIcon.draw(this)
        }

        // Draw left icon
        canvas.withTranslation(rect.left - closeIconSize / 2, rect.top - closeIconSize / 2) {
            closeIcon.draw(this)
        }
    }

    /**
     * Draws filled rect with color.
     *
     * @param canvas The canvas to draw into.
     * @param rect   The rect to fill.
     * @param color  The color to draw.
     */
    private fun drawFilledRect(
        canvas: Canvas,
        rect: RectF,
        @ColorInt color: Int,
        isSelected: Boolean
    ) {
        // Clears any gradient left by drawGradientRect, which would otherwise override the colour.
        backgroundPaint.shader = null
        backgroundPaint.color = color
        backgroundPaint.alpha = if (isSelected) 255 else DIM_ALPHA_INT
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
    }

    /**
     * Draws gradient.
     *
     * @param canvas         The canvas to draw into.
     * @param rect           The rect which bounds gradient.
     * @param gradientShader The gradient to draw.
     */
    private fun drawGradientRect(
        canvas: Canvas,
        rect: RectF,
        gradientShader: LinearGradient
    ) {
        backgroundPaint.shader = gradientShader
        // Undoes the dimming drawFilledRect may have left on the shared paint.
        backgroundPaint.alpha = 255
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)
    }

    /**
     * Draws handles.
     *
     * @param canvas          The canvas to draw into.
     * @param rect            The rect of background.
     */
    private fun drawHandles(canvas: Canvas, rect: RectF) {
        // Example at 1 px per dp: a 16 px block takes the centred branch, while a 17 px block gets
        // both icons.
        if (rect.width() > minHandleWidth) {
            // Draw left and right handle icons
            handleRect.left = rect.left + padding
            // In this branch left and right only feed handleMinX; the rect itself is not drawn.
            handleRect.right = handleRect.left + handleWidth

            canvas.withTranslation(rect.left + padding, rect.centerY() - handleWidth / 2) {
                leftHandleIcon.draw(this)
            }

            canvas.withTranslation(rect.right - handleWidth - padding, rect.centerY() - handleWidth / 2) {
                rightHandleIcon.draw(this)
            }

            // Drag bounds run from the left handle's right edge to the right handle's left edge.
            val handleMinX = handleRect.right
            val handleMaxX = rect.right - handleWidth - padding

            // Called during each draw of a wide, unselected block while dragging is enabled, with
            // the x range in the canvas coordinates used for drawing.
            if (isDragEnabled) {
                onHandleDragListener?.invoke(handleMinX, handleMaxX)
            }
        } else {
            // Draw centered handle
            handleRect.left = rect.centerX() - handleWidth / 2
            handleRect.right = rect.centerX() + handleWidth / 2

            // Uses top and bottom from layoutHandles; without that call the pill has zero height.
            canvas.drawRoundRect(handleRect, handleRadius, handleRadius, handlePaint)
        }
    }

    /**
     * Draws icon
     *
     * @param canvas       The canvas to draw into.
     * @param rect         The rect of background.
     * @param icon         The icon to draw
     */
    private fun drawIcon(
        canvas: Canvas,
        rect: RectF,
        icon: Drawable
    ) {
        // Skips past the handle area by iconInset plus a fixed 16 px, and centres vertically with
        // Int halving of iconSize.
        canvas.withTranslation(
            rect.left + iconInset + iconLeftPadding,
            rect.centerY() - iconSize / 2
        ) {
            icon.draw(this)
        }
    }

    /**
     * Draws thumbnail
     */
    private fun drawThumbnail(
        canvas: Canvas,
        rect: RectF
    ) {
        // Sits just after the left handle: padding, handle width and one gap from the block's left
        // edge.
        val left = rect.left + padding + handleWidth + thumbnailGap
        // Example: a 40 px block with a 24 px thumbnail gives a top 8 px below the block top.
        val top = rect.top + (rect.height() - thumbnailSize) / 2

        // Skips a missing or recycled bitmap.
        if (thumbnail?.isRecycled == false) {
            canvas.withTranslation(left, top) {
                drawBitmap(thumbnail!!, 0f, 0f, null)
            }
        }
    }

    /**
     * Draws title
     *
     * @param canvas       The canvas to draw into.
     * @param label        The property title.
     * @param rect         The rect of background.
     * @param labelWidth   An amount of pixels which can be painted.
     */
    private fun drawTitle(
        canvas: Canvas,
        label: String,
        rect: RectF,
        labelWidth: Float
    ) {
        // The ascent magnitude minus the descent magnitude; adding half of it to the centre places
        // the baseline so the glyphs sit about centred.
        val textHeight = abs(fontMetrics.ascent) -
                abs(fontMetrics.descent)
        val textBaseline = rect.centerY() + (textHeight / 2f)

        // Calculate a text alpha per frame
        val labelStartX = padding + handleWidth + labelPadding
        val labelEndX = labelPadding + handleWidth + padding
        val minLabelStartX = labelStartX + labelEndX
        val maxLabelStartX = labelStartX + labelWidth + labelEndX

        // Below the 40 px minimum in that example, the max() keeps alpha at 0 instead of negative.
        if (rect.width() < maxLabelStartX) {
            labelPaint.alpha = (max(rect.width() - minLabelStartX, 0f) /
                    (maxLabelStartX - minLabelStartX) * 255).toInt()
            labelPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(label, rect.centerX(), textBaseline, labelPaint)
        } else {
            labelPaint.alpha = 255
            labelPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(label, rect.centerX(), textBaseline, labelPaint)
        }
    }

    /**
     * Draws label
     *
     * @param canvas       The canvas to draw into.
     * @param label        The property label.
     * @param rect         The rect of background.
     */
    private fun drawLabel(
        canvas: Canvas,
        label: String,
        rect: RectF
    ) {
        // Uses the measured text width, so the label is fully opaque only when the whole text
        // fits.
        drawLabelWithOffset(canvas, label, rect, labelPaint.measureText(label))
    }

    /**
     * Draws label with offset
     *
     * @param canvas       The canvas to draw into.
     * @param label        The property label.
     * @param rect         The rect of background.
     * @param labelWidth   An amount of pixels which can be painted.
     */
    private fun drawLabelWithOffset(
        canvas: Canvas,
        label: String,
        rect: RectF,
        labelWidth: Float
    ) {
        val textHeight = abs(fontMetrics.ascent) -
                abs(fontMetrics.descent)
        val textBaseline = rect.centerY() + (textHeight / 2f)

        // Reserves thumbnail space whenever a bitmap is held, even on blocks that are not
        // stickers.
        val offset = if (thumbnail != null) thumbnailGap + thumbnailSize else 0

        // Calculate a text alpha per frame
        val labelStartX = padding + handleWidth + offset + labelPadding + iconSize
        val labelEndX = labelPadding + handleWidth + padding
        val minLabelStartX = labelStartX + labelEndX
        val maxLabelStartX = labelStartX + labelWidth + labelEndX

        // Fades the same way as drawTitle but tops out at 230, so labels never reach full opacity.
        if (rect.width() < maxLabelStartX) {
            labelPaint.alpha = (max(rect.width() - minLabelStartX, 0f) /
                    (maxLabelStartX - minLabelStartX) * 230).toInt()
            labelPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, rect.left + labelStartX, textBaseline, labelPaint)
        } else {
            labelPaint.alpha = 230
            labelPaint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, rect.left + labelStartX, textBaseline, labelPaint)
        }
    }

    /**
     * Draws waveform.
     *
     * @param canvas          The canvas to draw into.
     * @param wholeRect       The visible bounds.
     * @param propRect        The rect of the property.
     */
    private fun drawWaveform(
        canvas: Canvas,
        wholeRect: RectF,
        propRect: RectF,
        property: TrackProperty,
        trackPaint: Paint = trackLinePaint
    ) {
        // Returns early when the cache has no preview for the source or fewer than four floats,
        // which is one line.
        val source = WaveformCache.getPreview(property.source)
        val amplitude = source?.points() ?: return

        if (amplitude.size < 4) {
            return
        }

        // clipWidth and offset are fractions of the source duration; for example, a 2–6 s cut of a
        // 10 s source gives clipWidth 0.4.
        val clipWidth = (property.end - property.start) / property.duration

        val start = property.offset

        val end = max(0f, clipWidth + start)

        val startSample = (amplitude.size / 4f) * start
        // Points come in groups of four (x0, y0, x1, y1), one line each, so floor then multiply by
        // 4 keeps the index on a line boundary.
        val startIndex = floor(startSample).toInt() * 4

        val endSample = (amplitude.size / 4f) * end
        // Example: 400 floats (100 lines), offset 0.25 and clipWidth 0.5 give startIndex 100 and
        // end 0.75; round(75) × 4 − 100 = 200 floats, within the 300 remaining.
        val sampleCount = min(
            round(endSample).toInt() * 4 - startIndex,
            amplitude.size - startIndex
        )

        // Each line takes two bar widths, and one line is kept as a margin; for example, 30 px
        // hidden with a 5 px bar gives 3 − 1 = 2 lines, so 8 floats are skipped.
        val hiddenRightFloats = if (wholeRect.right < propRect.right) {
            val delta = propRect.right - wholeRect.right
            max(0, (delta / (amplitudeBarWidth * 2)).toInt() - 1) * 4
        } else {
            0
        }

        val hiddenLeftFloats = if (wholeRect.left > propRect.left) {
            val delta = wholeRect.left - propRect.left
            max(0, (delta / (amplitudeBarWidth * 2)).toInt() - 1) * 4
        } else {
            0
        }

        // Both results are forced into the array, so drawLines never reads past its end.
        val fromIndex = clamp(startIndex + hiddenLeftFloats, 0, amplitude.size)
        val count = clamp(sampleCount - hiddenLeftFloats - hiddenRightFloats, 0, amplitude.size - fromIndex)

        if (count <= 0 || fromIndex == amplitude.size) {
            return
        }

        // Shifts the x of the clip's first line to one bar width inside the block's left edge.
        val linesX = propRect.left - (amplitude[startIndex] * amplitudeBarWidth) + amplitudeBarWidth
        val linesY = propRect.centerY() - 0.5f
        // The waveform fills the block height minus one corner radius at the top and one at the
        // bottom.
        val linesHeight = propRect.height() - (cornerRadius * 2)
        canvas.withSave {
            clipRect(propRect.left, propRect.top, propRect.right, propRect.bottom)
            withTranslation(x = linesX, y = linesY) {
                // The pivot at y = 0.5 with linesY half a pixel above centre makes a point y of
                // 0.5 land on the block's vertical centre.
                scale(amplitudeBarWidth, linesHeight, 0f, 0.5f)
                // A gradient is given in the block's canvas coordinates, so it is mapped back out
                // of this translated and scaled space.
                trackPaint.shader?.setLocalMatrix(Matrix().apply {
                    setScale(amplitudeBarWidth, linesHeight, 0f, 0.5f)
                    postTranslate(linesX, linesY)
                    // invert(this) stores the inverse in the same matrix, so the shader maps back
                    // to untransformed coordinates.
                    invert(this)
                })
                // The offset and count are measured in floats, not lines.
                drawLines(amplitude, fromIndex, count, trackPaint)
            }
        }
    }

    /**
     * Limits number to min..max; if min exceeds max, min wins, and clamp(5, 0, 3) returns 3.
     */
    fun clamp(number: Int, min: Int, max: Int): Int {
        return max(min, min(number, max))
    }

    /**
     * Draws a property block
     *
     * @param canvas          The canvas to draw into.
     * @param wholeRect       The visible bounds; blocks outside them are skipped
     * @param visibleRect     The rect of the property
     */
    fun drawProperty(
        canvas: Canvas,
        wholeRect: RectF,
        visibleRect: RectF,
        property: Property<*>,
        isSelected: Boolean
    ) {
        // Allows half a close icon past the left edge, because selected blocks draw their corner
        // icons overhanging the left corner.
        if (visibleRect.right + closeIconSize / 2 < wholeRect.left) return
        if (visibleRect.left > wholeRect.right) return

        val isSpeedProperty = property is SpeedProperty

        if (isSpeedProperty) {
            // Any speed type other than Fast gets the slow colour.
            val color = if (property.type == SpeedType.Fast) {
                fastColor
            } else {
                slowColor
            }
            drawFilledRect(canvas, visibleRect, color, isSelected)
        } else if (property is FilterProperty) {
            // Each gradient block builds a new shader spanning its own left-to-right width, so the
            // full colour range always fits the block.
            val gradientShader = LinearGradient(
                visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.top,
                intArrayOf(filterStartColor, filterEndColor),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            drawGradientRect(canvas, visibleRect, gradientShader)
        } else if (property is TextProperty) {
            val gradientShader = LinearGradient(
                visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.top,
                intArrayOf(textStartColor, textEndColor),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            drawGradientRect(canvas, visibleRect, gradientShader)
        } else if (property is StickerProperty) {
            val gradientShader = LinearGradient(
                visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.top,
                intArrayOf(stickerStartColor, stickerEndColor),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
            drawGradientRect(canvas, visibleRect, gradientShader)
        } else if (property is TrackProperty) {
            val gradientShader = LinearGradient(
                visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.top,
                intArrayOf(trackStartColor, trackEndColor),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )

            // Recorded tracks draw their waveform with the record gradient paint; other tracks use
            // the plain line paint.
            if (property.isRecord) {
                drawGradientRect(canvas, visibleRect, gradientShader)
                drawWaveform(canvas, wholeRect, visibleRect, property, waveformPaint)
            } else {
                drawGradientRect(canvas, visibleRect, gradientShader)
                drawWaveform(canvas, wholeRect, visibleRect, property)
            }
        }

        // Drawn before the clip below, so the close icons can extend beyond the block.
        if (isSelected) {
            drawBackground(canvas, visibleRect)
            drawCornerIcons(canvas, visibleRect)
        }

        // Labels, icons, thumbnails and handles are cut off at the block edges.
        canvas.withClip(
            visibleRect.left,
            visibleRect.top,
            visibleRect.right,
            visibleRect.bottom
        ) {
            if (isSpeedProperty) {
                if (showTitleOnly) {
                    drawTitle(canvas, addEffectHint, visibleRect, audioLabelWidth)
                } else {
                    // For example, a speed of 1.5 gives "×1.5".
                    val propertyTitle =
                        "\u00d7" + speedFormat.format(property.speed)
                    drawTitle(canvas, propertyTitle, visibleRect, speedLabelWidth)
                }
            } else {
                // Sticker blocks show only the thumbnail, with no icon or label.
                if (property is StickerProperty) {
                    drawThumbnail(canvas, visibleRect)
                } else if (property is FilterProperty) {
                    drawIcon(canvas, visibleRect, filterIcon)
                    drawLabel(canvas, property.filter.title, visibleRect)
                } else if (property is TrackProperty) {
                    // Draw audio icon and title
                    drawIcon(canvas, visibleRect, musicIcon)
                    drawLabel(canvas, property.title, visibleRect)
                } else if (property is TextProperty) {
                    // Draw text icon and text
                    drawIcon(canvas, visibleRect, textIcon)
                    drawLabel(canvas, property.text, visibleRect)
                }
            }

            // Selected blocks show the border and close icons instead of handles.
            if (!isSelected) {
                drawHandles(canvas, visibleRect)
            }
        }
    }

    private fun loadThumbnail(image: Any) {
        // The result arrives through a callback; the identity check below keeps an older request
        // from overwriting a newer source.
        Glide.with(context)
            .asBitmap()
            .apply(thumbnailOptions)
            .load(image)
            .intoBitmap { bitmap ->
                // A result for a source that has since been replaced or cleared is dropped.
                if (imageSource != image) return@intoBitmap
                thumbnail = bitmap
                notifyLoaded()
            }
    }

    fun setImage(image: Any?) {
        // Repeating the current source returns without reloading or notifying.
        if (imageSource != image) {
            imageSource = image
        } else {
            return
        }

        // A new non-null source keeps the previous bitmap until the new one loads.
        if (image != null) {
            loadThumbnail(image)
        } else {
            // Clearing notifies at once, so the owner can redraw without the thumbnail.
            thumbnail = null
            notifyLoaded()
        }
    }

    fun setOnLoadedListener(listener: (() -> Unit)?) {
        onLoadedListener = listener
    }

    fun setOnHandleDragListener(listener: ((Float, Float) -> Unit)?) {
        onHandleDragListener = listener
    }

    fun setDragEnabled(isEnabled: Boolean) {
        // Only affects whether drawHandles calls the drag listener.
        isDragEnabled = isEnabled
    }

    /**
     * Returns close icon size
     */
    fun getCloseIconSize() = closeIconSize

    /**
     * Returns icon inset
     */
    fun getIconInset() = iconInset

    /**
     * Returns icon size
     */
    fun getIconSize() = iconSize

    /**
     * Returns close icon inset
     */
    fun getCloseIconInset() = closeIconInset

    /**
     * @return minimal possible handle width
     */
    fun getMinHandleWidth(): Float {
        // Read by callers to decide block sizing; it matches the threshold drawHandles uses.
        return minHandleWidth
    }

    /**
     * @return minimal possible label width
     */
    fun getMinLabelWidth(): Float {
        return minLabelWidth
    }

    /**
     * Layouts the handle rect
     */
    fun layoutHandles(rect: RectF) {
        // Centres the handle vertically; for example, a 40 px row with a 16 px handle gives a top
        // 12 px below the row top.
        handleRect.top = rect.top + (rect.height() - handleHeight) / 2f
        handleRect.bottom = handleRect.top + handleHeight
    }

    private fun notifyLoaded() {
        // Used for both an async thumbnail arrival and an immediate clear.
        onLoadedListener?.invoke()
    }
}
