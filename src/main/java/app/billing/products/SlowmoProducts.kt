package app.billing.products

/**
 * Supplies the Slowmo build's store ids: one yearly, one pro and one monthly id. Intro ids are
 * left to BaseProducts.
 */
class SlowmoProducts : BaseProducts() {

    /**
     * Each getter builds a fresh single-element array on every read.
     */
    override val yearlyProductIds: Array<String>
        get() = arrayOf("slowmo_subscription_1year")

    override val proProductIds: Array<String>
        get() = arrayOf("lordevio_pro")

    override val monthlyProductIds: Array<String>
        get() = arrayOf("slowmo_subscription_1month")
}
