/*
 * Runs both bottom bar composables against a real NavHost with home and profile routes, and checks
 * the tabs through their semantics. Home must start selected, and the spacer item must be a
 * disabled tab. Clicking the current tab must add no back stack entry, while clicking another tab
 * navigates on top of home.
 */
package app.ui.bottombar

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.navigation.BottomNavItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import slideshow.video.editor.app.R

@RunWith(RobolectricTestRunner::class)
class BottomNavigationComposeTest {
    @get:Rule
    val rule = createComposeRule()

    private lateinit var nav: NavHostController
    private val items = listOf(
        BottomNavItem("home", R.drawable.ic_tab_circle),
        BottomNavItem.Spacer,
        BottomNavItem("profile", R.drawable.ic_tab_square)
    )

    /**
     * Both tests share this check; nav is assigned inside the composition, so it is read only
     * after setContent.
     */
    private fun checkBar(bar: @Composable (NavHostController, List<BottomNavItem>) -> Unit) {
        rule.setContent {
            nav = rememberNavController()
            Column {
                NavHost(nav, startDestination = "home") {
                    composable("home") {}
                    composable("profile") {}
                }
                bar(nav, items)
            }
        }
        // All nodes with the Tab role, in order, so the spacer is the second one.
        val tabs = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
        tabs[0].assertIsSelected()
        tabs[1].assertIsNotEnabled()
        tabs[2].assertIsNotSelected()

        tabs[0].performClick()
        // Clicking the home tab while it is already current must not push another entry.
        rule.runOnIdle { assertNull(nav.previousBackStackEntry) }

        tabs[2].performClick()
        tabs[2].assertIsSelected()
        tabs[0].assertIsNotSelected()
        rule.runOnIdle {
            assertEquals("profile", nav.currentDestination?.route)
            // Profile is pushed over home, which stays below it on the back stack.
            assertEquals("home", nav.previousBackStackEntry?.destination?.route)
        }
    }

    @Test
    fun floatingBar() = checkBar { nav, items -> BottomNavigationBar(nav, items) }

    @Test
    fun fullWidthBar() = checkBar { nav, items -> BottomNavigationFullWidthBar(nav, items) }
}
