/*
 * Checks that PercentBubble lays itself out centred on the span it is given, asks its parent to
 * redraw only when the progress actually changes, and draws a rounded rectangle over its bounds
 * with the percent text centred on it.
 */
package progress

import android.graphics.Canvas
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PercentBubbleTest {
    @Test
    fun drawsPercentCentredAndRedrawsOnlyOnChange() {
        val parent = View(ApplicationProvider.getApplicationContext())
        val bubble = PercentBubble(parent)
        // A span from 0 to 200 centres the bubble at x 100 while it keeps its own width.
        bubble.layout(0f, 20f, 200f, 100f)
        assertEquals(100f, bubble.bounds.centerX())
        assertEquals(20f, bubble.bounds.top)
        assertEquals(bubble.getBubbleWidth(), bubble.bounds.width())

        bubble.setProgress(0.5f)
        assertTrue(shadowOf(parent).wasInvalidated())
        shadowOf(parent).clearWasInvalidated()
        // Setting the same 0.5 again must leave the parent uninvalidated.
        bubble.setProgress(0.5f)
        assertFalse(shadowOf(parent).wasInvalidated())

        val canvas = Canvas()
        bubble.draw(canvas)
        assertEquals(bubble.bounds, shadowOf(canvas).getDrawnRoundRect(0).rect)
        val text = shadowOf(canvas).getDrawnTextEvent(0)
        assertEquals("50%", text.text)
        // 0.5 is drawn as "50%" at the centre, x 100.
        assertEquals(100f, text.x)
    }
}
