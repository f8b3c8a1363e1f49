/*
 * Starts the engine on the project in the fragment's arguments once the view exists, and relays
 * the engine's progress, result and error reports to the ProcessingListener methods on the main
 * thread. Each start cancels the job before it, and both onDestroy and confirmCancel cancel the
 * running one. A retry through the repository goes back into the same process call. The output
 * file goes in the cache directory and is named from the processing kind and the id, so Speed with
 * id 42 writes Speed_42.mp4.
 */
package com.lordevio.ui.processing

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import ads.BannerView
import callback.ProcessingListener
import com.lordevio.ui.App
import com.lordevio.ui.router.Project
import ffmpeg.FfmpegEngine
import slideshow.video.editor.app.R
import tracking.Tracker
import java.io.File

/**
 * Runs the processing of the project in its arguments ([ARG_PROJECT]) in the engine and hands
 * the engine's reports to [ProcessingListener] on the main thread.
 */
abstract class ExecuteFragment : Fragment(), ProcessingListener {

    /** The host's handling of how processing ended. */
    interface ResultHandler {
        fun fail()
        fun cancelProcessing(fragment: ProcessingFragment)
        fun onResult(fragment: ProcessingFragment, result: String)
    }

    inner class ProjectRepository {
        /**
         * Restarts processing through process, which cancels any job still running first.
         */
        fun retry(projectId: Long, project: Project) = process(projectId, project)
    }

    private val repository = ProjectRepository()
    private var tracker = Tracker.get()
    private var job: FfmpegEngine.Job? = null

    /**
     * Each engine report is posted to the main handler, so the listener methods run on the main
     * thread.
     */
    private val engineCallback = object : FfmpegEngine.Callback {
        override fun onProgress(totalDuration: Int, leftDuration: Int, progress: Int) {
            App.mainHandler().post {
                // The this@ExecuteFragment qualifier is needed because, inside this object, a
                // plain onProgress would call the callback's own method again.
                this@ExecuteFragment.onProgress(totalDuration, leftDuration, progress)
            }
        }

        override fun onResult(output: String) {
            App.mainHandler().post { onSuccess(output) }
        }

        override fun onError(code: Int) {
            // The qualifier picks the fragment's onError, not this callback's.
            App.mainHandler().post { this@ExecuteFragment.onError(code) }
        }
    }

    abstract fun analyticsName(): String

    /** Returns true when Back was handled. */
    abstract fun onBackPressed(): Boolean

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a Project argument nothing starts; when one is present, projectId returns its
        // real id here.
        currentProject()?.let { process(projectId(), it) }
    }

    override fun onDestroy() {
        // The job is cancelled so that processing stops along with the fragment.
        job?.cancel()
        super.onDestroy()
    }

    @Suppress("DEPRECATION")
    fun currentProject() = arguments?.getSerializable(ARG_PROJECT) as? Project

    /**
     * Gives 0 only when the arguments hold no project.
     */
    fun projectId() = currentProject()?.id ?: 0L

    fun projectRepository() = repository

    fun resultHandler() = activity as? ResultHandler

    fun setTracker(tracker: Tracker) {
        this.tracker = tracker
    }

    fun markRetry(timeMillis: Long) = tracker.retry(timeMillis)

    /** Stops processing, then runs [action]. */
    fun confirmCancel(action: () -> Unit) {
        job?.cancel()
        action()
    }

    fun showBanner(container: FrameLayout) {
        container.addView(BannerView(container.context))
    }

    fun imageUrl() = R.drawable.processing_image

    private fun process(projectId: Long, project: Project) {
        // Cancelling first keeps a retry from leaving two jobs running at once.
        job?.cancel()
        val output = File(requireContext().cacheDir, "${project.processing}_$projectId.mp4")
        job = FfmpegEngine.execute(output.path, engineCallback)
    }

    companion object {
        const val ARG_PROJECT = "project"
    }
}
