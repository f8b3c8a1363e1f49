package app.billing

import app.billing.model.ProductGroup
import app.billing.products.CollageProducts
import app.billing.products.FastProducts
import app.billing.products.MusicProducts
import app.billing.products.ReelsProducts
import app.billing.products.ReverseProducts
import app.billing.products.SlowmoProducts
import app.billing.products.StopmoProducts
import app.billing.products.WorldProducts
import app.config.AdConfig

/**
 * Each group property wraps a copy of its id array, so a ProductGroup never shares an array with
 * the implementing catalog.
 */
interface SubscriptionProducts {
    val proProductIds: Array<String>
    val proProducts: ProductGroup
        get() = ProductGroup(this.proProductIds.copyOf())
    val monthlyProductIds: Array<String>
    val monthlyProducts: ProductGroup
        get() = ProductGroup(this.monthlyProductIds.copyOf())
    val yearlyProductIds: Array<String>
    val yearlyProducts: ProductGroup
        get() = ProductGroup(this.yearlyProductIds.copyOf())
    val introProductIds: Array<String>
    val introProducts: ProductGroup
        get() = ProductGroup(this.introProductIds.copyOf())

    companion object {
        // The exhaustive when makes every new Flavor fail to compile until it is mapped. World and
        // China share one catalog.
        fun createProductCatalog(): SubscriptionProducts {
            val flavor = AdConfig.flavor
            return when (flavor) {
                AdConfig.Flavor.World, AdConfig.Flavor.China -> WorldProducts()
                AdConfig.Flavor.Slow -> SlowmoProducts()
                AdConfig.Flavor.Reverse -> ReverseProducts()
                AdConfig.Flavor.Fast -> FastProducts()
                AdConfig.Flavor.Stop -> StopmoProducts()
                AdConfig.Flavor.Music -> MusicProducts()
                AdConfig.Flavor.Collage -> CollageProducts()
                AdConfig.Flavor.Reels -> ReelsProducts()
            }
        }
    }
}
