package com.lordevio.ui.dialog.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.ui.binding.WarningDialogBinding

/**
 * Asks whether to cancel processing. "Yes" tells the [Listener] (the fragment that showed the
 * dialog); "no" and close only dismiss it.
 */
class WarningDialog : DialogFragment() {

    interface Listener {
        /** The user confirmed to cancel. */
        fun onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = WarningDialogBinding.inflate(inflater, container, false)
        binding.yes.setOnClickListener {
            val listener = parentFragment as? Listener
            dismiss()
            listener?.onCancel()
        }
        binding.no.setOnClickListener { dismiss() }
        binding.close.setOnClickListener { dismiss() }
        return binding.root
    }

    companion object {
        fun show(fragment: Fragment) = WarningDialog().apply {
            show(fragment.childFragmentManager, "warning")
        }
    }
}
