// Stand-in for the analytics service: keeps the logged events in memory.
package analytics

import com.lordevio.ui.processing.ExecuteFragment

object Analytics {
    /** Logged events as "screen name: event", oldest first. */
    val events = mutableListOf<String>()

    fun logEvent(screen: ExecuteFragment, event: String) {
        events.add("${screen.analyticsName()}: $event")
    }
}
