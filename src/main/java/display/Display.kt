/*
 * Context extensions that forward to DisplayUtils for a dimension in whole pixels and for the
 * screen width.
 */
package display

import android.content.Context
import androidx.annotation.DimenRes
import utils.DisplayUtils

fun Context.dimen(@DimenRes id: Int): Int = DisplayUtils.dimen(this, id)

val Context.screenWidth: Int get() = DisplayUtils.screenWidth(this)
