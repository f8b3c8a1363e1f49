package ia

import android.app.Application
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.lordevio.ui.gallery.entity.CheckboxMode
import com.lordevio.ui.gallery.entity.MediaItem
import com.lordevio.ui.gallery.entity.MediaType
import slideshow.video.editor.app.R
import z6.ContextHelper

/**
 * The gallery's media (read from the media store once the storage permission is granted) and
 * the selection of at most [maxSelected] items.
 */
class GalleryViewModel(app: Application) : AndroidViewModel(app) {
    val media = MutableLiveData<List<MediaItem>>(emptyList())
    val selectedItems = MutableLiveData<List<MediaItem>>(emptyList())
    val bottomSheetExpanded = MutableLiveData(false)
    val selectionResult = MutableLiveData<List<MediaItem>>()
    val permissionGranted = MutableLiveData(false)
    val messages = MutableLiveData<String>()
    val tabIndex = MutableLiveData(0)

    var filter: MediaType? = null
    var minSelected = 1
    var maxSelected = Int.MAX_VALUE
    var checkboxMode = CheckboxMode.None

    private var photoUri: Uri? = null

    fun selectTab(position: Int) {
        tabIndex.value = position
    }

    fun onPermissionResult(granted: Boolean) {
        if (granted) load(getApplication())
        permissionGranted.value = granted
    }

    /** Adds the item to the selection, or takes it out when it is already there. */
    fun toggle(item: MediaItem) {
        val items = selectedItems.value!!
        when {
            item in items -> setSelection(items - item)
            items.size >= maxSelected ->
                messages.value = getApplication<Application>().getString(R.string.gallery_max_selected, maxSelected)
            else -> setSelection(items + item)
        }
    }

    /** Hands the selection to the screen as its result. */
    fun done() {
        selectionResult.value = selectedItems.value
    }

    /** Starts the camera with a new media store photo as its output (request code 1888). */
    fun takePhoto(helper: ContextHelper) {
        val values = ContentValues().apply { put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg") }
        val uri = helper.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        photoUri = uri
        helper.startForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri), 1888)
    }

    /** The camera wrote the photo that [takePhoto] asked for: it is listed and selected. */
    fun onPhotoTaken(context: Context) {
        val uri = photoUri ?: return
        photoUri = null
        load(context)
        toggle(MediaItem(uri, MediaType.Image))
    }

    private fun setSelection(items: List<MediaItem>) {
        selectedItems.value = items
        bottomSheetExpanded.value = items.isNotEmpty()
    }

    private fun load(context: Context) {
        media.value = listOf(MediaType.Video, MediaType.Image)
            .filter { filter == null || it == filter }
            .flatMap { query(context, it) }
    }

    private fun query(context: Context, type: MediaType): List<MediaItem> {
        val uri = if (type == MediaType.Video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val cursor = context.contentResolver.query(
            uri, arrayOf(BaseColumns._ID), null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        ) ?: return emptyList()
        return cursor.use {
            generateSequence { if (it.moveToNext()) MediaItem(ContentUris.withAppendedId(uri, it.getLong(0)), type) else null }
                .toList()
        }
    }
}
