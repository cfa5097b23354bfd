/*
 * Carries one cleaning run as a robot reports it, with Gson filling the fields by their
 * SerializedName keys, and passes it between Android components as a Parcelable through
 * writeToParcel and the Creator.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One entry of a robot's clean-record list; areaUnit is set by the app, not read from the device.
 */
data class CleanRecord(
    @SerializedName("record_index")
    val recordIndex: Int,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("error")
    val error: Int = 0,
    @SerializedName("clean_time")
    val cleanTime: Int,
    @SerializedName("clean_area")
    val cleanArea: Int,
    @SerializedName("dust_collection")
    val dustCollection: Boolean = true,
    @SerializedName("task_type")
    val taskType: Int = 1,
    @SerializedName("start_type")
    val startType: Int = 1,
    var areaUnit: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /** Written in the order createFromParcel reads back. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nine values in constructor order; a new field must be written here and read in
        // createFromParcel at the same position, or every later value lands in the wrong field.
        dest.writeInt(recordIndex)
        dest.writeLong(timestamp)
        dest.writeInt(error)
        dest.writeInt(cleanTime)
        dest.writeInt(cleanArea)
        // The flag travels as 1 or 0, and createFromParcel turns any non-zero value back into
        // true.
        dest.writeInt(if (dustCollection) 1 else 0)
        dest.writeInt(taskType)
        dest.writeInt(startType)
        dest.writeInt(areaUnit)
    }

    class Creator : Parcelable.Creator<CleanRecord> {
        override fun createFromParcel(parcel: Parcel): CleanRecord {
            return CleanRecord(
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CleanRecord?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CleanRecord> = Creator()
    }
}
