/*
 * Compound view that inflates bubble_seek_view into itself and passes its duration on to the
 * BubbleTextView inside it.
 */
package audiolist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordevio.ui.audio.widget.BubbleTextView
import slideshow.video.editor.app.R

class BubbleSeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        // Passing this as the root attaches the inflated children to this layout. The init block
        // comes before the property, so the children exist before any setter call.
        View.inflate(context, R.layout.bubble_seek_view, this)
    }

    /**
     * The initial 0L does not run the setter, so the inner text view gets no duration until one is
     * assigned.
     */
    var duration = 0L
        set(value) {
            field = value
            findViewById<BubbleTextView>(R.id.bubble_text).setDuration(value)
        }
}
