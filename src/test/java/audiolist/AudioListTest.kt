/*
 * Lays each audio adapter out in a measured RecyclerView and checks the rows it shows. It covers a
 * loading bar before any data, a retry message after an error, an empty text, and track titles
 * that report clicks. It also checks a collection row whose inner track views report clicks, and a
 * seek bubble that shows a duration as minutes and seconds.
 */
package audiolist

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import audio.AudioTrack
import com.lordevio.ui.audio.library.entries.AudioCollection
import com.lordevio.ui.audio.widget.AudioCollectionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class AudioListTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This relies on AudioDelegate's default implementations, which are enough to build both
     * adapters.
     */
    private val delegate = object : AudioDelegate {}
    private val a = AudioTrack("Morning")
    private val b = AudioTrack("Evening")

    /**
     * Attaches the adapter to a new 500 by 2000 list, lays it out and returns the child views, so
     * each call shows the adapter's current state.
     */
    private fun rows(adapter: RecyclerView.Adapter<*>) = RecyclerView(context).run {
        layoutManager = LinearLayoutManager(context)
        this.adapter = adapter
        measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 500, 2000)
        (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun trackListShowsEachStateAndReportsClicks() {
        val adapter = AudioTrackAdapter(delegate)
        var retried = false
        var clicked: AudioTrack? = null
        adapter.onRetry = { retried = true }
        adapter.onTrackClick = { clicked = it }
        // Before any setItems or setError call, the adapter shows only a loading bar.
        assertTrue(rows(adapter).single() is ProgressBar)

        adapter.setError()
        // The message view in the error row carries the retry click.
        rows(adapter).single().findViewById<View>(R.id.message).performClick()
        assertTrue(retried)

        adapter.setItems(emptyList())
        assertEquals(context.getString(R.string.audio_empty), (rows(adapter).single() as TextView).text)

        adapter.setItems(listOf(a, b))
        val tracks = rows(adapter).map { it as TextView }
        assertEquals(listOf("Morning", "Evening"), tracks.map { it.text.toString() })
        tracks[1].performClick()
        assertSame(b, clicked)
    }

    @Test
    fun collectionListReportsClickOnATrackInside() {
        val adapter = AudioCollectionAdapter(delegate)
        var clicked: AudioTrack? = null
        adapter.onTrackClick = { clicked = it }
        // One collection holding both tracks becomes one row, with one child view per track.
        adapter.setItems(listOf(AudioCollection(listOf(a, b))))
        val collection = rows(adapter).single() as AudioCollectionView
        assertEquals(2, collection.childCount)
        collection.getChildAt(1).performClick()
        assertSame(b, clicked)
    }

    @Test
    fun bubbleShowsDurationAsMinutesAndSeconds() {
        val view = BubbleSeekView(context)
        view.duration = 75000
        // 75000 ms is 75 seconds, which is shown as 1 minute and 15 seconds.
        assertEquals("1:15", view.findViewById<TextView>(R.id.bubble_text).text.toString())
    }
}
