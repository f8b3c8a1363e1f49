/*
 * Runs a media picker screen on top of a GalleryViewModel. Arguments are first copied into the
 * model, because the tab layout chosen next depends on the model's filter and tab index. Observers
 * then link the model's LiveData to the bottom sheet, error toasts, result delivery and a
 * storage-permission switch that attaches or detaches the tab pager. On a first launch the storage
 * request is stored in pendingAction and the privacy dialog is shown instead. Chosen items go to
 * GalleryActivity when it hosts the fragment, otherwise to resultListener.
 */
package com.lordevio.ui.gallery.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lordevio.ui.base.analytics.Tracker
import com.lordevio.ui.dialog.privacy.PrivacyDialog
import com.lordevio.ui.dialog.rate.RateDialog
import com.lordevio.ui.gallery.GalleryActivity
import com.lordevio.ui.gallery.entity.CheckboxMode
import com.lordevio.ui.gallery.entity.MediaItem
import com.lordevio.ui.gallery.entity.MediaType
import com.lordevio.ui.main.MainBaseFragment
import com.lordevio.ui.router.Action
import com.lordevio.ui.router.Project
import config.AdConfig
import ha.MediaTabAdapter
import ia.GalleryBinding
import ia.GalleryViewModel
import slideshow.video.editor.app.R
import v8.PermissionRequester
import v8.PermissionType
import z6.ContextHelper
import z6.toast

abstract class BaseGalleryFragment : MainBaseFragment(), PrivacyDialog.Listener {

    companion object {
        /**
         * Writes every argument that readArguments reads, under the same keys, so the defaults in
         * readArguments apply only to bundles built some other way.
         */
        operator fun invoke(
            fragment: BaseGalleryFragment,
            project: Project?,
            mode: CheckboxMode?,
            type: MediaType?,
            min: Int,
            max: Int
        ): MainBaseFragment = fragment.withArgs(project) {
            putParcelable("filter", type)
            putInt("max_selected", max)
            putInt("min_selected", min)
            putParcelable("mode", mode)
        }
    }

    override val screenName: String = "gallery"
    protected abstract val viewModel: GalleryViewModel
    abstract val binding: GalleryBinding

    /**
     * Holds the deferred storage request set on a first launch, and is cleared in onDestroyView so
     * it cannot outlive the view.
     */
    override var pendingAction: (() -> Unit)? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The pager adapter is only set once permission is granted, and the type check also covers
        // a null adapter, so before that point no tab state is saved.
        binding.pager()?.adapter.let {
            if (it is MediaTabAdapter) it.saveState(outState)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        readArguments(viewModel, arguments)
        configureTabsForType(viewModel, binding)
        observeMedia(viewModel)
        observeExpanded(viewModel, binding)
        observeMessages(viewModel)
        observeSelection(viewModel, binding)
        setupTabs(viewModel, binding, savedInstanceState)
        requestStoragePermission(viewModel)
    }

    override fun onDestroyView() {
        binding.tabs()?.detach(binding.pager()!!)
        pendingAction = null
        super.onDestroyView()
    }

    protected open fun observeSelection(viewModel: GalleryViewModel, binding: GalleryBinding) {
        binding.bottomSheet()?.setSelectedDelegate(viewModel)
        // Each new selection list rebuilds the bottom sheet's content and the enabled state of its
        // action button.
        viewModel.selectedItems.observe(viewLifecycleOwner) { updateBottomSheet(this, viewModel, it) }
    }

    protected open fun observeExpanded(model: GalleryViewModel, binding: GalleryBinding) {
        model.bottomSheetExpanded.observe(viewLifecycleOwner) { syncBottomSheetExpanded(binding, it) }
    }

    protected open fun observeMedia(model: GalleryViewModel) {
        model.selectionResult.observe(viewLifecycleOwner) { handleResult(this, it) }
    }

    protected open fun setupTabs(model: GalleryViewModel, binding: GalleryBinding, savedState: Bundle?) {
        // Receives the saved bundle so it can restore whatever saveState wrote in
        // onSaveInstanceState.
        val adapter = MediaTabAdapter(requireContext(), viewLifecycleOwner, model, savedState)
        adapter.bind(binding.toolbar()!!, binding.tabs()!!)
        // The adapter built here reaches the pager only through onPermissionChanged, and only when
        // a granted value arrives.
        model.permissionGranted.observe(viewLifecycleOwner) {
            onPermissionChanged(binding, adapter, model, this, it)
        }
    }

    protected open fun requestStoragePermission(model: GalleryViewModel) {
        if (AdConfig.isFirstLaunch()) {
            // the storage request waits until the privacy dialog has been handled
            pendingAction = {
                PermissionRequester.ensure(this, PermissionType.Storage) {
                    model.onPermissionResult(true)
                }
            }
            // The rate dialog is shown in the same step as the privacy dialog.
            PrivacyDialog.show(this)
            RateDialog.showIfNeeded(requireActivity())
        } else {
            // The callback always reports true, so the model only hears of a granted result from
            // this path.
            PermissionRequester.ensure(this, PermissionType.Storage) {
                model.onPermissionResult(true)
            }
        }
    }

    protected open fun observeMessages(model: GalleryViewModel) {
        model.messages.observe(viewLifecycleOwner) {
            showError(this, it)
        }
    }

