/*
 * Font packs find their members among the Font constants that name them. Basic is free because its
 * product is null; Pro needs fonts_pro.
 */
package com.lordevio.core.items

import slideshow.video.editor.app.R

class FontPack(
    title: String,
    inApp: String?,
    price: String,
    storeImage: Any,
    storeImageWidth: Int = -1,
    storeImageHeight: Int = -1
) : StoreItem<Font>(title, inApp, price, storeImage, storeImageWidth, storeImageHeight) {
    /**
     * Rebuilt on each read: Basic yields Roboto and RobotoMedium, and Pro yields only Headline.
     */
    override val items: List<Font> get() = Font.values().filter { it.pack == this }

    companion object {
        val Basic = FontPack("Basic", null, "", R.drawable.store_pack_placeholder_font)
        val Pro = FontPack("Pro", "fonts_pro", "", R.drawable.store_pack_placeholder_font)
    }
}
