/*
 * Shows every Font value as a title row and keeps one row highlighted. A tap always passes the
 * font to callback, but only a font whose isAvailable is true moves the highlight: onItemClick
 * dims the stored selectedHolder, stores the tapped holder and brightens it. onBindViewHolder
 * redraws each row from selectedPosition and records the holder bound at that position, so both
 * paths share this state.
 */
package app.font

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lordevio.core.items.Font
import extensions.applyFont
import extensions.setTextColorRes
import slideshow.video.editor.app.R

class FontAdapter(val callback: (Font) -> Unit) : RecyclerView.Adapter<FontAdapter.FontViewHolder>() {
    /**
     * Enum declaration order; adapter positions index straight into this list.
     */
    val fonts = Font.values().toList()

    /**
     * Starts at 0, so the first font is highlighted before any tap.
     */
    private var selectedPosition = 0
    private var selectedHolder: FontViewHolder? = null

    private fun onItemClick(position: Int, font: Font, holder: FontViewHolder) {
        callback(font)
        if (font.isAvailable) {
            setSelectedPosition(position)
            selectedHolder?.setHighlighted(false)
            selectedHolder = holder
            holder.setHighlighted(true)
        }
    }

    /**
     * Only stores the index; rows already on screen keep their colors until they are rebound.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getItemCount(): Int = fonts.size

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val font = fonts[position]
        holder.bind(font)
        holder.setSelected(font.isAvailable)
        holder.setHighlighted(position == selectedPosition)

        // Unavailable fonts always end up with white text, overriding the dimmed color from
        // setHighlighted(false) just above.
        if (!font.isAvailable) {
            holder.titleView.setTextColor(Color.WHITE)
        }

        if (position == selectedPosition) selectedHolder = holder
        holder.titleView.setOnClickListener { onItemClick(position, font, holder) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.font_item, parent, false)
        return FontViewHolder(view)
    }

    inner class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        var font: Font? = null
            private set
        var isSelected = true
            private set

        fun bind(font: Font) {
            this.font = font
            titleView.text = font.title
            titleView.applyFont(font.font)
        }

        fun setSelected(selected: Boolean) {
            isSelected = selected
        }

        /**
         * Before bind, font is null and the comparison becomes null == null, so this is true.
         */
        val isFirstInPack: Boolean get() = font?.pack?.items?.firstOrNull() == font

        fun setHighlighted(highlighted: Boolean) {
            if (highlighted) {
                titleView.setTextColor(Color.WHITE)
            } else {
                titleView.setTextColorRes(R.color.white_alpha_30)
            }
        }
    }
}
