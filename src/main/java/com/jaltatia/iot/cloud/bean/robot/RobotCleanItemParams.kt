/*
 * Holds one clean item's settings, which Gson fills from the keys "id", "vertexs", "type",
 * "clean_number", "suction" and "cistern", and lets it pass between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the
 * same order. Nullable id and vertexes each start with a 0/1 presence flag. The nested vertex
 * lists are flattened as the outer count, then each inner size followed by its values.
 */
package com.jaltatia.iot.cloud.bean.robot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RobotCleanItemParams(
    @SerializedName("id") val id: Int?,
    @SerializedName("vertexs")
    val vertexes: List<List<Int>>?,
    @SerializedName("type") val type: String?,
    @SerializedName("clean_number") var cleanTimes: Int,
    @SerializedName("suction") var sweepLevel: Int,
    @SerializedName("cistern") var mopLevel: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 marks null with no value after it, and a 1 is followed by the id, so the reader
        // knows whether to read a second int.
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (vertexes == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // For [[1,2],[3]] the ints written after the flag are 2, 2, 1, 2, 1, 3.
            dest.writeInt(vertexes.size)
            vertexes.forEach { v ->
                dest.writeInt(v.size)
                v.forEach { dest.writeInt(it) }
            }
        }
        // writeString carries null on its own, so type needs no presence flag.
        dest.writeString(type)
        dest.writeInt(cleanTimes)
        dest.writeInt(sweepLevel)
        dest.writeInt(mopLevel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RobotCleanItemParams> = object : Parcelable.Creator<RobotCleanItemParams> {
            override fun createFromParcel(source: Parcel): RobotCleanItemParams {
                val id = if (source.readInt() == 0) null else source.readInt()
                // The flag is read first, and the outer list size is read only when the flag is
                // nonzero, so a null list consumes just one int.
                val vertexCount = if (source.readInt() == 0) null else source.readInt()
                val vertexes = vertexCount?.let {
                    val result = ArrayList<List<Int>>(it)
                    repeat(it) {
                        // Each inner list is rebuilt from its own size prefix, so inner lists may
                        // have different lengths.
                        val pointCount = source.readInt()
                        val v = ArrayList<Int>(pointCount)
                        repeat(pointCount) {
                            v.add(source.readInt())
                        }
                        result.add(v)
                    }
                    result
                }
                val type = source.readString()
                val cleanTimes = source.readInt()
                val suction = source.readInt()
                val cistern = source.readInt()
                return RobotCleanItemParams(id, vertexes, type, cleanTimes, suction, cistern)
            }

            override fun newArray(size: Int): Array<RobotCleanItemParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
