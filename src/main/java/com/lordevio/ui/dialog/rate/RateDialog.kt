package com.lordevio.ui.dialog.rate

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import slideshow.video.editor.app.R

/**
 * Asks for a store rating once: on the third call to [showIfNeeded], never again after.
 */
object RateDialog {
    private const val SHOWN_ON_CALL = 3

    fun showIfNeeded(activity: FragmentActivity) {
        val prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE)
        val calls = prefs.getInt("calls", 0) + 1
        prefs.edit().putInt("calls", calls).apply()
        if (calls != SHOWN_ON_CALL) return
        val store = Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")
        AlertDialog.Builder(activity)
            .setMessage(R.string.gallery_rate_message)
            .setPositiveButton(R.string.gallery_rate_now) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, store))
            }
            .setNegativeButton(R.string.gallery_rate_later, null)
            .show()
    }
}
