/*
 * Draws the app's bottom tab bar in two styles from a list of BottomNavItem. One is an inset,
 * rounded bar without labels. The other is a full-width bar that labels each tab with its route
 * text. Both read the current route through currentRoute, which observes the nav controller's back
 * stack as Compose state. When navigation changes, the bar recomposes and moves its selection.
 * Spacer items become disabled empty slots that keep their share of the width. Every other item
 * navigates to its route when tapped, unless it is already showing.
 */
package app.ui.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation.BottomNavItem
import slideshow.video.editor.app.R

/**
 * Padding comes before clip in the modifier chain. The 8dp rounding therefore applies to the inset
 * area, and the padded margin around the bar stays unclipped.
 */
@Composable
fun BottomNavigationBar(
    navController: NavHostController,
    items: List<BottomNavItem>
) {
    BottomAppBar(
        backgroundColor = colorResource(id = R.color.main_tabs_background),
        modifier = Modifier
            .padding(
                bottom = dimensionResource(id = R.dimen.normal),
                start = dimensionResource(id = R.dimen.normal),
                end = dimensionResource(id = R.dimen.normal)
            )
            .clip(RoundedCornerShape(8.dp)),
    ) {
        // This is null until the back stack has an entry whose destination has a route. In that
        // case no tab shows as selected.
        val currentDestination = currentRoute(navController)
        items.forEach { item ->
            if (item is BottomNavItem.Spacer) {
                // Disabled placeholder slot between the real tabs
                BottomNavigationItem(
                    icon = {  },
                    selected = false,
                    onClick = {},
                    enabled = false
                )
            } else {
                BottomNavigationItem(
                    selected = (currentDestination == item.route),
                    onClick = {
                        if (currentDestination != item.route) {
                            navController.navigate(item.route)
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(id = item.iconResId),
                            contentDescription = "",
                            modifier = Modifier.size(dimensionResource(id = R.dimen.main_tabs_icon)),
                        )
                    },
                    alwaysShowLabel = false,
                    selectedContentColor = Color.tabContent(),
                    unselectedContentColor = Color.tabContent().copy(alpha = 0.4f)
            )
            }
        }
    }
}

/**
 * Same tab logic as BottomNavigationBar, but the bar spans the full width with no padding or
 * rounding. Labels are always shown.
 */
@Composable
fun BottomNavigationFullWidthBar(
    navController: NavHostController,
    items: List<BottomNavItem>
) {
    BottomAppBar (
        backgroundColor = Color.fullWidthBarBackground(),
        modifier = Modifier.fillMaxWidth()
    ) {
        val currentDestination = currentRoute(navController)
        items.forEach { item ->
            if (item is BottomNavItem.Spacer) {
                // Disabled placeholder slot between the real tabs
                BottomNavigationItem(
                    icon = {  },
                    selected = false,
                    onClick = {},
                    enabled = false
                )
            } else {
                // The label is the route string itself, so changing a route also changes the text
                // the user sees.
                BottomNavigationItem(
                    selected = (item.route == currentDestination),
                    onClick = {
                        if (item.route != currentDestination) {
                            navController.navigate(item.route)
                        }
                    },
                    icon = {
                        Icon(
                            painter = painterResource(id = item.iconResId),
                            contentDescription = "",
                            modifier = Modifier.size(dimensionResource(id = R.dimen.main_tabs_icon)),
                        )
                    },
                    label = { Text(text = item.route) },
                    alwaysShowLabel = true,
                    selectedContentColor = Color.tabContent(),
                    unselectedContentColor = Color.tabContent().copy(alpha = 0.4f)
                )
            }
        }
    }
}

@Composable
private fun currentRoute(navController: NavHostController): String? {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    return navBackStackEntry?.destination?.route
}
