/*
 * Reads a media file's duration through MediaMetadataRetriever, which is released in finally
 * whether or not reading fails. A missing or non-numeric duration gives 0, while an exception from
 * setDataSource reaches the caller.
 */
package media

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri

object MediaProbe {
    /** The media's duration in ms, 0 if unknown. */
    fun getDuration(context: Context, uri: Uri): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } finally {
            retriever.release()
        }
    }
}
