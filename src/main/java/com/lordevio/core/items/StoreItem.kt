package com.lordevio.core.items

import billing.Billing

/**
 * A store pack of [items]. It is free when [inApp] is null, else available once that product is
 * bought. -1 in [storeImageWidth] or [storeImageHeight] marks an unknown store image size.
 */
abstract class StoreItem<T>(
    val title: String,
    val inApp: String?,
    val price: String,
    val storeImage: Any,
    val storeImageWidth: Int = -1,
    val storeImageHeight: Int = -1
) {
    abstract val items: List<T>

    val count: Int get() = items.size

    val isAvailable: Boolean get() = inApp == null || Billing.isPurchased(inApp)
}
