/*
 * Shows a document in a full-screen WebView. The caller passes a URL through start, and onCreate
 * picks the toolbar title from that URL, sets up the WebView and loads it. The toolbar's up arrow
 * acts like Back.
 */
package com.lordevio.ui.policy

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import base.BaseActivity
import kotlinx.android.synthetic.main.v2_activity_privacy_policy.*
import slideshow.video.editor.app.R

class DocumentsActivity : BaseActivity() {
    @SuppressLint("RestrictedApi", "SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v2_activity_privacy_policy)
        setSupportActionBar(toolbar)
        // With no extra, the bundled privacy policy asset is loaded.
        val link = intent.getStringExtra(EXTRA_LINK)
            ?: "file:///android_asset/docs/policy.html"
        // Only the exact default asset URL gets the privacy policy title; every other link passed
        // to start is titled as terms of use.
        val title = if (link == "file:///android_asset/docs/policy.html") {
            R.string.privacy_policy_premium
        } else {
            R.string.terms_of_use_premium
        }
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.show()
            it.setTitle(title)
        }
        // JavaScript and DOM storage are turned on for pages that script their content; zoom is
        // allowed and text is laid out in narrow columns.
        webView?.settings?.also {
            it.domStorageEnabled = true
            it.javaScriptEnabled = true
            it.setSupportZoom(true)
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        }
        val background = ContextCompat.getColor(this, R.color.policy_background)
        webView?.setBackgroundColor(background)
        webView.loadUrl(link)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    companion object {
        private const val EXTRA_LINK = "link"

        fun start(context: Context, doc: String) {
            val intent = Intent(context, DocumentsActivity::class.java)
            intent.putExtra(EXTRA_LINK, doc)
            context.startActivity(intent)
        }

    }
}
