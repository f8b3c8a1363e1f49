/*
 * Inflates the gallery layout and exposes its parts to the base gallery fragment through a
 * GalleryBinding. The view model comes from a ViewModelProvider scoped to this fragment.
 */
package com.lordevio.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.GalleryFragmentBinding
import com.lordevio.ui.gallery.base.BaseGalleryFragment
import ia.GalleryBinding
import ia.GalleryViewModel

/**
 * The gallery screen on the gallery_fragment layout.
 */
class GalleryFragment : BaseGalleryFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var views: GalleryFragmentBinding? = null

    override val viewModel: GalleryViewModel by lazy { ViewModelProvider(this)[GalleryViewModel::class.java] }

    /**
     * pager, root and bottomSheet return null when there is no view. tabs and toolbar assert a
     * view and throw without one, so call them only while the view exists.
     */
    override val binding = object : GalleryBinding {
        override fun pager() = views?.mainContent?.pager
        override fun tabs() = views!!.mainContent.tabs
        override fun toolbar() = views!!.mainContent.toolbar
        override fun root() = views?.root
        override fun bottomSheet() = views?.selectedBottomSheet
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        GalleryFragmentBinding.inflate(inflater, container, false).also { views = it }.root

    /**
     * Clearing the reference lets the destroyed view be collected while the fragment lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }
}
