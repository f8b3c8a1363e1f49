package imageloading

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/** Loads the request and hands the bitmap to [callback] once it is ready. */
fun RequestBuilder<Bitmap>.intoBitmap(callback: (Bitmap) -> Unit) {
    into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = callback(resource)

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
