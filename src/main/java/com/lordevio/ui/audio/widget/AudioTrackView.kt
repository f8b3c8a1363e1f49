/*
 * A text row bound to one track; its click handler reads onTrackClickListener when clicked.
 */
package com.lordevio.ui.audio.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import audio.AudioTrack
import audiolist.AudioDelegate

/** A row showing a track's title; a click reports the track. */
class AudioTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var delegate: AudioDelegate? = null
    var onTrackClickListener: ((AudioTrack) -> Unit)? = null

    /**
     * A second call replaces the text and the click handler, so a reused row reports only its
     * latest track.
     */
    fun setEntry(track: AudioTrack) {
        text = track.title
        setOnClickListener { onTrackClickListener?.invoke(track) }
    }
}
