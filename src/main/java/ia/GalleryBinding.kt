package ia

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lordevio.ui.common.widget.tabs.TabsView
import com.lordevio.ui.common.widget.toolbar.LazyToolbar
import com.lordevio.ui.gallery.bottom.GallerySelectedBottomSheet

/**
 * The views of a gallery screen, whatever layout holds them.
 */
interface GalleryBinding {
    fun pager(): ViewPager2?
    fun tabs(): TabsView
    fun toolbar(): LazyToolbar
    fun root(): View?
    fun bottomSheet(): GallerySelectedBottomSheet?
}
