package com.lordevio.core.items

import kotlin.reflect.KClass

/**
 * A pack of shader filters, e.g. app.filter.Filter1::class.
 */
class FilterPack(
    title: String,
    inApp: String?,
    price: String,
    storeImage: Any,
    override val items: List<KClass<*>>
) : StoreItem<KClass<*>>(title, inApp, price, storeImage)
