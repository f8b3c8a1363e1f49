/*
 * Hands its Intent extras to the fragment as arguments. EXTRA_PROJECT is the same key as
 * ARG_PROJECT, so the project reaches currentProject. The fragment is added only on a fresh start,
 * since after recreation the fragment manager restores it. Back goes to the fragment first and
 * finishes the activity only when the fragment does not handle it. Each ResultHandler method sets
 * one result code and then finishes.
 */
package com.lordevio.ui.processing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.lordevio.ui.router.Project

/**
 * Hosts [AdProcessingFragment] for the project of its Intent and ends with how processing ended:
 * RESULT_OK with the result path in [EXTRA_RESULT], RESULT_CANCELED, or [RESULT_FAILED].
 */
class ProcessingActivity : AppCompatActivity(), ExecuteFragment.ResultHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = AdProcessingFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
        onBackPressedDispatcher.addCallback(this) {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            // A missing fragment, or one that is not an ExecuteFragment, also finishes the
            // activity.
            if ((fragment as? ExecuteFragment)?.onBackPressed() != true) finish()
        }
    }

    override fun fail() {
        setResult(RESULT_FAILED)
        finish()
    }

    override fun cancelProcessing(fragment: ProcessingFragment) {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onResult(fragment: ProcessingFragment, result: String) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))
        finish()
    }

    companion object {
        const val EXTRA_PROJECT = ExecuteFragment.ARG_PROJECT
        const val EXTRA_RESULT = "result"
        /**
         * RESULT_FIRST_USER keeps the failure code apart from RESULT_OK and RESULT_CANCELED.
         */
        const val RESULT_FAILED = Activity.RESULT_FIRST_USER

        fun intent(context: Context, project: Project) =
            Intent(context, ProcessingActivity::class.java).putExtra(EXTRA_PROJECT, project)
    }
}
