package com.lordevio.ui.gallery.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.binding.GallerySelectedBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lordevio.ui.gallery.entity.MediaItem
import ia.GalleryViewModel

/**
 * The chosen media with the done action, as a bottom sheet of its CoordinatorLayout: collapsed
 * it shows the action row, expanded the chosen media as well.
 */
class GallerySelectedBottomSheet(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding: GallerySelectedBottomSheetBinding

    init {
        orientation = VERTICAL
        binding = GallerySelectedBottomSheetBinding.inflate(LayoutInflater.from(context), this)
    }

    /** The model takes taps on chosen media (which unselect them) and on the done action. */
    fun setSelectedDelegate(model: GalleryViewModel) {
        binding.chooseRecycler.onItemClick = { model.toggle(it) }
        binding.actionDone.root.setOnClickListener { model.done() }
    }

    /** The content is inflated with the view, so action runs at once. */
    fun doOnInflate(action: () -> Unit) = action()

    fun setSelected(items: List<MediaItem>) {
        binding.chooseRecycler.setItems(items)
        binding.hint.isVisible = items.isEmpty()
    }

    fun actionButton() = ActionButton(binding.actionDone.root)

    fun expand() {
        BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        BottomSheetBehavior.from(this).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    class ActionButton(private val button: View?) {
        fun view() = button
    }
}
