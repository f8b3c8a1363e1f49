package com.lordevio.ui.dialog.privacy

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lordevio.ui.App
import slideshow.video.editor.app.R

/**
 * Asks the user to accept the privacy policy on first launch. Accepting ends the first launch
 * and runs what the [Listener] (the fragment that showed the dialog) left waiting for it.
 */
class PrivacyDialog : DialogFragment() {

    interface Listener {
        var pendingAction: (() -> Unit)?
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.gallery_privacy_title)
            .setMessage(R.string.gallery_privacy_message)
            .setPositiveButton(R.string.gallery_privacy_accept) { _, _ -> accept() }
            .create()
    }

    private fun accept() {
        App.settings().isFirstLaunch = false
        val listener = parentFragment as? Listener ?: return
        val action = listener.pendingAction
        listener.pendingAction = null
        action?.invoke()
    }

    companion object {
        fun show(fragment: Fragment) = PrivacyDialog().show(fragment.childFragmentManager, "privacy")
    }
}
