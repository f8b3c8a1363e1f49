/*
 * Adds an ad to the processing screen. On first creation, when ads are enabled, it schedules an ad
 * 600 ms later. If the isAdShown setting is already set, it clears the flag and shows no ad this
 * time.
 */
package com.lordevio.ui.processing

import android.os.Bundle
import android.view.View
import ads.AdManager
import com.lordevio.ui.App
import config.AdConfig
import screen.Layout
import screen.Screen
import slideshow.video.editor.app.R

@Screen
@Layout(layout = R.layout.v2_fragment_processing)
class AdProcessingFragment : ProcessingFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null && AdConfig.isEnabled()) {
            if (!App.settings().isAdShown) {
                App.mainHandler().postDelayed({ showAdDelayed(this) }, 600)
            } else {
                App.settings().isAdShown = false
            }
        }
    }

    /**
     * requireActivity is called only when the scheduled action runs, not when this lambda is
     * built.
     */
    private val showAdAction = {
        AdManager.getInstance().show(requireActivity())
    }

    /**
     * Only failures from schedule itself are caught and printed; the ad action runs later, outside
     * this try.
     */
    private fun showAdDelayed(fragment: AdProcessingFragment) = try {
        AdManager.getInstance().schedule(fragment.showAdAction)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
