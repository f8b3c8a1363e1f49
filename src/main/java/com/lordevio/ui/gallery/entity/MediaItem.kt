/*
 * A media reference that travels in intents as a Parcelable, written as two strings: the URI text
 * and the type's name.
 */
package com.lordevio.ui.gallery.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A photo or video of the device's media store.
 */
data class MediaItem(val uri: Uri, val type: MediaType) : Parcelable {

    override fun describeContents() = 0

    /**
     * createFromParcel reads the URI first and then the type, so the write order must stay the
     * same.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uri.toString())
        dest.writeString(type.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            // valueOf throws if the stored name matches no MediaType.
            override fun createFromParcel(source: Parcel) =
                MediaItem(Uri.parse(source.readString()), MediaType.valueOf(source.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<MediaItem>(size)
        }
    }
}
