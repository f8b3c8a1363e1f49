package listadapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs [oldList] (null before the first list) into [newList]; items match by equality.
 */
class DataDiffUtil<T>(private val newList: List<T>, private val oldList: List<T>?) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList?.size ?: 0

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList!![oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areItemsTheSame(oldItemPosition, newItemPosition)
}
