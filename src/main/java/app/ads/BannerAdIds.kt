/*
 * Picks the test or production adaptive banner unit resource, following AdUnitIds.isTestAds, and
 * reports whether banners are hidden; shouldHideAds is exactly the negation of
 * AdUnitIds.canShowInterstitial.
 */
package app.ads

import config.AdConfig
import slideshow.video.editor.app.R

object BannerAdIds {

    val bannerAdUnitId: Int
        get() = if (AdUnitIds.isTestAds) {
            R.string.admob_app_unit_id_adaptive_banner_test
        } else {
            R.string.admob_app_unit_id_adaptive_banner
        }

    val shouldHideAds: Boolean
        get() = AdConfig.hasLifetimePurchase() || AdConfig.hasYearlySubscription() ||
                AdConfig.hasMonthlySubscription() || AdConfig.hasWeeklySubscription() ||
                AdConfig.hasNoAdsPurchase() || AdConfig.hasPromoAccess()
}
