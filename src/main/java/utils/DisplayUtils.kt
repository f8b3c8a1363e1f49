package utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes
import kotlin.math.roundToInt

/**
 * Pixel sizes. dp and sp values convert with the system display metrics, so no context is needed.
 */
object DisplayUtils {

    private fun convert(unit: Int, value: Float) =
        TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)

    fun dp(value: Float) = convert(TypedValue.COMPLEX_UNIT_DIP, value)

    fun sp(value: Float) = convert(TypedValue.COMPLEX_UNIT_SP, value)

    fun dpToPx(value: Float) = dp(value)

    fun dpToPxInt(value: Int) = dp(value.toFloat()).roundToInt()

    fun spToPx(value: Float) = sp(value)

    /** The dimension in whole pixels. */
    fun dimen(context: Context, @DimenRes id: Int) = context.resources.getDimensionPixelSize(id)

    /** The dimension in pixels, unrounded. */
    fun getDimension(context: Context, @DimenRes id: Int) = context.resources.getDimension(id)

    fun dimenScaled(context: Context, @DimenRes id: Int) = getDimension(context, id)

    fun screenWidth(context: Context) = context.resources.displayMetrics.widthPixels
}
