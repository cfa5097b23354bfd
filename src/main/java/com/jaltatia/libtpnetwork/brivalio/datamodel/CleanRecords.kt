/*
 * Holds cleaning totals and the record list from JSON, and can be passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must use the same field
 * order: four ints, a null flag, then an optional count and records, then areaUnit.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CleanRecords(
    @SerializedName("total_time")
    val totalTime: Int,
    @SerializedName(value = "total_area")
    val totalArea: Int,
    @SerializedName(value = "total_number")
    val totalNumber: Int,
    @SerializedName("record_list_num")
    var recordListNum: Int,
    @SerializedName(value = "record_list")
    var recordList: List<CleanRecord>?,
    var areaUnit: Int = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(totalTime)
        dest.writeInt(totalArea)
        dest.writeInt(totalNumber)
        dest.writeInt(recordListNum)
        // The 0/1 flag lets the reader rebuild a null list as null rather than as an empty list.
        if (recordList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the records so the reader knows how many CleanRecord entries
            // to read back through CleanRecord.CREATOR.
            dest.writeInt(recordList!!.size)
            recordList!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // areaUnit is written last, so it must also be read last.
        dest.writeInt(areaUnit)
    }

    class Creator : Parcelable.Creator<CleanRecords> {
        override fun createFromParcel(parcel: Parcel): CleanRecords {
            val totalTime = parcel.readInt()
            val totalArea = parcel.readInt()
            val totalNumber = parcel.readInt()
            val recordListNum = parcel.readInt()
            // For example, flag 1 and count 2 read two records and then areaUnit; flag 0 reads
            // areaUnit next.
            val recordList = if (parcel.readInt() == 0) null else ArrayList<CleanRecord>().apply {
                var size = parcel.readInt()
                while (size != 0) {
                    add(CleanRecord.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            val areaUnit = parcel.readInt()
            return CleanRecords(totalTime, totalArea, totalNumber, recordListNum, recordList, areaUnit)
        }

        override fun newArray(size: Int): Array<CleanRecords?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Android Parcelable framework looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CleanRecords> = Creator()
    }
}