    protected open fun configureTabsForType(model: GalleryViewModel, binding: GalleryBinding) {
        // Video and Image filters show one list without tabs, and Image also hides the record
        // action. A null filter shows both tabs, with index 0 as video and index 1 as photo,
        // matching the order of the titles.
        when (model.filter) {
            MediaType.Video -> {
                binding.tabs()?.visibility = View.GONE
                (binding.pager()?.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            }
            MediaType.Image -> {
                binding.tabs()?.visibility = View.GONE
                (binding.pager()?.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
                binding.toolbar()?.getActionRecordView()?.visibility = View.GONE
            }
            else -> {
                binding.root()?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                binding.tabs()?.titles = listOf(getString(R.string.collage_switcher_video), getString(R.string.collage_switcher_foto))
                // Reads the model's tab index, so that LiveData must already hold a value at this
                // point.
                binding.tabs()?.select(model.tabIndex.value!!, false)
                binding.tabs()?.setSelectListener { position ->
                    model.selectTab(position)
                    // Moves the pager only when it is not already on the tapped tab.
                    if (binding.pager()?.currentItem != position) {
                        binding.pager()?.setCurrentItem(position)
                    }
                }
            }
        }
    }

    protected open fun readArguments(model: GalleryViewModel, args: Bundle?) {
        if (args == null) throw IllegalArgumentException("must be args")
        // Missing values fall back to defaults: no checkbox mode, a minimum of 1 and no real
        // maximum. The filter stays null, which means both media types are shown.
        val mode = args.getParcelable<CheckboxMode>("mode") ?: CheckboxMode.None
        val type = args.getParcelable<MediaType>("filter")
        val min = args.getInt("min_selected", 1)
        val max = args.getInt("max_selected", Int.MAX_VALUE)
        model.filter = type
        model.minSelected = min
        model.maxSelected = max
        model.checkboxMode = mode
    }

    private fun isInGalleryActivity() = activity is GalleryActivity

    private fun deliverToActivity(items: List<MediaItem>) {
        (activity as? GalleryActivity)?.onItemsSelected(items)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for request code 1888 passes the taken photo on to the model.
        if (resultCode == Activity.RESULT_OK && requestCode == 1888) {
            viewModel.onPhotoTaken(requireContext())
        }
    }

    private fun updateBottomSheet(
        fragment: BaseGalleryFragment,
        viewModel: GalleryViewModel,
        list: List<MediaItem>
    ) {
        fragment.binding.bottomSheet()?.apply {
            // Waits until the sheet is inflated before applying the list. The button is enabled
            // once the count reaches minSelected: with a minimum of 2, one item leaves it disabled
            // and two enable it. maxSelected is not checked here.
            doOnInflate {
                setSelected(list)
                actionButton().view()?.isEnabled = list.size >= viewModel.minSelected
            }
        }
    }

    private fun syncBottomSheetExpanded(
        binding: GalleryBinding,
        isExpanded: Boolean
    ) {
        binding.bottomSheet()?.apply {
            // Posted so that expand or collapse runs on a later pass of the view's message queue,
            // not inside the observer call.
            post {
                if (isExpanded) expand()
                else collapse()
            }
        }
    }

    private fun handleResult(fragment: BaseGalleryFragment, list: List<MediaItem>) {
        // Collage projects also send the chosen items to the tracker before delivery.
        fragment.project?.let {
            if (it.action == Action.Collage) {
                Tracker.trackCollageItems(list)
            }
        }
        // A GalleryActivity host takes precedence, and resultListener is used only when the
        // fragment is hosted elsewhere.
        if (fragment.isInGalleryActivity()) {
            fragment.deliverToActivity(list)
        } else fragment.resultListener?.onMediaResult(fragment, list)
    }

    private fun onPermissionChanged(
        binding: GalleryBinding,
        tabMediaAdapter: MediaTabAdapter,
        model: GalleryViewModel,
        fragment: BaseGalleryFragment,
        isGranted: Boolean
    ) {
        val pager = binding.pager()!!
        val toolbar = binding.toolbar()
        // When granted, the adapter is set and the pager is moved to the saved tab before the tabs
        // attach, so the tabs start on that page. When denied, the tabs are detached and the
        // camera action is turned off, while any adapter already set stays in place.
        if (isGranted) {
            pager.adapter = tabMediaAdapter
            binding.tabs().isEnabled = true
            pager.setCurrentItem(model.tabIndex.value!!, false)
            binding.tabs().attach(pager)
            toolbar.getActionRecordView().isEnabled = true
            toolbar.getActionRecordView().setOnClickListener { launchCamera(fragment, model) }
        } else {
            toolbar.getActionRecordView().isEnabled = false
            toolbar.getActionRecordView().setOnClickListener(null)
            binding.tabs().isEnabled = false
            binding.tabs().detach(pager)
        }
    }

    private fun launchCamera(fragment: BaseGalleryFragment, viewModel: GalleryViewModel) {
        // Camera permission is requested on each tap. The photo is taken only if the fragment
        // still has an activity when the callback runs.
        PermissionRequester.request(fragment, PermissionType.Camera) {
            fragment.activity?.let { activity -> viewModel.takePhoto(ContextHelper.from(activity)) }
        }
    }

    private fun showError(fragment: BaseGalleryFragment, s: String) {
        // Each message from the model is shown as a toast.
        fragment.toast(s)
    }
}
