package listadapter

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter over a list that subclasses replace with a diff in [setItems].
 */
abstract class DiffListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun currentItems(): List<T>?

    abstract fun setItems(list: List<T>)

    override fun getItemCount(): Int = currentItems()?.size ?: 0
}
