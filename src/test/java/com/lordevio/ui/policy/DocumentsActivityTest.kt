/*
 * Checks that the documents activity loads a given link in its WebView under the terms title.
 * Without a link it must load a bundled policy page under the privacy title. Selecting Up must
 * finish the activity.
 */
package com.lordevio.ui.policy

import android.webkit.WebView
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class DocumentsActivityTest {
    /**
     * Compares the last URL the shadow WebView loaded, and the action bar title, with the expected
     * ones.
     */
    private fun assertShows(activity: DocumentsActivity, url: String, title: Int) {
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(activity.getString(title), activity.supportActionBar!!.title.toString())
    }

    @Test
    fun startShowsLinkUnderTermsTitleAndUpFinishes() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DocumentsActivity.start(host, "https://example.com/terms")
        // start only fires an intent from the host, and that intent is then used to build the
        // activity.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(DocumentsActivity::class.java, intent).setup().get()
        assertShows(activity, "https://example.com/terms", R.string.terms_of_use_premium)
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutLinkShowsBundledPolicyUnderPrivacyTitle() {
        val activity = Robolectric.buildActivity(DocumentsActivity::class.java).setup().get()
        assertShows(activity, "file:///android_asset/docs/policy.html", R.string.privacy_policy_premium)
        // Opening the asset throws if the bundled policy page is not packaged.
        activity.assets.open("docs/policy.html").close()
    }
}
