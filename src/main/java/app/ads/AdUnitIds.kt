/*
 * Resolves which ad unit string resource to use for interstitial and rewarded ads, and whether
 * each ad format may show. Test mode is read from AdConfig on every property access. All three
 * show flags are false as soon as any one of six purchase or subscription entitlements is present.
 */
package app.ads

import config.AdConfig
import slideshow.video.editor.app.R

object AdUnitIds {
    /**
     * Returns a string resource id rather than the unit id text, so callers still resolve it
     * through a Context.
     */
    val interstitialAdUnitId: Int
        get() = if (isTestAds) {
            R.string.admob_app_unit_id_interstitial_tests
        } else {
            R.string.admob_app_unit_id_interstitial
        }

    val rewardedAdUnitId: Int
        get() = if (isTestAds) {
            R.string.admob_app_unit_id_rewarded_test
        } else {
            R.string.admob_app_unit_id_rewarded
        }

    val isTestAds: Boolean
        get() = AdConfig.isTestMode()

    /**
     * The rewarded and native flags below check the same six entitlements in a different order, so
     * the three flags always agree.
     */
    val canShowInterstitial: Boolean
        get() = !(AdConfig.hasNoAdsPurchase() || AdConfig.hasLifetimePurchase() ||
                AdConfig.hasMonthlySubscription() || AdConfig.hasYearlySubscription() ||
                AdConfig.hasPromoAccess() || AdConfig.hasWeeklySubscription())

    val canShowRewardedVideo: Boolean
        get() = !(AdConfig.hasLifetimePurchase() || AdConfig.hasYearlySubscription() ||
                AdConfig.hasMonthlySubscription() || AdConfig.hasPromoAccess() ||
                AdConfig.hasWeeklySubscription() || AdConfig.hasNoAdsPurchase())

    val canShowNativeAd: Boolean
        get() = !(AdConfig.hasLifetimePurchase() || AdConfig.hasYearlySubscription() ||
                AdConfig.hasMonthlySubscription() || AdConfig.hasPromoAccess() ||
                AdConfig.hasWeeklySubscription() || AdConfig.hasNoAdsPurchase())
}
