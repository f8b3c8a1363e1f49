/*
 * Draws timeline property blocks onto Robolectric shadow canvases and checks what the renderer
 * painted. Speed blocks get a fast or slow colour, a label and drag handles that report their
 * inner bounds. A narrow block gets a white pill, and a block outside the area draws nothing.
 * Selected blocks get gradient fills, a white border and icons, and a track with a cached waveform
 * draws its lines.
 */
package app.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.lordevio.ui.edit.player.property.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import waveform.WaveformCache
import waveform.WaveformData

@RunWith(RobolectricTestRunner::class)
class TimelinePropertyRendererTest {
    private val renderer = TimelinePropertyRenderer(ApplicationProvider.getApplicationContext(), 100f)
    private val whole = RectF(0f, 0f, 1000f, 100f)
    private val rect = RectF(100f, 10f, 400f, 60f)

    /**
     * Collects, in draw order, the drawable resource names that the shadow canvas records in its
     * description.
     */
    private fun icons(canvas: Canvas) =
        Regex("drawable/(\\w+)").findAll(shadowOf(canvas).description).map { it.groupValues[1] }.toList()

    @Test
    fun fastSpeedBlockIsFilledInFastColourWithHandles() {
        var bounds: Pair<Float, Float>? = null
        renderer.setDragEnabled(true)
        // The listener fires during drawProperty with the bounds between the two handles.
        renderer.setOnHandleDragListener { min, max -> bounds = min to max }
        val canvas = Canvas()
        renderer.drawProperty(canvas, whole, rect, SpeedProperty(SpeedType.Fast, 2f), false)
        // Between the inner edges of the two handles.
        val inset = (4f + 8f) * ApplicationProvider.getApplicationContext<Context>().resources.displayMetrics.density
        // Each side is inset by 4 plus 8 dp; at a density of 1, a block from 100 to 400 gives
        // bounds of 112 to 388.
        assertEquals(rect.left + inset to rect.right - inset, bounds)
        val block = shadowOf(canvas).getDrawnRoundRect(0)
        assertEquals(rect, block.rect)
        assertEquals(0xFFE53935.toInt(), block.paint.color)
        // An alpha of 204 is 80 percent of 255.
        assertEquals(204, block.paint.alpha)
        // The label is a multiplication sign followed by the speed factor.
        assertEquals("\u00d72", shadowOf(canvas).getDrawnTextEvent(0).text)
        // Left then right handle icon.
        assertEquals(listOf("ic_property_handle_left", "ic_property_handle_right"), icons(canvas))

        val narrow = Canvas()
        renderer.drawProperty(narrow, whole, RectF(100f, 10f, 110f, 60f), SpeedProperty(SpeedType.Slow, 1f), false)
        assertEquals(0xFF1E88E5.toInt(), shadowOf(narrow).getDrawnRoundRect(0).paint.color)
        val pill = shadowOf(narrow).getDrawnRoundRect(1)
        assertEquals(Color.WHITE, pill.paint.color)
        // The pill is centred on the block: edges at 100 and 110 give a centre of 105.
        assertEquals(105f, pill.rect.centerX())

        val outside = Canvas()
        renderer.drawProperty(outside, whole, RectF(1100f, 10f, 1200f, 60f), TextProperty("a"), false)
        // A block starting at 1100 lies past the 1000-wide area, so no rounded rect is drawn at
        // all.
        assertEquals(0, shadowOf(outside).roundRectPaintHistoryCount)
    }

    @Test
    fun selectedBlocksGetGradientBorderCloseIconsAndTypeIcon() {
        val close = "v2_edit_sector_ic_close"
        // Each selected property should draw two close icons, then a type icon if its kind has
        // one; the sticker has none.
        val cases = mapOf(
            FilterProperty(FilterProperty.Filter("Warm")) to listOf(close, close, "ic_filter_icon_square"),
            TextProperty("Hi") to listOf(close, close, "v2_ic_tools_text"),
            TrackProperty(false, "Song", null, 0f, 1f, 1f, 0f) to listOf(close, close, "ic_music_settings"),
            StickerProperty(Any()) to listOf(close, close),
        )
        for ((property, expected) in cases) {
            val canvas = Canvas()
            renderer.drawProperty(canvas, whole, rect, property, true)
            val c = shadowOf(canvas)
            assertEquals(rect, c.getDrawnRoundRect(0).rect)
            assertNotNull(c.getDrawnRoundRect(0).paint.shader)
            val border = c.getDrawnRoundRect(1)
            assertEquals(rect, border.rect)
            assertEquals(Color.WHITE, border.paint.color)
            assertEquals(Paint.Style.STROKE, border.paint.style)
            assertEquals(expected, icons(canvas))
        }
        // A speed block drawn after a gradient block shows its own colour, not the gradient.
        val canvas = Canvas()
        renderer.drawProperty(canvas, whole, rect, SpeedProperty(SpeedType.Fast, 2f), true)
        assertNull(shadowOf(canvas).getDrawnRoundRect(0).paint.shader)
        assertEquals(0xFFE53935.toInt(), shadowOf(canvas).getDrawnRoundRect(0).paint.color)
    }

    @Test
    fun trackWithCachedWaveformDrawsItsLines() {
        val uri = Uri.parse("file:///song.mp3")
        // Puts 32 zero samples in the global cache, so the renderer draws without loading the
        // file.
        WaveformCache.put(uri, WaveformData(FloatArray(32), FloatArray(0), true, null))
        var drawn: List<Int>? = null
        // This Canvas subclass records the offset, point count and colour of the last drawLines
        // call.
        val canvas = object : Canvas() {
            override fun drawLines(pts: FloatArray, offset: Int, count: Int, paint: Paint) {
                drawn = listOf(offset, count, paint.color)
            }
        }
        // The clip covers the first half of the track: 4 of its 8 lines.
        renderer.drawProperty(canvas, whole, rect, TrackProperty(false, "Song", uri, 0f, 1000f, 2000f, 0f), false)
        // A count of 16 is four lines of four coordinates each, starting at offset 0, in white at
        // alpha 0xCC.
        assertEquals(listOf(0, 16, 0xCCFFFFFF.toInt()), drawn)
        // Removes the entry so the global cache does not carry over into other tests.
        WaveformCache.remove(uri)
    }
}
