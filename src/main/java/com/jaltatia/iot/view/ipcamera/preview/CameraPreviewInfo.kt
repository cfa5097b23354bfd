/*
 * Holds one camera preview entry as a data class that can be duplicated through Copyable and
 * passed between Android components as a Parcelable. The parcel constructor reads fields in the
 * same order that writeToParcel writes them. Booleans travel as 1 or 0 ints, and every string
 * except imageUrl that comes back null is replaced by an empty string.
 */
package com.jaltatia.iot.view.ipcamera.preview

import android.os.Parcel
import android.os.Parcelable
import app.utils.Copyable

data class CameraPreviewInfo(val deviceIdMD5: String, val name: String, val info: String, var online: Boolean,
                             val initialing: Boolean, var imageUrl: String?, val location: String): Copyable, Parcelable {
    /**
     * Uses the data-class copy, so the new instance shares the same string objects and takes the
     * current values of the var fields.
     */
    override fun copyAsObject(): Any? {
        return copy()
    }

    /**
     * Any new field must be read here at the same position where writeToParcel writes it, or every
     * later field is misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString()?:"",
        parcel.readInt()==1,
        parcel.readInt()==1,
        parcel.readString(),
        parcel.readString()?:""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceIdMD5)
        parcel.writeString(name)
        parcel.writeString(info)
        parcel.writeInt(if (online) 1 else 0)
        parcel.writeInt(if (initialing) 1 else 0)
        parcel.writeString(imageUrl)
        parcel.writeString(location)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraPreviewInfo> = object : Parcelable.Creator<CameraPreviewInfo> {
            override fun createFromParcel(parcel: Parcel): CameraPreviewInfo {
                return CameraPreviewInfo(parcel)
            }

            override fun newArray(size: Int): Array<CameraPreviewInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
