/*
 * Shows AudioCollection entries in a RecyclerView through BaseAudioAdapter, borrowing the
 * progress, empty and error holders from AudioTrackAdapter. Each item view gets the delegate once,
 * when its holder is created. It gets the current onTrackClick and its collection on every bind.
 * Clicks on the error row's message go through onRetryClicked to onRetry.
 */
package audiolist

import adapter.BaseAudioAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import audio.AudioTrack
import com.lordevio.ui.audio.library.entries.AudioCollection
import com.lordevio.ui.audio.widget.AudioCollectionView
import slideshow.video.editor.app.R

class AudioCollectionAdapter(private val delegate: AudioDelegate) :
    BaseAudioAdapter<AudioCollection, AudioCollectionAdapter.CollectionHolder, AudioTrackAdapter.ProgressHolder, AudioTrackAdapter.EmptyHolder, AudioTrackAdapter.ErrorHolder>() {

    /**
     * Read only when the error message is clicked, so it can be set or changed at any time; null
     * makes the click do nothing.
     */
    var onRetry: (() -> Unit)? = null
    /**
     * Copied into each collection view at bind time, so a new value reaches only rows bound after
     * the change.
     */
    var onTrackClick: ((AudioTrack) -> Unit)? = null

    private fun onRetryClicked(view: View) {
        onRetry?.invoke()
    }

    override fun createProgressViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        AudioTrackAdapter.ProgressHolder(inflater.inflate(R.layout.fragment_audio_progress, parent, false))

    override fun bindErrorHolder(holder: AudioTrackAdapter.ErrorHolder, position: Int) {
        // Set again on every bind because error holders are recycled; the new listener replaces
        // the old one.
        holder.messageView.setOnClickListener(::onRetryClicked)
    }

    override fun bindItemHolder(holder: CollectionHolder, item: AudioCollection, position: Int) {
        // Reassigned on each bind so a recycled view does not keep an older callback.
        holder.collectionView.onTrackClickListener = onTrackClick
        holder.collectionView.setPack(item)
    }

    override fun createEmptyViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        AudioTrackAdapter.EmptyHolder(inflater.inflate(R.layout.fragment_audio_empty, parent, false))

    override fun createErrorViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        AudioTrackAdapter.ErrorHolder(inflater.inflate(R.layout.fragment_audio_error, parent, false))

    override fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        CollectionHolder(inflater.inflate(R.layout.audio_collection_item, parent, false))
            .apply { collectionView.delegate = delegate }

    class CollectionHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Throws ClassCastException if the layout root is not an AudioCollectionView.
         */
        val collectionView = view as AudioCollectionView
    }
}
