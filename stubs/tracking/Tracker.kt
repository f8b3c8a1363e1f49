// Stand-in for the processing tracker of the analytics service: keeps the retry times in memory.
package tracking

class Tracker private constructor() {
    /** Times of the tracked retries, in milliseconds. */
    val retries = mutableListOf<Long>()

    fun retry(timeMillis: Long) {
        retries.add(timeMillis)
    }

    companion object {
        /** A fresh tracker. */
        fun get() = Tracker()
    }
}
