package app.billing.products

/**
 * Music ids. introProductIds comes from BaseProducts; each getter builds a fresh array.
 */
class MusicProducts : BaseProducts() {

    override val yearlyProductIds: Array<String>
        get() = arrayOf("music_subscription_1year")

    override val proProductIds: Array<String>
        get() = arrayOf("music_pro")

    override val monthlyProductIds: Array<String>
        get() = arrayOf("music_subscription_1month")
}
