package app.navigation

/**
 * A tab of the bottom bar: [route] is its navigation destination (and label), [iconResId] its icon.
 */
open class BottomNavItem(val route: String, val iconResId: Int) {
    /**
     * A disabled empty slot between tabs.
     */
    object Spacer : BottomNavItem("", 0)
}
