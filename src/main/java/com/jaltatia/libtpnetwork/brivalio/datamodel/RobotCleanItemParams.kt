/*
 * Parcelable, Gson-mapped parameters for one cleaning item: an optional id, an optional list of
 * integer vertex lists, a type defaulting to "room", and a clean count plus suction and cistern
 * levels. writeToParcel and the private Parcel constructor must use the same field order, with a
 * 0/1 presence flag written before id and before vertexes. CREATOR rebuilds instances through that
 * constructor, and createFromCloudModel and toCloudModel copy all six fields to and from the cloud
 * bean of the same name.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RobotCleanItemParams(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("vertexs")
    val vertexes: List<List<Int>>? = null,

    @SerializedName("type")
    val type: String? = "room",

    @SerializedName("clean_number")
    var cleanTimes: Int = 1,

    @SerializedName("suction")
    var sweepLevel: Int = 2,

    @SerializedName("cistern")
    var mopLevel: Int = 2
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a flag of 0 means id was null
     * and no id int follows.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        codeReadArrayList(parcel = parcel),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        // Nested lists are flattened as the outer size, then each inner size followed by its
        // values; for example [[1,2],[3]] writes 1 (present), 2, 2, 1, 2, 1, 3.
        if (vertexes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(vertexes.size)
            for (item1 in vertexes) {
                dest.writeInt(item1.size)
                for (item in item1) {
                    dest.writeInt(item)
                }
            }
        }
        dest.writeString(type)
        dest.writeInt(cleanTimes)
        dest.writeInt(sweepLevel)
        dest.writeInt(mopLevel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RobotCleanItemParams> {
            override fun createFromParcel(source: Parcel): RobotCleanItemParams {
                return RobotCleanItemParams(source)
            }

            override fun newArray(size: Int): Array<RobotCleanItemParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Inverse of the vertexes block in writeToParcel: returns null on a 0 flag, otherwise
         * rebuilds each inner list from its size prefix.
         */
        private fun codeReadArrayList(parcel: Parcel): ArrayList<List<Int>>? {
            return if (parcel.readInt() == 0) {
                return null
            } else {
                val topSize: Int = parcel.readInt()
                val top = ArrayList<List<Int>>(topSize)
                for (i in 0 until topSize) {
                    val childSize = parcel.readInt()
                    val emptyList = ArrayList<Int>(childSize)
                    for (j in 0 until childSize) {
                        emptyList.add(parcel.readInt())
                    }
                    top.add(emptyList)
                }
                top
            }
        }

        fun createFromCloudModel(cloudParams: com.jaltatia.iot.cloud.bean.robot.RobotCleanItemParams): RobotCleanItemParams {
            return RobotCleanItemParams(
                cloudParams.id, cloudParams.vertexes, cloudParams.type,
                cloudParams.cleanTimes, cloudParams.sweepLevel, cloudParams.mopLevel
            )
        }
    }

    fun toCloudModel(): com.jaltatia.iot.cloud.bean.robot.RobotCleanItemParams {
        return com.jaltatia.iot.cloud.bean.robot.RobotCleanItemParams(
            id, vertexes, type, cleanTimes, sweepLevel,
            mopLevel
        )
    }
}
