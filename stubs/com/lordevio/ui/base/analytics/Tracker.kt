// Stand-in for the analytics tracker: keeps the tracked collage items in memory.
package com.lordevio.ui.base.analytics

import com.lordevio.ui.gallery.entity.MediaItem

object Tracker {
    /** The tracked collages, oldest first. */
    val collages = mutableListOf<List<MediaItem>>()

    fun trackCollageItems(items: List<MediaItem>) {
        collages.add(items)
    }
}
