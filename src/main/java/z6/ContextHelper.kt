package z6

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent

/**
 * What a model needs of its screen's activity: the content resolver and starting an activity
 * for a result, which the activity hands on to its fragments.
 */
class ContextHelper private constructor(private val activity: Activity) {

    val contentResolver: ContentResolver
        get() = activity.contentResolver

    fun startForResult(intent: Intent, requestCode: Int) = activity.startActivityForResult(intent, requestCode)

    companion object {
        fun from(activity: Activity) = ContextHelper(activity)
    }
}
