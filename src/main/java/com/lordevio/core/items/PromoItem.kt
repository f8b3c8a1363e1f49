package com.lordevio.core.items

import slideshow.video.editor.app.R

/**
 * The cross-promotion row of the store.
 */
object PromoItem : StoreItem<Nothing>("", null, "", R.drawable.store_pack_placeholder_image) {
    override val items: List<Nothing> = emptyList()
}
