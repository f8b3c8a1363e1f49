/*
 * Turns a millisecond duration into the view's text.
 */
package com.lordevio.ui.audio.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/** The seek bubble's text: a duration as m:ss. */
class BubbleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Truncates to whole seconds: 125900 ms gives 125 s, shown as 2:05. Minutes are not capped at
     * 59.
     */
    fun setDuration(millis: Long) {
        val seconds = millis / 1000
        text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }
}
