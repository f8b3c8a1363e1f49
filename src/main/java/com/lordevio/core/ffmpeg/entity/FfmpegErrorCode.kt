/*
 * Maps an integer engine error code to a named constant; CODEC_SHUT_DOWN carries 1.
 */
package com.lordevio.core.ffmpeg.entity

enum class FfmpegErrorCode(val code: Int) {
    CODEC_SHUT_DOWN(1)
}
