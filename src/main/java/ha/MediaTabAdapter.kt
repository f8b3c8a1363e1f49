/*
 * Makes one page per media type. Each page is a new three-column grid whose MediaAdapter lists the
 * model's media of that type and sends taps to the model's toggle. Any change to the model's media
 * rebinds every page, and each bind filters the whole list again. The tab index lives in the
 * model: the constructor restores it from the saved state, bind makes the tabs follow it, and
 * saveState writes it back.
 */
package ha

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordevio.ui.common.widget.tabs.TabsView
import com.lordevio.ui.common.widget.toolbar.LazyToolbar
import com.lordevio.ui.gallery.entity.MediaType
import com.lordevio.ui.gallery.widget.MediaAdapter
import ia.GalleryViewModel
import slideshow.video.editor.app.R

/**
 * The gallery's pages: one grid of the model's media per type (video, then photo), or the
 * filter's type alone. The selected tab is kept in the model and in the saved state.
 */
class MediaTabAdapter(
    private val context: Context,
    private val owner: LifecycleOwner,
    private val model: GalleryViewModel,
    savedState: Bundle?
) : RecyclerView.Adapter<MediaTabAdapter.Page>() {

    /**
     * The filter is read only once, so it must be set on the model before the adapter is made.
     */
    private val types = model.filter?.let { listOf(it) } ?: listOf(MediaType.Video, MediaType.Image)
    private val itemSize = context.resources.getDimensionPixelSize(R.dimen.gallery_item_size)

    init {
        // The saved tab is restored before any observer is added.
        savedState?.let { model.selectTab(it.getInt(KEY_TAB)) }
        model.media.observe(owner) { notifyDataSetChanged() }
    }

    /** The tabs follow the model's page. */
    fun bind(toolbar: LazyToolbar, tabs: TabsView) {
        model.tabIndex.observe(owner) { tabs.select(it, false) }
    }

    /**
     * The !! holds because tabIndex starts at 0 and is never set to null here.
     */
    fun saveState(outState: Bundle) = outState.putInt(KEY_TAB, model.tabIndex.value!!)

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Page {
        val grid = RecyclerView(context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
            layoutManager = GridLayoutManager(context, SPAN_COUNT)
        }
        // A tap goes to model.toggle, which adds or removes the item, or posts a message when the
        // selection is already full.
        return Page(grid, MediaAdapter(RecyclerView.LayoutParams.MATCH_PARENT, itemSize) { model.toggle(it) })
    }

    override fun onBindViewHolder(holder: Page, position: Int) {
        // The position indexes types; with no filter, position 1 shows images only.
        holder.media.items = model.media.value!!.filter { it.type == types[position] }
    }

    class Page(grid: RecyclerView, val media: MediaAdapter) : RecyclerView.ViewHolder(grid) {
        init {
            grid.adapter = media
        }
    }

    private companion object {
        const val KEY_TAB = "gallery_tab"
        const val SPAN_COUNT = 3
    }
}
