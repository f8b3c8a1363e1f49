// Stand-in for the store's billing service: there is no store here, so it owns nothing until a
// test's own call records a purchase.
package billing

object Billing {
    private val owned = mutableSetOf<String>()

    fun isPurchased(id: String): Boolean = id in owned

    /** Tests only: records a purchase of [id]. */
    fun purchase(id: String) {
        owned += id
    }

    /** Tests only: forgets every purchase. */
    fun reset() {
        owned.clear()
    }
}
