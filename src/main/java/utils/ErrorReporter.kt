package utils

import analytics.Analytics
import com.lordevio.ui.processing.ExecuteFragment

object ErrorReporter {
    /** Reports an engine error code of the screen to analytics. */
    fun report(screen: ExecuteFragment, code: Int) {
        Analytics.logEvent(screen, "ffmpeg error $code")
    }
}
