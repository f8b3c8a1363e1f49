/*
 * Supplies the Reels build's store ids: one yearly, one pro and one monthly id. Intro ids are left
 * to BaseProducts.
 */
package app.billing.products

class ReelsProducts : BaseProducts() {

    /**
     * Each getter builds a fresh single-element array on every read.
     */
    override val yearlyProductIds: Array<String>
        get() = arrayOf("reels_subscription_1year")

    override val proProductIds: Array<String>
        get() = arrayOf("reels_pro")

    override val monthlyProductIds: Array<String>
        get() = arrayOf("reels_subscription_1month")
}
