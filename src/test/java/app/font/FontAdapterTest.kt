/*
 * Renders the font adapter in a measured RecyclerView and checks that every Font value gets a row
 * titled with its name. The first two rows must be set in different typefaces. Each click reaches
 * the callback, but only a click on an available font moves the white highlight.
 */
package app.font

import android.content.Context
import android.graphics.Color.WHITE
import android.view.View.MeasureSpec
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import billing.Billing
import com.lordevio.core.items.Font
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class FontAdapterTest {
    @Test
    fun listsEveryFontAndHighlightsOnlyAvailableOnes() {
        // Billing state is global, so it is reset before the adapter reads which packs are bought.
        Billing.reset()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clicked = mutableListOf<Font>()
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FontAdapter { clicked += it }
            // At 320 by 2000 the list is tall enough for every row to be laid out and given a
            // holder.
            measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY))
            layout(0, 0, 320, 2000)
        }
        val titles = Font.values().indices.map {
            (list.findViewHolderForAdapterPosition(it) as FontAdapter.FontViewHolder).titleView
        }
        assertEquals(Font.values().map { it.title }, titles.map { it.text.toString() })
        assertNotEquals(titles[0].typeface, titles[1].typeface)
        val dim = ContextCompat.getColor(context, R.color.white_alpha_30)
        fun colors() = titles.map { it.currentTextColor }
        // At the start the first and third titles are white and the second is dimmed to the 30
        // percent white colour.
        assertEquals(listOf(WHITE, dim, WHITE), colors())

        // Headline is in the Pro pack, which the billing stand-in reports unbought.
        titles[2].performClick()
        assertEquals(listOf(WHITE, dim, WHITE), colors())
        // Picking the second font swaps the highlight: the first becomes dim and the second white.
        titles[1].performClick()
        assertEquals(listOf(dim, WHITE, WHITE), colors())
        // Both clicks reach the callback in click order, including the one on the unbought font.
        assertEquals(listOf(Font.Headline, Font.RobotoMedium), clicked)
    }
}
