/*
 * A kind of media, parcelled by its constant name so it can travel as an intent extra.
 */
package com.lordevio.ui.gallery.entity

import android.os.Parcel
import android.os.Parcelable

enum class MediaType : Parcelable {
    Video, Image;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaType> {
            // A name other than Video or Image makes valueOf throw.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<MediaType>(size)
        }
    }
}
