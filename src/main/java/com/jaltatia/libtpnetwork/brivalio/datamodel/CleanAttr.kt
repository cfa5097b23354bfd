/*
 * Holds one set of cleaning settings and carries it three ways: as JSON through Gson's snake_case
 * keys, across Android processes as a Parcelable, and to and from the cloud bean of the same name.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because
 * Parcel keeps no field names. Nullable fields and list items are written as a 0/1 presence flag,
 * followed by the value only when the flag is 1.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.jaltatia.iot.cloud.bean.robot.CleanAttr as CloudCleanAttr

/**
 * In JSON, cleanItemList goes under the key "area_list", and cistern goes under its own property
 * name.
 */
data class CleanAttr(
    var cistern: Int = 2,
    @SerializedName("suction_level")
    var suctionLevel: Int = 2,
    @SerializedName("suction")
    var suction: Int = 2,
    @SerializedName("clean_number")
    var cleanNumber: Int = 1,
    @SerializedName("clean_mode")
    var cleanMode: Int? = 0,
    @SerializedName("map_id")
    var mapId: Int? = null,
    @SerializedName("clean_order")
    var cleanOrder: Boolean? = false,
    @SerializedName("room_list")
    var roomList: List<Int>? = null,
    @SerializedName("area_list")
    var cleanItemList: List<RobotCleanItemParams?>? = null,
    @SerializedName("custom_rule_id")
    var customRuleId: Int? = null
) : Parcelable {

    /**
     * Returning 0 marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(cistern)
        dest.writeInt(suctionLevel)
        dest.writeInt(suction)
        dest.writeInt(cleanNumber)
        // A null value is written as the single int 0. A value such as mapId = 7 is written as the
        // two ints 1, 7.
        if (cleanMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cleanMode!!)
        }
        if (mapId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mapId!!)
        }
        if (cleanOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean follows its presence flag as 1 or 0, so false becomes the ints 1, 0 and
            // null becomes just 0.
            dest.writeInt(if (cleanOrder!!) 1 else 0)
        }
        if (roomList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Lists are written as flag, size, then elements. An empty list gives 1, 0, which
            // keeps it distinct from a null list, written as 0.
            dest.writeInt(roomList!!.size)
            for (int in roomList!!) {
                dest.writeInt(int)
            }
        }
        if (cleanItemList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cleanItemList!!.size)
            for (item in cleanItemList!!) {
                // Each item has its own presence flag, so null entries survive the round trip in
                // their original positions.
                if (item == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    item.writeToParcel(dest, flags)
                }
            }
        }
        if (customRuleId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(customRuleId!!)
        }

    }

    class Creator : Parcelable.Creator<CleanAttr> {
        override fun createFromParcel(parcel: Parcel): CleanAttr {
            // Reads must follow the exact write order. A skipped or extra read shifts every later
            // field.
            val cistern = parcel.readInt()
            val suctionLevel = parcel.readInt()
            val suction = parcel.readInt()
            val cleanNumber = parcel.readInt()
            val cleanMode = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val mapId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val cleanOrder: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val roomList = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<Int>().also {
                    // The range end is computed once, so the size is read before any element. The
                    // ints 1, 2, 5, 9 give roomList [5, 9].
                    for (i in 0 until parcel.readInt()) {
                        it.add(i, parcel.readInt())
                    }
                }
            }
            val areaList = if (parcel.readInt() == 0) {
                null
            } else {
                ArrayList<RobotCleanItemParams?>().also {
                    for (i in 0 until parcel.readInt()) {
                        it.add(
                            i,
                            if (parcel.readInt() == 0) {
                                null
                            } else {
                                // RobotCleanItemParams must read exactly the ints its own
                                // writeToParcel wrote, or the fields after the list come out
                                // misaligned.
                                RobotCleanItemParams.CREATOR.createFromParcel(parcel)
                            }
                        )
                    }
                }
            }
            val customRuleId = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            return CleanAttr(
                cistern,
                suctionLevel,
                suction,
                cleanNumber,
                cleanMode,
                mapId,
                cleanOrder,
                roomList,
                areaList,
                customRuleId
            )
        }

        override fun newArray(size: Int): Array<CleanAttr?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CleanAttr> = Creator()

        /**
         * Copies each field one to one. A null list stays null, and null items inside the list
         * stay null.
         */
        fun createFromCloudModel(cloudCleanAttr: CloudCleanAttr) = CleanAttr(
            cistern = cloudCleanAttr.cistern,
            suctionLevel = cloudCleanAttr.suctionLevel,
            suction = cloudCleanAttr.suction,
            cleanNumber = cloudCleanAttr.cleanNumber,
            cleanMode = cloudCleanAttr.cleanMode,
            mapId = cloudCleanAttr.mapId,
            cleanOrder = cloudCleanAttr.cleanOrder,
            roomList = cloudCleanAttr.roomList,
            cleanItemList = cloudCleanAttr.cleanItemList?.map { item ->
                item?.let { RobotCleanItemParams.createFromCloudModel(it) }
            },
            customRuleId = cloudCleanAttr.customRuleId
        )
    }

    /**
     * Mirrors createFromCloudModel, converting each list item with its own toCloudModel.
     */
    fun toCloudModel(): CloudCleanAttr {
        return CloudCleanAttr(
            cistern = cistern,
            suctionLevel = suctionLevel,
            suction = suction,
            cleanNumber = cleanNumber,
            cleanMode = cleanMode,
            mapId = mapId,
            cleanOrder = cleanOrder,
            roomList = roomList,
            cleanItemList = cleanItemList?.map { it?.toCloudModel() },
            customRuleId = customRuleId
        )
    }
}
