package app.billing.products

/**
 * Collage ids. introProductIds comes from BaseProducts; each getter builds a fresh array.
 */
class CollageProducts : BaseProducts() {

    override val yearlyProductIds: Array<String>
        get() = arrayOf("collage_subscription_1year")

    override val proProductIds: Array<String>
        get() = arrayOf("collage_pro")

    override val monthlyProductIds: Array<String>
        get() = arrayOf("collage_subscription_1month")
}
