package com.lordevio.ui.edit.player.property

import android.net.Uri

/** An effect placed on the timeline; [T] is the kind of value it applies. */
abstract class Property<T>

enum class SpeedType { Fast, Slow }

class SpeedProperty(val type: SpeedType, val speed: Float) : Property<Float>()

class FilterProperty(val filter: Filter) : Property<FilterProperty.Filter>() {
    class Filter(val title: String)
}

class TextProperty(val text: String) : Property<String>()

/** [image] is the Glide model of the sticker's thumbnail. */
class StickerProperty(val image: Any) : Property<Any>()

/**
 * An audio track placed from [start] to [end] (ms) of a source [duration] ms long; [offset] is the
 * fraction of the source where the clip begins.
 */
class TrackProperty(
    val isRecord: Boolean,
    val title: String,
    val source: Uri?,
    val start: Float,
    val end: Float,
    val duration: Float,
    val offset: Float,
) : Property<Uri?>()
