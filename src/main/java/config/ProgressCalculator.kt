package config

object ProgressCalculator {
    /**
     * Percent (0..100) of [totalDuration] done: [leftDuration] was still to process when the
     * current pass began, and [progress] is how much of it this pass has processed.
     */
    fun percent(totalDuration: Int, leftDuration: Int, progress: Int): Float =
        (totalDuration - leftDuration + progress) * 100f / totalDuration
}
