/*
 * Cleaning settings for a robot, read from JSON by Gson field names and passed between Android
 * components as a Parcelable. writeToParcel and createFromParcel must use the same field order.
 * The four required ints come first. Each nullable value then has a 0 (null) or 1 (present) flag
 * before it. A list is written as its flag, its size and then its elements.
 */
package com.jaltatia.iot.cloud.bean.robot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CleanAttr(
    var cistern: Int,
    @SerializedName("suction_level")
    var suctionLevel: Int,
    @SerializedName("suction")
    var suction: Int,
    @SerializedName("clean_number")
    var cleanNumber: Int,
    @SerializedName("clean_mode")
    var cleanMode: Int?,
    @SerializedName("map_id")
    var mapId: Int?,
    @SerializedName("clean_order")
    var cleanOrder: Boolean?,
    @SerializedName("room_list")
    var roomList: List<Int>?,
    @SerializedName("area_list")
    var cleanItemList: List<RobotCleanItemParams?>?,
    @SerializedName("custom_rule_id")
    var customRuleId: Int?
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(cistern)
        dest.writeInt(suctionLevel)
        dest.writeInt(suction)
        dest.writeInt(cleanNumber)

        // Copies a var property to a local so Kotlin can smart-cast it to non-null.
        val cleanMode = this.cleanMode
        if (cleanMode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(cleanMode)
        }
        val mapId = this.mapId
        if (mapId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(mapId)
        }
        // A present Boolean is stored as an int. For example, false becomes 1, 0 and true becomes
        // 1, 1.
        if (cleanOrder == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val ifNotNullCleanOrder = (if (cleanOrder == true) 1 else 0)
            dest.writeInt(ifNotNullCleanOrder)
        }
        val roomList = this.roomList
        // For example, roomList [3, 7] is written as 1, 2, 3, 7.
        if (roomList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val ifNotNullRoomList = roomList
            dest.writeInt(ifNotNullRoomList.size)
            ifNotNullRoomList.forEach { dest.writeInt(it) }
        }
        val cleanItemList = this.cleanItemList
        if (cleanItemList == null) dest.writeInt(0) else {
            dest.writeInt(1)
            val ifNotNullCleanItemList = cleanItemList
            dest.writeInt(ifNotNullCleanItemList.size)
            ifNotNullCleanItemList.forEach {
                // Each element gets its own null flag. An item must consume exactly the bytes its
                // writeToParcel produced, or every later read shifts.
                if (it == null) dest.writeInt(0) else {
                    dest.writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        val customRuleId = this.customRuleId
        if (customRuleId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(customRuleId)
        }
    }

    companion object CREATOR : Parcelable.Creator<CleanAttr> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so the reads run in the
         * same order as the writes. For example, mapId = 5 is read from 1, 5 and a null mapId from
         * a single 0.
         */
        override fun createFromParcel(parcel: Parcel): CleanAttr = CleanAttr(
            cistern = parcel.readInt(),
            suctionLevel = parcel.readInt(),
            suction = parcel.readInt(),
            cleanNumber = parcel.readInt(),
            cleanMode = if (parcel.readInt() == 0) null else parcel.readInt(),
            mapId = if (parcel.readInt() == 0) null else parcel.readInt(),
            cleanOrder = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            roomList = if (parcel.readInt() == 0) null else IntArray(size = parcel.readInt()) { parcel.readInt() }.toList(),
            cleanItemList = if (parcel.readInt() == 0) null else List(size = parcel.readInt()) {
                if (parcel.readInt() == 0) null else RobotCleanItemParams.CREATOR.createFromParcel(parcel)
            },
            customRuleId = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<CleanAttr?> = arrayOfNulls(size)
    }
}
