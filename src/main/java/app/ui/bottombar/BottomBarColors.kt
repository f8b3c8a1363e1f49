package app.ui.bottombar

import androidx.compose.ui.graphics.Color

/**
 * Content colour of the tabs on either bar.
 */
fun Color.Companion.tabContent(): Color = White

/**
 * Background of the full-width bar.
 */
fun Color.Companion.fullWidthBarBackground(): Color = Color(0xFF121212)
