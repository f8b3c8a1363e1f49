/*
 * TextView helpers that turn a font resource into a typeface through FontLoader, and a colour
 * resource into a colour, using the view's own context.
 */
package extensions

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import fonts.FontLoader

fun TextView.applyFont(@FontRes font: Int) {
    typeface = FontLoader.getFont(context, font)
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}
