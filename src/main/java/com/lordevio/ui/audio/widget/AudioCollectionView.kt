/*
 * Builds one AudioTrackView per track, stacked vertically, and forwards row clicks to this view's
 * own listener.
 */
package com.lordevio.ui.audio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import audio.AudioTrack
import audiolist.AudioDelegate
import com.lordevio.ui.audio.library.entries.AudioCollection
import slideshow.video.editor.app.R

/** A collection's tracks, one row each; a click on a row reports its track. */
class AudioCollectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var delegate: AudioDelegate? = null
    var onTrackClickListener: ((AudioTrack) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Clears the old rows first, so repeated calls don't duplicate them. The delegate is copied
     * into rows when they are built, so set it before calling this. The click listener is read at
     * click time and may be set later. The layout's root must be an AudioTrackView, or the cast
     * fails.
     */
    fun setPack(collection: AudioCollection) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (track in collection.tracks) {
            val view = inflater.inflate(R.layout.fragment_audio_item, this, false) as AudioTrackView
            view.delegate = delegate
            view.onTrackClickListener = { onTrackClickListener?.invoke(it) }
            view.setEntry(track)
            addView(view)
        }
    }
}
