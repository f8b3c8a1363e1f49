/*
 * Sets a view's visibility. GONE also frees the view's layout space, and showDelayed posts the
 * show to the view after duration ms.
 */
package utils

import android.view.View

/** Shows and hides views. */
object ToastUtils {
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun showDelayed(view: View, duration: Long) {
        view.postDelayed({ show(view) }, duration)
    }
}
