package app.billing.products

import app.billing.SubscriptionProducts

/**
 * The intro offer is the same in every flavor; each catalog supplies its own pro, monthly and
 * yearly ids.
 */
abstract class BaseProducts : SubscriptionProducts {

    override val introProductIds: Array<String>
        get() = arrayOf("subscription_1year_intro")
}
