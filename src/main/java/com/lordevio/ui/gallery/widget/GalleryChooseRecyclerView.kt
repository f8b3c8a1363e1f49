/*
 * A horizontal list that owns one MediaAdapter with square cells sized from a dimension resource.
 */
package com.lordevio.ui.gallery.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordevio.ui.gallery.entity.MediaItem
import slideshow.video.editor.app.R

/**
 * A row of the chosen media; a tap on one hands it to [onItemClick].
 */
class GalleryChooseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var onItemClick: ((MediaItem) -> Unit)? = null

    private val size = resources.getDimensionPixelSize(R.dimen.gallery_chosen_size)
    /**
     * The lambda reads onItemClick at tap time, so the listener can be set after construction, as
     * the bottom sheet does.
     */
    private val media = MediaAdapter(size, size) { onItemClick?.invoke(it) }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = media
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setItems(items: List<MediaItem>) {
        media.items = items
    }
}
