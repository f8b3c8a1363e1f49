/*
 * Wraps a file path in a Source, whose open makes a new MediaExtractor on that path for each call;
 * the caller must release it. Its private constructor leaves DEFAULT as the only SourceFactory.
 */
package source

import android.media.MediaExtractor

/** Audio read from a file. */
class Source(private val path: String) {
    fun open() = MediaExtractor().apply { setDataSource(path) }
}

class SourceFactory private constructor() {
    fun fromPath(path: String) = Source(path)

    companion object {
        @JvmField
        val DEFAULT = SourceFactory()
    }
}
