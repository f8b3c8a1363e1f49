/*
 * Keeps a state and a list that change together through show; every row takes the state as its
 * view type, so the list shows either all item rows or one status row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that shows one progress, empty or error row, or its items of type [T]. A new adapter
 * shows progress; [setItems] with an empty list shows the empty row.
 */
abstract class BaseAudioAdapter<T, IH : RecyclerView.ViewHolder, PH : RecyclerView.ViewHolder,
        EH : RecyclerView.ViewHolder, ERH : RecyclerView.ViewHolder> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view types; onCreateViewHolder falls back to the progress factory for any
     * value it does not map.
     */
    private companion object {
        const val ITEM = 0
        const val PROGRESS = 1
        const val EMPTY = 2
        const val ERROR = 3
    }

    private var state = PROGRESS
    private var items: List<T> = emptyList()

    fun setProgress() = show(PROGRESS, emptyList())

    fun setError() = show(ERROR, emptyList())

    fun setItems(items: List<T>) = show(if (items.isEmpty()) EMPTY else ITEM, items)

    /**
     * Setting state and items in one step before a full redraw keeps the row count, the view type
     * and the bound item in agreement.
     */
    private fun show(state: Int, items: List<T>) {
        this.state = state
        this.items = items
        notifyDataSetChanged()
    }

    abstract fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): IH
    abstract fun createProgressViewHolder(inflater: LayoutInflater, parent: ViewGroup): PH
    abstract fun createEmptyViewHolder(inflater: LayoutInflater, parent: ViewGroup): EH
    abstract fun createErrorViewHolder(inflater: LayoutInflater, parent: ViewGroup): ERH
    abstract fun bindItemHolder(holder: IH, item: T, position: Int)
    abstract fun bindErrorHolder(holder: ERH, position: Int)

    /**
     * Example: ITEM with 3 items gives 3 rows; any other state gives 1 row, and its position 0
     * never indexes the empty list.
     */
    override fun getItemCount() = if (state == ITEM) items.size else 1

    override fun getItemViewType(position: Int) = state

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM -> createItemViewHolder(inflater, parent)
            EMPTY -> createEmptyViewHolder(inflater, parent)
            ERROR -> createErrorViewHolder(inflater, parent)
            else -> createProgressViewHolder(inflater, parent)
        }
    }

    /**
     * Each holder was made for its row's view type, which equals state, so the casts match.
     * Progress and empty rows are never bound.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (state) {
            ITEM -> bindItemHolder(holder as IH, items[position], position)
            ERROR -> bindErrorHolder(holder as ERH, position)
        }
    }
}
