/*
 * Process-wide cache of waveform line data keyed by Uri. load sizes two float arrays from screen
 * dimensions and the media duration. It caches the entry before decoding, then lets GainsProcessor
 * stream chunks into both arrays, posting the callback to the main thread after each chunk.
 * Because an entry exists while processing runs, repeat loads return early and cancel can stop its
 * processor. A finished entry drops its processor.
 */
package waveform

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import gains.GainsProcessor
import io.reactivex.Completable
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import media.MediaProbe
import slideshow.video.editor.app.R
import source.SourceFactory
import utils.DisplayUtils

object WaveformCache {

    /**
     * The load action runs on whichever scheduler subscribes, so callbacks are handed to the main
     * looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * ConcurrentHashMap because the main thread reads entries while the load thread writes them.
     */
    val previewCache = ConcurrentHashMap<Uri, WaveformData>()

    private fun computeTrackWidth(context: Context): Float {
        val padding = DisplayUtils.dimen(context, R.dimen.edit_track_padding) * 2f
        val fingerDrawWidth = DisplayUtils.dimen(context, R.dimen.edit_track_finger_draw_width) * 2f
        // Screen 1080 minus padding 16×2 and finger width 24×2 gives 1000.
        return DisplayUtils.screenWidth(context) - padding - fingerDrawWidth
    }

    private fun fillWaveform(
        data: FloatArray,
        sampleRate: Int,
        samples: IntArray,
        left: Int,
        right: Int
    ): FloatArray {
        // Dots divided by the sample rate; 200 dots at rate 100 gives 2.
        val samplePerDot = (data.size / 4).toFloat() / sampleRate
        val width = (right - left).toFloat()
        val dotCount = data.size / 4
        if (dotCount > 0) {
            // Each dot takes four floats (x, top, x, bottom) and is placed 2 units right of the
            // previous one.
            val xStep = 2.0f
            val heightPerSample = 1.0f

            for (i in 0 until dotCount) {
                val x = i * xStep

                val gain = sampleGain(samplePerDot, i, sampleRate, samples)
                // Gain scaled over the from..to range and centered on 0.5; gain 75 with range
                // 0..100 gives h 0.75 and a line from 0.125 to 0.875.
                val h = heightPerSample * ((gain - left) / width)
                val y0 = 0.5f - h / 2

                // start point of the vertical line
                data[4 * i] = x
                data[4 * i + 1] = y0
                // end point of the vertical line
                data[4 * i + 2] = x
                data[4 * i + 3] = h + y0
            }
        }
        return data
    }

    private fun computeStepWidth(context: Context, videoUri: Uri): Float {
        val duration = MediaProbe.getDuration(context, videoUri)
        val frameSize = DisplayUtils.dimenScaled(context, R.dimen.edit_frame_size)
        // A duration of 10000 and a frame size of 100 give 500.
        return (duration.toFloat() * frameSize / 2000f)
    }

    private fun sampleGain(samplePerDot: Float, index: Int, count: Int, samples: IntArray): Float {
        // A ratio of exactly 1 maps the index directly. Otherwise ceil(index / samplePerDot) is
        // used, clamped to 0..count-1, and count here is the sample rate. With a ratio of 0.5,
        // index 3 reads sample 6.
        if (samplePerDot == 1f) {
            return samples[max(0, min(index, count - 1))]
                .toFloat()
        }
        return (samples[max(0, min(ceil(index / samplePerDot).toInt(), count - 1))])
            .toFloat()
    }

    /**
     * Null is answered without a lookup because ConcurrentHashMap rejects null keys.
     */
    fun getPreview(uri: Uri?) = if (uri == null) null else previewCache[uri]


    fun cancel(uri: Uri) {
        // Only unfinished entries still hold a processor; a finished one is just removed.
        getPreview(uri)?.processor?.cancel(true)
        remove(uri)
    }

    fun isNotCached(uri: Uri) = !previewCache.containsKey(uri)

    /**
     * On a hit the callback runs immediately, on the calling thread, when load is called rather
     * than on subscribe.
     */
    fun load(context: Context, uri: Uri, callback: () -> Unit): Completable {
        getPreview(uri)?.let {
            callback.invoke()
            return Completable.complete()
        }

        return Completable.fromAction {
            val pitch = DisplayUtils.dimen(context, R.dimen.edit_track_width_amplitude)
            val timelineWidth = computeStepWidth(context, uri)
            val trackWidth = computeTrackWidth(context)
            // Timeline width 500 with pitch 5 gives 50 dots, or 200 floats; max clamps negative
            // results to 0.
            val gainsCapacity = max(0, floor(timelineWidth / pitch / 2).toInt())
            val waveformCapacity = max(0, floor(trackWidth / pitch / 2).toInt())
            val processor = GainsProcessor()
            val preview = WaveformData(
                FloatArray(gainsCapacity * 4),
                FloatArray(waveformCapacity * 4),
                false,
                processor
            )


            // Cached before processing starts, so repeat loads return this entry and cancel can
            // reach its processor. A load that finds an entry already there leaves the processing
            // to that entry's load.
            if (previewCache.putIfAbsent(uri, preview) != null) {
                mainHandler.post { callback.invoke() }
                return@fromAction
            }

            // A uri with no path throws here, after the entry is already cached.
            processor.process(SourceFactory.DEFAULT.fromPath(uri.path!!)) { done, sampleRate, samples, from, to ->
                fillWaveform(preview.gains, sampleRate, samples, from, to)
                fillWaveform(preview.waveform, sampleRate, samples, from, to)
                // Posted once per chunk, so one load can call back many times.
                mainHandler.post {
                    callback.invoke()
                }
                // Clearing the processor keeps cancel from reaching a finished decode.
                if (done) {
                    preview.done = done
                    preview.processor = null
                }
            }
        }.doOnError {
            // A failed entry is dropped, so a later load processes the uri again.
            remove(uri)
        }
    }

    /**
     * Removal does not stop running processing; cancel does both.
     */
    fun remove(uri: Uri) {
        previewCache.remove(uri)
    }

    /**
     * Overwrites any existing entry, unlike the putIfAbsent in load.
     */
    fun put(uri: Uri, preview: WaveformData) {
        previewCache.put(uri, preview)
    }
}
