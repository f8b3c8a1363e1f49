/*
 * Shows a processing job's progress and routes its outcome. The view is inflated with a note
 * chosen by ad mode; then onViewCreated logs the start, may show a banner, loads an animation and
 * uploads the project. After that, the ProcessingListener callbacks drive the screen: they update
 * the progress bar, offer a retry on a codec shutdown, and hand errors, cancels and results to
 * resultHandler. Back opens a WarningDialog whose reference is kept so success or error can
 * dismiss it. The binding lives only between onCreateView and onDestroyView, and every use of it
 * is null-checked, so late callbacks do nothing.
 */
package com.lordevio.ui.processing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ProcessingFragmentBinding
import com.bumptech.glide.Glide
import com.lordevio.core.ffmpeg.entity.FfmpegErrorCode
import com.lordevio.ui.App
import com.lordevio.ui.dialog.warning.WarningDialog
import com.lordevio.ui.router.Project
import config.AdConfig
import config.ProgressCalculator
import analytics.Analytics
import screen.Screen
import callback.ProcessingListener
import slideshow.video.editor.app.R
import sync.Features
import sync.ProjectSync
import tracking.Tracker
import utils.ErrorReporter
import utils.ToastUtils

@Screen
open class ProcessingFragment : ExecuteFragment(), WarningDialog.Listener,
    ProcessingListener {

    private var warningDialog: WarningDialog? = null
    private var binding: ProcessingFragmentBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ProcessingFragmentBinding.inflate(inflater, container, false)
        // Must run after binding is assigned, since updateNoteText returns early while binding is
        // null.
        updateNoteText()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null bundle means first creation, so the start event isn't logged again after
        // recreation.
        if (savedInstanceState == null) {
            Analytics.logEvent(this, "start")
        }
        if (!App.get().isPro) {
            binding?.smartBannerContainer?.let { showBanner(it) }
        }
        binding?.gif?.run {
            Glide.with(requireContext()).load(imageUrl()).into(this)
        }
        // Without a current project, the sync upload is skipped.
        val project = currentProject() ?: return
        if (Features.isProjectSyncEnabled()) {
            ProjectSync.upload(project)
        }
    }

    /**
     * A missing project, or a processing type not listed here, falls back to "processing".
     */
    override fun analyticsName() = when (currentProject()?.processing) {
        Project.Processing.Tools -> "complete processing"
        Project.Processing.VideoCollage -> "process after collaging"
        Project.Processing.Speed -> "process after slowfast"
        Project.Processing.StopMotion -> "process after timelapse"
        Project.Processing.Reverse -> "process after reverse"
        Project.Processing.Cut -> "process after trimming"
        Project.Processing.Merge -> "process after merging & trimming"
        else -> "processing"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy isn't held, and so callbacks arriving after this hit the
        // null checks.
        binding = null
    }

    private fun showError(code: Int) {
        Analytics.logEvent(this, "error")
        // Dismisses a warning dialog left open from Back before failing the result.
        warningDialog?.dismiss()
        ErrorReporter.report(this, code)
        resultHandler()?.fail()
    }

    private fun showRetry() {
        val binding = binding ?: return
        ToastUtils.hide(binding.gif)
        ToastUtils.hide(binding.processingTitle)
        ToastUtils.hide(binding.progressBar)
        ToastUtils.show(binding.retryMessage)
        ToastUtils.showDelayed(binding.retry, duration = 3000)
        // Retrying sets a tracker again, asks the repository to rerun the current project, swaps
        // the retry views back out for the progress views and records the retry time.
        binding.retry.setOnClickListener {
            setTracker(Tracker.get())
            projectRepository().retry(projectId(), currentProject()!!)
            ToastUtils.show(binding.gif)
            ToastUtils.show(binding.processingTitle)
            ToastUtils.show(binding.progressBar)
            ToastUtils.hide(binding.retryMessage)
            ToastUtils.hide(binding.retry)
            markRetry(System.currentTimeMillis())
        }
    }

    private fun updateNoteText() {
        val binding = binding ?: return
        val note = when (AdConfig.mode()) {
            AdConfig.Mode.World,
            AdConfig.Mode.China -> R.string.processing_note
            AdConfig.Mode.Collage -> R.string.processing_note_collage
            AdConfig.Mode.Music -> R.string.processing_note_music
            AdConfig.Mode.Reels -> R.string.processing_note_stories
            AdConfig.Mode.Slow -> R.string.processing_note_slow
            AdConfig.Mode.Fast -> R.string.processing_note_fast
            AdConfig.Mode.Reverse -> R.string.processing_note_reverse
            AdConfig.Mode.Stop -> R.string.processing_note_stop
        }
        binding.processingTitle.setText(getString(note))
    }

    override fun onProgress(totalDuration: Int, leftDuration: Int, progress: Int) {
        // The computed percent is divided by 100f, so a percent of 50 becomes 0.5.
        binding?.progressBar?.setProgress(
            ProgressCalculator.percent(totalDuration, leftDuration, progress) / 100f
        )
    }

    override fun onError(code: Int) {
        // A codec shutdown offers a retry, any other code ends processing with an error
        when (code) {
            FfmpegErrorCode.CODEC_SHUT_DOWN.code -> showRetry()
            else -> showError(code)
        }

    }

    override fun onCancel() {
        Analytics.logEvent(this, "cancel")
        confirmCancel { resultHandler()?.cancelProcessing(this) }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes Back; the dialog is stored so that onSuccess and showError can
        // dismiss it.
        warningDialog = WarningDialog.show(this)
        return true
    }

    override fun onSuccess(result: String) {
        Analytics.logEvent(this, "success")
        warningDialog?.dismiss()
        resultHandler()?.onResult(this, result)
    }

}
