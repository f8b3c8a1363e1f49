/*
 * Describes which store product ids a build sells, in pro, monthly, yearly and intro groups, and
 * picks the catalog for the running build mode. Implementers supply only the raw id arrays. The
 * default getters wrap each array in a ProductGroup. createProductCatalog reads AdConfig.mode()
 * once per call and returns a new catalog object for that mode.
 */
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
import config.AdConfig

interface SubscriptionProducts {
    val proProductIds: Array<String>
    /**
     * copyOf gives the group its own array, so changes through the group never reach the
     * implementer's array. A new ProductGroup is built on every read.
     */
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
        // The exhaustive when makes every new Mode fail to compile until it is mapped. World and
        // China share one catalog.
        fun createProductCatalog(): SubscriptionProducts {
            // The mode is read on every call, not cached, so two calls can return different
            // catalogs if the mode changes between them.
            val flavor = AdConfig.mode()
            return when (flavor) {
                AdConfig.Mode.World, AdConfig.Mode.China -> WorldProducts()
                AdConfig.Mode.Slow -> SlowmoProducts()
                AdConfig.Mode.Reverse -> ReverseProducts()
                AdConfig.Mode.Fast -> FastProducts()
                AdConfig.Mode.Stop -> StopmoProducts()
                AdConfig.Mode.Music -> MusicProducts()
                AdConfig.Mode.Collage -> CollageProducts()
                AdConfig.Mode.Reels -> ReelsProducts()
            }
        }
    }
}
