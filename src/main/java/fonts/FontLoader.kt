/*
 * Loads a font resource through ResourcesCompat, whose getFont may return null, so callers get a
 * nullable Typeface.
 */
package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    fun getFont(context: Context, @FontRes id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
