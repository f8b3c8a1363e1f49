package com.lordevio.ui.gallery.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * How chosen media are marked in the grid. With None they are only listed in the bottom sheet.
 */
enum class CheckboxMode : Parcelable {
    None;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckboxMode> {
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<CheckboxMode>(size)
        }
    }
}
