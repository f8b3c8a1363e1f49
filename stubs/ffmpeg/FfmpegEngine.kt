// Stand-in for the ffmpeg video engine (a native library): it encodes nothing. A job counts a
// ten-second output up in one pass on the main looper, one second a step (progress: total, what
// was left when the pass began, what the pass has done), and then reports the output path;
// whoever holds the job (a test) may report progress, a result or an error code itself.
package ffmpeg

import android.os.Handler
import android.os.Looper

object FfmpegEngine {
    private const val DURATION = 10_000
    private const val STEP = 1_000

    interface Callback {
        fun onProgress(totalDuration: Int, leftDuration: Int, progress: Int)
        fun onResult(output: String)
        fun onError(code: Int)
    }

    /** The job started last. */
    var job: Job? = null
        private set

    fun execute(output: String, callback: Callback) = Job(output, callback).also {
        job = it
        it.next()
    }

    class Job(private val output: String, private val callback: Callback) {
        private val handler = Handler(Looper.getMainLooper())
        private var done = 0

        internal fun next() {
            handler.postDelayed({
                done += STEP
                progress(DURATION, DURATION, done)
                if (done < DURATION) next() else succeed(output)
            }, STEP.toLong())
        }

        fun progress(totalDuration: Int, leftDuration: Int, progress: Int) =
            callback.onProgress(totalDuration, leftDuration, progress)

        fun succeed(result: String) {
            cancel()
            callback.onResult(result)
        }

        fun fail(code: Int) {
            cancel()
            callback.onError(code)
        }

        fun cancel() = handler.removeCallbacksAndMessages(null)
    }
}
