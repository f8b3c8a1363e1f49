package gains

import android.media.MediaCodec
import android.media.MediaFormat
import java.nio.ByteOrder
import kotlin.math.abs
import kotlin.math.max
import source.Source

/**
 * Decodes a source's first audio track to 16-bit PCM and reduces it to gains: the peak amplitude
 * of each [FRAME] sample frames, all channels together.
 */
class GainsProcessor {

    companion object {
        private const val FRAME = 1024
        private const val TIMEOUT_US = 10_000L
    }

    @Volatile
    private var cancelled = false

    @Volatile
    private var running = false

    /**
     * Runs on the calling thread. After each decoded chunk, [callback] gets whether decoding is
     * done, the number of gains so far, the gains (valid up to that number) and their range.
     */
    fun process(
        source: Source,
        callback: (done: Boolean, sampleRate: Int, samples: IntArray, from: Int, to: Int) -> Unit
    ) {
        if (cancelled) return
        running = true
        val extractor = source.open()
        var codec: MediaCodec? = null
        try {
            val track = (0 until extractor.trackCount).first {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)!!.startsWith("audio/")
            }
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, null, null, 0)
            codec.start()

            var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            var gains = IntArray(256)
            var count = 0
            var peak = 0
            var framePeak = 0
            var frameSamples = 0
            var inputDone = false
            val info = MediaCodec.BufferInfo()

            while (!cancelled) {
                if (!inputDone) {
                    val index = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                        if (size < 0) {
                            codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }

                val index = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                }
                if (index < 0) continue

                val pcm = codec.getOutputBuffer(index)!!.order(ByteOrder.nativeOrder()).asShortBuffer()
                while (pcm.hasRemaining()) {
                    framePeak = max(framePeak, abs(pcm.get().toInt()))
                    frameSamples++
                    if (frameSamples == FRAME * channels) {
                        if (count == gains.size) gains = gains.copyOf(count * 2)
                        gains[count++] = framePeak
                        peak = max(peak, framePeak)
                        framePeak = 0
                        frameSamples = 0
                    }
                }
                codec.releaseOutputBuffer(index, false)

                val done = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                if (done && frameSamples > 0) {
                    // The last, partial frame.
                    if (count == gains.size) gains = gains.copyOf(count + 1)
                    gains[count++] = framePeak
                    peak = max(peak, framePeak)
                }
                // The range starts at silence; a silent track still gets a range one wide.
                callback(done, count, gains, 0, max(peak, 1))
                if (done) break
            }
        } finally {
            codec?.stop()
            codec?.release()
            extractor.release()
            running = false
        }
    }

    /**
     * Stops a later [process] from starting, and a running one after its current chunk if
     * [mayInterruptIfRunning].
     */
    fun cancel(mayInterruptIfRunning: Boolean) {
        if (mayInterruptIfRunning || !running) cancelled = true
    }
}
