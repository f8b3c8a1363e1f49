/*
 * Shows AudioTrack entries in a RecyclerView through BaseAudioAdapter. It defines the progress,
 * empty and error holders that AudioCollectionAdapter reuses. Item views get the delegate once,
 * when created, and get the current onTrackClick and their track on each bind. Clicks on the error
 * row's message reach onRetry through onRetryClicked, which reads the property only at click time.
 */
package audiolist

import adapter.BaseAudioAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import audio.AudioTrack
import com.lordevio.ui.audio.widget.AudioTrackView
import slideshow.video.editor.app.R

class AudioTrackAdapter(private val delegate: AudioDelegate) :
    BaseAudioAdapter<AudioTrack, AudioTrackAdapter.TrackHolder, AudioTrackAdapter.ProgressHolder, AudioTrackAdapter.EmptyHolder, AudioTrackAdapter.ErrorHolder>() {

    /**
     * Null makes a click on the error message do nothing.
     */
    var onRetry: (() -> Unit)? = null
    /**
     * Handed to each track view on bind; rows bound earlier keep the value they were given.
     */
    var onTrackClick: ((AudioTrack) -> Unit)? = null

    private fun onRetryClicked(view: View) {
        onRetry?.invoke()
    }

    override fun createProgressViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ProgressHolder(inflater.inflate(R.layout.fragment_audio_progress, parent, false))

    override fun bindErrorHolder(holder: ErrorHolder, position: Int) {
        // Rebound each time because holders are recycled; each call replaces the previous
        // listener.
        holder.messageView.setOnClickListener(::onRetryClicked)
    }

    override fun bindItemHolder(holder: TrackHolder, item: AudioTrack, position: Int) {
        // Reassigned on every bind so a recycled view never keeps an older callback.
        holder.trackView.onTrackClickListener = onTrackClick
        holder.trackView.setEntry(item)
    }

    override fun createEmptyViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        EmptyHolder(inflater.inflate(R.layout.fragment_audio_empty, parent, false))

    override fun createErrorViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ErrorHolder(inflater.inflate(R.layout.fragment_audio_error, parent, false))

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        TrackHolder(inflater.inflate(R.layout.fragment_audio_item, parent, false))
            .apply { trackView.delegate = delegate }

    class TrackHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws ClassCastException if the fragment_audio_item root is not an AudioTrackView.
         */
        val trackView = view as AudioTrackView
    }

    class ProgressHolder(view: View) : RecyclerView.ViewHolder(view)

    class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The cast's result is discarded; it only makes construction throw ClassCastException
            // when the empty layout's root is not a TextView.
            view as TextView
        }
    }

    class ErrorHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A layout with no R.id.message view fails here with a NullPointerException, because the
         * property type is non-null.
         */
        val messageView: AppCompatTextView = view.findViewById(R.id.message)
    }
}
