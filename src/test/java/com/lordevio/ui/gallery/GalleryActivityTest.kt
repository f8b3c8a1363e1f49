/*
 * Launches the gallery activity against an in-memory media store and checks its selection flow.
 * The done action is enabled only once the minimum is picked, and it returns the picked items.
 * When storage is denied, permission is requested and the tabs are disabled; on first launch a
 * privacy dialog must be accepted before media load. A camera result adds the new photo to the
 * chosen list, and a video-only filter hides the tabs.
 */
package com.lordevio.ui.gallery

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.GalleryFragmentBinding
import app.ui.binding.GallerySelectedBottomSheetBinding
import com.lordevio.ui.App
import com.lordevio.ui.gallery.entity.MediaItem
import com.lordevio.ui.gallery.entity.MediaType
import com.lordevio.ui.gallery.widget.MediaAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import v8.PermissionType

/** The device's media store: video 1 and 2, photo 3; an insert adds photo 9. */
class MediaStoreProvider : ContentProvider() {
    private val rows = mutableMapOf("video" to mutableListOf(1L, 2L), "images" to mutableListOf(3L))
    override fun onCreate() = true
    /**
     * Ignores projection, selection and order and returns one _id row per stored id, so the video
     * query yields 1 and 2.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id")).apply { rows.getValue(uri.pathSegments[1]).forEach { addRow(arrayOf(it)) } }
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Each insert adds id 9 to the table and returns the URI with 9 appended; a table other
        // than video or images throws from getValue.
        rows.getValue(uri.pathSegments[1]) += 9L
        return ContentUris.withAppendedId(uri, 9)
    }
    /**
     * Only query and insert matter here, so the other operations do nothing.
     */
    override fun getType(uri: Uri) = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // Registers the fake under the media store authority, so the activity's queries reach it.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Clearing the first-launch flag skips the privacy dialog, except in the test that sets it
        // back.
        App.settings().isFirstLaunch = false
        shadowOf(app).grantPermissions(*PermissionType.Storage.permissions)
    }

    /**
     * The extras ask for between 2 and 3 items; a null filter shows both media types.
     */
    private fun intent(filter: MediaType? = null) = Intent(app, GalleryActivity::class.java)
        .putExtra("min_selected", 2).putExtra("max_selected", 3).putExtra("filter", filter as Parcelable?)

    /**
     * Runs queued main-looper work such as fragment transactions and posted loads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun views(activity: GalleryActivity): GalleryFragmentBinding {
        idle()
        // The gallery fragment is expected to be first in the manager; its view is bound again to
        // reach the layout's views.
        return GalleryFragmentBinding.bind(activity.supportFragmentManager.fragments[0].requireView())
    }

    private fun sheet(b: GalleryFragmentBinding) = GallerySelectedBottomSheetBinding.bind(b.selectedBottomSheet)

    /**
     * Builds the MediaItem the activity should return: the id appended to the external video or
     * image content URI.
     */
    private fun item(type: MediaType, id: Long) = MediaItem(
        ContentUris.withAppendedId(
            if (type == MediaType.Video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id
        ), type
    )

    @Test
    fun picksBetweenMinAndMaxAndReturnsThem() {
        val scenario = ActivityScenario.launchActivityForResult<GalleryActivity>(intent())
        scenario.onActivity { activity ->
            val b = views(activity)
            val tabs = b.mainContent.tabs
            assertEquals(View.VISIBLE, tabs.visibility)
            assertEquals(listOf("Video", "Photo"), tabs.titles)
            assertEquals(2, b.mainContent.pager.adapter!!.itemCount)
            // The pager's inner RecyclerView holds the pages, and its first child is the video
            // page's grid.
            val page = (b.mainContent.pager.getChildAt(0) as RecyclerView).getChildAt(0) as RecyclerView
            assertEquals(2, page.adapter!!.itemCount)
            val action = sheet(b).actionDone.root
            page.getChildAt(0).performClick()
            idle()
            // A single pick is below the minimum of 2, so done stays disabled.
            assertFalse(action.isEnabled)
            page.getChildAt(1).performClick()
            idle()
            assertTrue(action.isEnabled)
            action.performClick()
            idle()
        }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        // The result holds the two picked videos in pick order, under the items extra.
        assertEquals(
            listOf(item(MediaType.Video, 1), item(MediaType.Video, 2)),
            scenario.result.resultData.getParcelableArrayListExtra<MediaItem>("items")
        )
    }

    @Test
    fun deniedStorageDisablesTabsAndRecord() {
        // Overrides the storage grant from setUp for this test only.
        shadowOf(app).denyPermissions(*PermissionType.Storage.permissions)
        ActivityScenario.launch<GalleryActivity>(intent()).onActivity { activity ->
            val b = views(activity)
            assertArrayEquals(
                PermissionType.Storage.permissions,
                shadowOf(activity).lastRequestedPermission.requestedPermissions
            )
            // Without storage permission, no page adapter is set.
            assertNull(b.mainContent.pager.adapter)
            assertFalse(b.mainContent.tabs.isEnabled)
            assertFalse(b.mainContent.toolbar.getActionRecordView().isEnabled)
        }
    }

    @Test
    fun firstLaunchAsksStorageOnlyAfterPrivacyDialog() {
        App.settings().isFirstLaunch = true
        ActivityScenario.launch<GalleryActivity>(intent()).onActivity { activity ->
            val b = views(activity)
            val fragment = activity.supportFragmentManager.fragments[0]
            val dialog = fragment.childFragmentManager.findFragmentByTag("privacy") as DialogFragment
            assertNull(b.mainContent.pager.adapter)
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            // Accepting the dialog lets media load, because storage was granted in setUp, and it
            // clears the first-launch flag.
            assertNotNull(b.mainContent.pager.adapter)
            assertTrue(b.mainContent.tabs.isEnabled)
            assertFalse(App.settings().isFirstLaunch)
        }
    }

    @Test
    fun cameraResultAddsThePhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ActivityScenario.launch<GalleryActivity>(intent()).onActivity { activity ->
            val b = views(activity)
            b.mainContent.toolbar.getActionRecordView().performClick()
            idle()
            val camera = shadowOf(activity).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
            // The capture must be started with request code 1888, which is the code the result is
            // delivered back under.
            assertEquals(1888, camera.requestCode)
            // Delivers RESULT_OK with no data; the expected photo 9 comes from the fake provider's
            // insert.
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
            idle()
            val chosen = sheet(b).chooseRecycler.adapter as MediaAdapter
            assertEquals(listOf(item(MediaType.Image, 9)), chosen.items)
        }
    }

    @Test
    fun videoOnlyGalleryHidesTheTabs() {
        ActivityScenario.launch<GalleryActivity>(intent(MediaType.Video)).onActivity { activity ->
            val b = views(activity)
            assertEquals(View.GONE, b.mainContent.tabs.visibility)
            // The video filter leaves a single page.
            assertEquals(1, b.mainContent.pager.adapter!!.itemCount)
        }
    }
}
