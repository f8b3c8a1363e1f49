// Stand-in for the Kotlin Android Extensions accessors of layout v2_activity_privacy_policy,
// whose plugin does not exist for this Kotlin.
package kotlinx.android.synthetic.main.v2_activity_privacy_policy

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import slideshow.video.editor.app.R

val Activity.toolbar: Toolbar
    get() = findViewById(R.id.toolbar)

val Activity.webView: WebView
    get() = findViewById(R.id.webView)
