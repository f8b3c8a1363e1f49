/*
 * Rows are plain ImageViews made in code, with no layout file or holder subclass. Binding loads
 * the item's URI with Glide and sets a new click listener.
 */
package com.lordevio.ui.gallery.widget

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lordevio.ui.gallery.entity.MediaItem
import slideshow.video.editor.app.R

/**
 * Thumbnails of media items, each width x height pixels; a tap hands the item to onClick.
 */
class MediaAdapter(
    private val width: Int,
    private val height: Int,
    private val onClick: (MediaItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list redraws all rows. Changing the list's contents without reassigning it
     * does not.
     */
    var items: List<MediaItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context).apply {
            // Center crop fills the fixed box and trims the edges of images with another aspect
            // ratio. The background color shows until Glide draws.
            layoutParams = RecyclerView.LayoutParams(width, height)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundResource(R.color.gallery_item)
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        val item = items[position]
        // Glide tied to the view cancels the earlier load when the holder is reused, so a recycled
        // row does not keep the old image.
        Glide.with(image).load(item.uri).into(image)
        // Captures the item, not the position, so a tap reports the item this row was bound to.
        image.setOnClickListener { onClick(item) }
    }
}
