/*
 * Checks that WaveformCache decodes an audio track into a cached preview and delivers its callback
 * through the main looper, then answers at once for a uri it already holds. The track is fed
 * through Robolectric's extractor and metadata shadows, so no real decoder runs.
 */
package waveform

import android.content.Context
import android.media.MediaFormat
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource.toDataSource

@RunWith(RobolectricTestRunner::class)
class WaveformCacheTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun loadDecodesTheTrackIntoTheCacheAndCallsBackOnTheMainThread() {
        // 2 s of 8 kHz mono PCM: loud for the first second, quiet for the second.
        val pcm = ByteBuffer.allocate(32000).order(ByteOrder.LITTLE_ENDIAN)
        // 16000 samples at 8 kHz make 2 s; the first 8000 have an amplitude ten times that of the
        // rest.
        repeat(16000) { pcm.putShort(if (it < 8000) 10000 else 1000) }
        val file = File(context.cacheDir, "tone.pcm").apply { writeBytes(pcm.array()) }
        val uri = Uri.fromFile(file)
        ShadowMediaExtractor.addTrack(toDataSource(file.path), MediaFormat.createAudioFormat("audio/raw", 8000, 1), pcm.array())
        // The extractor is keyed by file path but the duration by uri string, so the cache reads
        // both sources.
        ShadowMediaMetadataRetriever.addMetadata(uri.toString(), METADATA_KEY_DURATION, "2000")

        val threads = mutableListOf<Thread>()
        WaveformCache.load(context, uri) { threads += Thread.currentThread() }
            .subscribeOn(Schedulers.io()).blockingAwait()
        // The load completes without having run the callback, because the callback is posted to
        // the main looper.
        assertTrue(threads.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(threads.isNotEmpty() && threads.all { it == Looper.getMainLooper().thread })

        val preview = WaveformCache.getPreview(uri)!!
        assertTrue(preview.done)
        // 48 dp of timeline for 2 s at 2 dp pitch: 12 lines, full height while loud, a tenth after.
        val lines = preview.points()!!
        // 48 floats hold 12 lines of four values each: x, then top and bottom as fractions of the
        // height.
        assertEquals(48, lines.size)
        // The first line, at x 0, runs from 0 to 1 because the audio starts loud.
        assertEquals(listOf(0f, 0f, 0f, 1f), lines.slice(0..3))
        // The last line, at x 22, runs from 0.45 to 0.55, a tenth of the height centred on the
        // middle, after rounding to two decimals.
        assertEquals(listOf(22f, 0.45f, 22f, 0.55f), lines.slice(44..47).map { Math.round(it * 100) / 100f })

        // A cached uri calls back at once.
        var again = false
        WaveformCache.load(context, uri) { again = true }
        // The callback runs within this call, with no looper idling needed.
        assertTrue(again)

        WaveformCache.cancel(uri)
        // Cancelling removes the cached preview for the uri.
        assertTrue(WaveformCache.isNotCached(uri))
    }
}
