package app.billing.products

/**
 * Fast ids. introProductIds comes from BaseProducts; each getter builds a fresh array.
 */
class FastProducts : BaseProducts() {

    override val yearlyProductIds: Array<String>
        get() = arrayOf("fast_subscription_1year")

    override val proProductIds: Array<String>
        get() = arrayOf("fast_pro")

    override val monthlyProductIds: Array<String>
        get() = arrayOf("fast_subscription_1month")
}
