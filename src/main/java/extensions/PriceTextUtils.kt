/*
 * Colours the first place where a price appears within a text, resolving the colour through the
 * application context.
 */
package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lordevio.ui.App

object PriceTextUtils {
    /**
     * [text] with its [price] part drawn in [color].
     */
    fun format(text: String, price: String, @ColorRes color: Int): CharSequence {
        val start = text.indexOf(price)
        return SpannableString(text).apply {
            val span = ForegroundColorSpan(ContextCompat.getColor(App.appContext(), color))
            // Given "Only $4.99/week" and "$4.99", start is 5 and the span covers 5..10.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
            setSpan(span, start, start + price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
