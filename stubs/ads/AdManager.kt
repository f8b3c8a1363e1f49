// Stand-in for the ad SDK's interstitials: no ad network; a scheduled action runs at once and
// a shown interstitial is only counted.
package ads

import android.app.Activity

class AdManager private constructor() {
    /** Interstitials shown so far. */
    var shown = 0
        private set

    fun schedule(action: () -> Unit) = action()

    fun show(activity: Activity) {
        shown++
    }

    companion object {
        private val instance = AdManager()

        fun getInstance() = instance
    }
}
