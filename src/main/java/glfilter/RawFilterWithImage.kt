package glfilter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * A [RawFilter] that also samples the asset image [assetImage]; a missing asset throws.
 */
open class RawFilterWithImage(context: Context, rawResId: Int, assetImage: String) :
    RawFilter(context, rawResId) {
    val image: Bitmap = context.assets.open(assetImage).use { BitmapFactory.decodeStream(it) }
}
