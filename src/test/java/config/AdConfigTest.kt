package config

import app.ads.AdUnitIds
import app.ads.BannerAdIds
import app.billing.SubscriptionProducts
import app.billing.products.CollageProducts
import app.billing.products.FastProducts
import app.billing.products.MusicProducts
import app.billing.products.ReelsProducts
import app.billing.products.ReverseProducts
import app.billing.products.SlowmoProducts
import app.billing.products.StopmoProducts
import app.billing.products.WorldProducts
import billing.Billing
import com.lordevio.ui.App
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class AdConfigTest {

    /**
     * Billing keeps purchases in a shared object, so clearing it after each test lets the next one
     * start with nothing owned.
     */
    @After
    fun tearDown() = Billing.reset()

    @Test
    fun catalogFollowsFlavor() {
        // World and China both map to WorldProducts; every other mode has its own catalog class.
        val expected = mapOf(
            AdConfig.Mode.World to WorldProducts::class.java, AdConfig.Mode.China to WorldProducts::class.java,
            AdConfig.Mode.Slow to SlowmoProducts::class.java, AdConfig.Mode.Reverse to ReverseProducts::class.java,
            AdConfig.Mode.Fast to FastProducts::class.java, AdConfig.Mode.Stop to StopmoProducts::class.java,
            AdConfig.Mode.Music to MusicProducts::class.java, AdConfig.Mode.Collage to CollageProducts::class.java,
            AdConfig.Mode.Reels to ReelsProducts::class.java
        )
        // The mode starts as World before any test sets it.
        assertEquals(AdConfig.Mode.World, AdConfig.mode())
        for ((mode, type) in expected) {
            App.settings().mode = mode
            val catalog = SubscriptionProducts.createProductCatalog()
            assertEquals(type, catalog.javaClass)
            // Each catalog's id arrays must match the ids of its product lists, so the two can't
            // drift apart.
            assertArrayEquals(catalog.proProductIds, catalog.proProducts.ids)
            assertArrayEquals(catalog.monthlyProductIds, catalog.monthlyProducts.ids)
            assertArrayEquals(catalog.yearlyProductIds, catalog.yearlyProducts.ids)
            assertArrayEquals(catalog.introProductIds, catalog.introProducts.ids)
        }
    }

    @Test
    fun adUnitIdsFollowTestMode() {
        assertEquals(R.string.admob_app_unit_id_interstitial, AdUnitIds.interstitialAdUnitId)
        assertEquals(R.string.admob_app_unit_id_rewarded, AdUnitIds.rewardedAdUnitId)
        assertEquals(R.string.admob_app_unit_id_adaptive_banner, BannerAdIds.bannerAdUnitId)
        App.settings().isTestMode = true
        assertEquals(R.string.admob_app_unit_id_interstitial_tests, AdUnitIds.interstitialAdUnitId)
        assertEquals(R.string.admob_app_unit_id_rewarded_test, AdUnitIds.rewardedAdUnitId)
        assertEquals(R.string.admob_app_unit_id_adaptive_banner_test, BannerAdIds.bannerAdUnitId)
        // Resolving the test banner resource through the context checks that it holds an
        // AdMob-style unit id, not just a resource number.
        assertTrue(App.appContext().getString(BannerAdIds.bannerAdUnitId).startsWith("ca-app-pub-"))
    }

    @Test
    fun purchasesChangeAdRules() {
        val checks = listOf(
            AdConfig::hasLifetimePurchase, AdConfig::hasMonthlySubscription, AdConfig::hasYearlySubscription,
            AdConfig::hasWeeklySubscription, AdConfig::hasNoAdsPurchase, AdConfig::hasPromoAccess
        )
        // With nothing bought, every purchase check is false, ads are on and every ad kind may
        // show.
        assertTrue(checks.none { it() })
        assertTrue(AdConfig.isEnabled())
        assertFalse(BannerAdIds.shouldHideAds || App.get().isPro)
        assertTrue(AdUnitIds.canShowInterstitial && AdUnitIds.canShowRewardedVideo && AdUnitIds.canShowNativeAd)

        App.settings().mode = AdConfig.Mode.Music
        // In Music mode a yearly product from the Reels flavor doesn't count as a yearly
        // subscription.
        Billing.purchase("reels_subscription_1year")
        assertFalse(AdConfig.hasYearlySubscription())
        // The no-ads purchase alone hides banners and blocks rewarded video, yet doesn't make the
        // user pro.
        Billing.purchase(AdConfig.NO_ADS_ID)
        assertTrue(BannerAdIds.shouldHideAds)
        assertFalse(AdConfig.isEnabled() || App.get().isPro || AdUnitIds.canShowRewardedVideo)
        // Only the yearly product of the current flavor grants both the subscription and pro.
        Billing.purchase("music_subscription_1year")
        assertTrue(AdConfig.hasYearlySubscription() && App.get().isPro)
    }
}
