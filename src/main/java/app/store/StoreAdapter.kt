/*
 * Shows two fixed rows, each a nested RecyclerView fed by its own StorePackAdapter: row 0 holds
 * filter packs in a grid, and row 1 holds font packs in a vertical list. The view type equals the
 * position, so onCreateViewHolder sets up padding and the layout manager per row. onBindViewHolder
 * then attaches the matching inner adapter, hands it the current onItemSelected listener and loads
 * categories[position]. As a result, categories must hold at least two lists.
 */
package app.store

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordevio.core.items.StoreItem
import decoration.SpacingDecoration
import display.dimen
import slideshow.video.editor.app.R

class StoreAdapter(
    private val context: Context,
    private val categories: List<List<StoreItem<*>>>
) : RecyclerView.Adapter<StoreAdapter.PacksViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Both inner adapters are built once and reused on every bind; they differ only in placeholder
     * and item layout.
     */
    private val filterAdapter = StorePackAdapter(context, R.drawable.store_pack_placeholder_image, R.layout.store_pack_filter)
    private val fontAdapter = StorePackAdapter(context, R.drawable.store_pack_placeholder_font, R.layout.store_pack_font)
    private val paddingStartEnd = context.dimen(R.dimen.store_padding_start_end)
    private val spacingHorizontal = context.dimen(R.dimen.store_spacing_horizontal)
    private val spacingVertical = context.dimen(R.dimen.store_spacing_vertical)
    private val paddingBottom = context.dimen(R.dimen.main_store_padding_bottom)
    /**
     * Copied into the inner adapters at bind time, so a listener set later reaches them only on
     * the next bind.
     */
    private var onItemSelected: ((StoreItem<*>) -> Unit)? = null

    private fun setupGrid(view: RecyclerView) {
        val count = context.resources.getInteger(R.integer.store_packs_grid_count)
        view.layoutManager = GridLayoutManager(context, count)
    }

    private fun setupLinear(view: RecyclerView) {
        view.layoutManager = LinearLayoutManager(context)
        view.addItemDecoration(SpacingDecoration(spacingVertical))
    }

    override fun onBindViewHolder(holder: PacksViewHolder, position: Int) {
        // Any position other than 0 or 1 throws.
        val adapter = when (getItemViewType(position)) {
            0 -> filterAdapter
            1 -> fontAdapter
            else -> throw IllegalArgumentException()
        }
        adapter.setOnPackClick(onItemSelected)
        holder.recyclerView.adapter = adapter
        adapter.setItems(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PacksViewHolder {
        val view = inflater.inflate(R.layout.store_packs_recycler, parent, false) as RecyclerView
        when (type) {
            0 -> {
                // Half the horizontal spacing comes off the side padding, so 16 and 8 give 12 on
                // each side; the bottom loses half the vertical spacing the same way.
                val padding = paddingStartEnd - spacingHorizontal / 2
                view.setPadding(padding, 0, padding, paddingBottom - spacingVertical / 2)
                setupGrid(view)
            }
            1 -> setupLinear(view)
        }
        return PacksViewHolder(view)
    }

    fun setOnItemSelected(listener: ((StoreItem<*>) -> Unit)?) {
        onItemSelected = listener
    }

    /**
     * Only the filter row changes, and a later bind of row 0 sets categories[0] again.
     */
    fun setItems(list: List<StoreItem<*>>) {
        filterAdapter.setItems(list)
    }

    override fun getItemCount(): Int = ROW_COUNT

    override fun getItemViewType(position: Int): Int {
        return position
    }

    class PacksViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView = itemView.findViewById(R.id.recycler)
    }

    companion object {
        private const val ROW_COUNT = 2
    }
}
