/*
 * Shows a one-time rating prompt whose positive button opens the store page for this app's
 * package.
 */
package com.lordevio.ui.dialog.rate

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import slideshow.video.editor.app.R

/**
 * Asks for a store rating once: the first call shows it, later calls do nothing.
 */
object RateDialog {

    fun showIfNeeded(activity: FragmentActivity) {
        val prefs = activity.getSharedPreferences("rate", Context.MODE_PRIVATE)
        // The flag is saved before the dialog shows, so "later", a dismissal or leaving the screen
        // still counts as shown. The prompt then never returns.
        if (prefs.getBoolean("shown", false)) return
        prefs.edit().putBoolean("shown", true).apply()
        // A market: URI built from this app's package name; ACTION_VIEW lets a store app handle
        // it.
        val store = Uri.parse("market://details?id=${activity.packageName}")
        AlertDialog.Builder(activity)
            .setMessage(R.string.gallery_rate_message)
            .setPositiveButton(R.string.gallery_rate_now) { _, _ ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, store))
            }
            .setNegativeButton(R.string.gallery_rate_later, null)
            .show()
    }
}
