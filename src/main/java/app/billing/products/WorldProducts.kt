package app.billing.products

/**
 * World ids. introProductIds comes from BaseProducts; each getter builds a fresh array.
 */
class WorldProducts : BaseProducts() {

    override val yearlyProductIds: Array<String>
        get() = arrayOf("world_subscription_1year")

    override val proProductIds: Array<String>
        get() = arrayOf("world_pro")

    override val monthlyProductIds: Array<String>
        get() = arrayOf("world_subscription_1month")
}
