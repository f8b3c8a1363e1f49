/*
 * Drives the store adapter, which shows one horizontal RecyclerView row for each list of store
 * items. It checks the pack titles and subtitles, the height of font pack rows scaled from their
 * image size, and the promo item's own view type. It also checks that rebinding resets the height
 * and which clicks reach the selection listener.
 */
package app.store

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.filter.Filter1
import app.filter.Filter2
import app.filter.Filter3
import billing.Billing
import com.lordevio.core.items.FilterPack
import com.lordevio.core.items.FontPack
import com.lordevio.core.items.PromoItem
import com.lordevio.core.items.StoreItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class StoreAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val image = R.drawable.store_pack_placeholder_image

    /**
     * Both helpers need the row laid out already; the !! fails the test if the position has no
     * holder.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.text(position: Int, id: Int) =
        row(position).findViewById<TextView>(id).text.toString()

    /**
     * Billing is global, so without this reset the purchase below would leak into later tests.
     */
    @After
    fun tearDown() = Billing.reset()

    @Test
    fun showsBothRowsWithPricesPromoAndScaledFontImage() {
        val filters = listOf(
            FilterPack("Film", "filters_film", "$0.99", image, listOf(Filter1::class, Filter2::class)),
            FilterPack("Basic", null, "", image, listOf(Filter3::class)),
            FilterPack("Owned", "filters_owned", "$1.99", image, listOf(Filter3::class))
        )
        // Marks the third pack's product as bought before the adapter binds.
        Billing.purchase("filters_owned")
        val fonts = listOf(FontPack("Wide", "fonts_wide", "", image, 600, 300), PromoItem)
        val selected = mutableListOf<StoreItem<*>>()
        val store = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = StoreAdapter(context, listOf(filters, fonts)).apply { setOnItemSelected { selected += it } }
            val width = context.resources.displayMetrics.widthPixels
            // Measured at the screen width and 5000 pixels high, so both outer rows and their
            // inner items are laid out.
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY))
            layout(0, 0, width, 5000)
        }
        val filterRow = store.row(0) as RecyclerView
        val fontRow = store.row(1) as RecyclerView

        assertEquals(listOf("Film", "Basic", "Owned"), (0..2).map { filterRow.text(it, R.id.title) })
        // The subtitle is the price, when shown, followed by the filter count: Film gives "$0.99 2
        // items", while Basic, with an empty price, and Owned, already bought, show only the
        // count.
        assertEquals(listOf("$0.99 2 items", "1 items", "1 items"), (0..2).map { filterRow.text(it, R.id.subtitle) })
        assertEquals("Wide", fontRow.text(0, R.id.title))

        val fontPacks = fontRow.adapter as StorePackAdapter
        // The font pack was given 600 by 300, so its row height is expected to be half the
        // adapter's image width, within one pixel.
        assertEquals(fontPacks.imageWidth / 2f, fontRow.row(0).layoutParams.height.toFloat(), 1f)
        // Position 1 holds the promo item, which uses view type 1.
        assertEquals(1, fontPacks.getItemViewType(1))
        // The row, bound again to a pack without an image size, is back at its layout's height.
        val holder = fontRow.getChildViewHolder(fontRow.row(0)) as StorePackAdapter.BaseViewHolder
        fontPacks.setItems(listOf(FontPack("Plain", null, "", image), PromoItem))
        fontPacks.onBindViewHolder(holder, 0)
        // A pack without a size expects the layout's 160 dp in pixels; at a density of 2 that is
        // 320.
        assertEquals((160 * context.resources.displayMetrics.density).toInt(), holder.itemView.layoutParams.height)

        fontRow.row(1).performClick()
        filterRow.row(0).findViewById<View>(R.id.image).performClick()
        // A click on the promo row and a click on the film pack's image both report their item, in
        // that order.
        assertEquals(listOf(PromoItem, filters[0]), selected)
    }
}
