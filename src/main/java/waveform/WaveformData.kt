package waveform

import gains.GainsProcessor

/**
 * A track's waveform as vertical lines (x0, y0, x1, y1 each): [gains] spans the track at timeline
 * scale, [waveform] the screen-wide preview. [processor] runs until [done].
 */
class WaveformData(
    val gains: FloatArray,
    val waveform: FloatArray,
    var done: Boolean,
    var processor: GainsProcessor?,
) {
    /** The lines the timeline draws. */
    fun points(): FloatArray? = gains
}
