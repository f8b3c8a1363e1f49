package glfilter

import android.content.Context

/**
 * A GL filter whose fragment shader source is the raw resource [rawResId]; drawing is the
 * renderer's.
 */
open class RawFilter(context: Context, rawResId: Int) {
    val fragmentShader: String =
        context.resources.openRawResource(rawResId).bufferedReader().use { it.readText() }
}
