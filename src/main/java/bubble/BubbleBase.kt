package bubble

import android.graphics.RectF
import android.view.View

/** A shape that a [parent] view draws over itself; [bounds] is where it sits in the parent. */
abstract class BubbleBase(private val parent: View) {
    val bounds = RectF()

    open fun layout(left: Float, top: Float, right: Float, bottom: Float) {
        bounds.set(left, top, right, bottom)
    }

    fun invalidateBubble() {
        parent.invalidate()
    }
}
