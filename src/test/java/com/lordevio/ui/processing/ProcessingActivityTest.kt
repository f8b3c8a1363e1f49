/*
 * Launches the processing activity for a project and follows its job by advancing the main looper
 * clock. It checks progress at the halfway point, the output path returned with RESULT_OK, and a
 * retry after a codec shutdown that starts a new job. It also covers the failure reported for
 * other error codes, a confirmation dialog on back, a banner that a purchase removes, and a single
 * ad after 600 ms.
 */
package com.lordevio.ui.processing

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import ads.AdManager
import analytics.Analytics
import billing.Billing
import com.lordevio.core.ffmpeg.entity.FfmpegErrorCode
import com.lordevio.ui.App
import com.lordevio.ui.router.Project
import config.AdConfig
import ffmpeg.FfmpegEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import slideshow.video.editor.app.R
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProcessingActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun launch(processing: Project.Processing = Project.Processing.Speed) =
        ActivityScenario.launchActivityForResult<ProcessingActivity>(
            ProcessingActivity.intent(context, Project(7, processing))
        )

    /**
     * onActivity runs synchronously here, so the captured activity is set before it is returned.
     */
    private fun ActivityScenario<ProcessingActivity>.activity(): ProcessingActivity {
        lateinit var activity: ProcessingActivity
        onActivity { activity = it }
        return activity
    }

    @After
    fun tearDown() = Billing.reset()

    /**
     * Advances the paused main looper's clock by the given time, running everything that falls
     * due.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun processesProjectAndEndsWithResult() {
        // Slow mode selects the slow processing note that is checked just below.
        App.settings().mode = AdConfig.Mode.Slow
        val scenario = launch()
        val activity = scenario.activity()
        assertEquals(
            context.getString(R.string.processing_note_slow),
            activity.findViewById<TextView>(R.id.processingTitle).text.toString()
        )
        // The banner is for free users only.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.smartBannerContainer).childCount)
        // Halfway through the ten seconds the test allows the job, progress should read 50
        // percent.
        idle(5_000)
        val progress = activity.findViewById<View>(R.id.progressBar)
        val canvas = Canvas()
        progress.draw(canvas)
        // The second drawn rect is the filled part; its right edge should sit at half the bar's
        // width, within half a pixel.
        assertEquals(progress.width / 2f, shadowOf(canvas).getDrawnRect(1).right, 0.5f)
        assertEquals("50%", shadowOf(canvas).getDrawnTextEvent(0).text)
        idle(5_000)
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The output goes to the cache directory, named after the processing type and project id
        // 7.
        assertEquals(
            File(context.cacheDir, "Speed_7.mp4").path,
            scenario.result.resultData.getStringExtra(ProcessingActivity.EXTRA_RESULT)
        )
        Billing.purchase("slowmo_subscription_1year")
        // After the yearly subscription is bought, a new launch adds no banner.
        assertEquals(0, launch().activity().findViewById<ViewGroup>(R.id.smartBannerContainer).childCount)
    }

    @Test
    fun codecShutdownOffersRetryThatRestarts() {
        val scenario = launch()
        val activity = scenario.activity()
        val job = FfmpegEngine.job!!
        // Fails the running job with the codec shutdown code, which takes the retry path instead
        // of failing the activity.
        job.fail(FfmpegErrorCode.CODEC_SHUT_DOWN.code)
        idle()
        val retry = activity.findViewById<View>(R.id.retry)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.retryMessage).visibility)
        idle(3_000)
        assertEquals(View.VISIBLE, retry.visibility)
        retry.performClick()
        // Retry starts a fresh job in the engine instead of reusing the failed one.
        assertNotSame(job, FfmpegEngine.job)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressBar).visibility)
        idle(10_000)
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }

    @Test
    fun otherErrorIsReportedAndFails() {
        val scenario = launch(Project.Processing.Cut)
        FfmpegEngine.job!!.fail(7)
        idle()
        // The analytics event names the step for this processing type, followed by the error code.
        assertEquals("process after trimming: ffmpeg error 7", Analytics.events.last())
        assertEquals(ProcessingActivity.RESULT_FAILED, scenario.result.resultCode)
    }

    @Test
    fun backAsksAndOnlyConfirmationCancels() {
        val scenario = launch()
        val activity = scenario.activity()
        // Back opens a confirmation dialog instead of finishing at once.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.no).performClick()
        idle()
        // Choosing no closes the dialog and keeps the activity running.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        idle()
        assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
    }

    @Test
    fun adShowsOnceAfter600msUnlessFlagWasSet() {
        val ads = AdManager.getInstance()
        // Counts are compared with the global ad manager's count at the start of the test.
        val shown = ads.shown
        val scenario = launch()
        assertEquals(shown, ads.shown)
        idle(600)
        assertEquals(shown + 1, ads.shown)
        scenario.recreate()
        idle(600)
        // Recreating the activity does not show the ad again.
        assertEquals(shown + 1, ads.shown)

        App.settings().isAdShown = true
        launch()
        idle(600)
        // With the flag set, a launch shows no ad and then clears the flag.
        assertEquals(shown + 1, ads.shown)
        assertFalse(App.settings().isAdShown)
    }
}
