/*
 * Each font has a display title, a font resource and an owning pack; isAvailable defers to the
 * pack, so Headline needs Pro.
 */
package com.lordevio.core.items

import slideshow.video.editor.app.R

enum class Font(val title: String, val font: Int, val pack: FontPack) {
    Roboto("Roboto", R.font.roboto, FontPack.Basic),
    RobotoMedium("Roboto Medium", R.font.roboto_medium, FontPack.Basic),
    Headline("Headline", R.font.roboto_medium, FontPack.Pro);

    val isAvailable: Boolean get() = pack.isAvailable
}
