package config

import app.ads.BannerAdIds
import app.billing.SubscriptionProducts
import billing.Billing
import com.lordevio.ui.App

/**
 * The app's flavor, test mode and first launch come from the settings; purchases are asked of
 * billing, the lifetime and subscription ones within the flavor's catalog.
 */
object AdConfig {
    enum class Mode { World, China, Collage, Music, Reels, Slow, Fast, Reverse, Stop }

    const val WEEKLY_ID = "subscription_1week"
    const val NO_ADS_ID = "no_ads"
    const val PROMO_ID = "promo_access"

    fun mode(): Mode = App.settings().mode

    fun isTestMode(): Boolean = App.settings().isTestMode

    fun isFirstLaunch(): Boolean = App.settings().isFirstLaunch

    /** Ads run unless a purchase hides them. */
    fun isEnabled(): Boolean = !BannerAdIds.shouldHideAds

    fun hasLifetimePurchase() = owns(SubscriptionProducts.createProductCatalog().proProductIds)

    fun hasMonthlySubscription() = owns(SubscriptionProducts.createProductCatalog().monthlyProductIds)

    fun hasYearlySubscription() = owns(SubscriptionProducts.createProductCatalog().yearlyProductIds)

    fun hasWeeklySubscription() = Billing.isPurchased(WEEKLY_ID)

    fun hasNoAdsPurchase() = Billing.isPurchased(NO_ADS_ID)

    fun hasPromoAccess() = Billing.isPurchased(PROMO_ID)

    private fun owns(ids: Array<String>) = ids.any { Billing.isPurchased(it) }
}
