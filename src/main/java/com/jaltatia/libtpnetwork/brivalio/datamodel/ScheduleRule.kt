/*
 * Models a cleaning schedule rule that Gson maps to JSON keys. It converts to and from the cloud
 * library's rule type and flattens into an Android Parcel. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order. Plain strings and ints come
 * first. Each nullable field then follows as an int presence flag, with its value only when the
 * flag is 1. cleanAttr handles its own parcel encoding and cloud conversion through CleanAttr.
 */
package com.jaltatia.libtpnetwork.brivalio.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.jaltatia.iot.cloud.bean.robot.ScheduleRule as CloudScheduleRule

/**
 * All properties are var, so writeToParcel copies each nullable one into a local before testing
 * it; mode defaults to "once" and sMin, weekDay and alarmMin default to 0.
 */
data class ScheduleRule(var id: String?,
                        var enable: Boolean,
                        @SerializedName("s_min") var sMin: Int = 0,
                        @SerializedName("week_day") var weekDay: Int = 0,
                        var mode: String? = "once",
                        @SerializedName("alarm_min") var alarmMin: Int = 0,
                        @SerializedName("clean_attr") var cleanAttr: CleanAttr?,
                        var year: Int? = null,
                        var month: Int? = null,
                        var day: Int? = null,
                        var cancel: Boolean? = null,
                        var invalid: Int? = null) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleRule> = Creator()

        /**
         * Copies each cloud field by position in constructor order; a null cleanAttr stays null
         * and is not converted.
         */
        fun createFromCloudModel(cloudScheduleRule:CloudScheduleRule):ScheduleRule{
            return with(cloudScheduleRule){
                ScheduleRule(id,enable,sMin,weekDay,mode,alarmMin,cleanAttr?.let {CleanAttr.createFromCloudModel(it) },year,month,day,cancel,invalid)
            }
        }
    }

    class Creator : Parcelable.Creator<ScheduleRule> {

        /**
         * Reads in exactly writeToParcel's order; a presence flag of 0 yields null without reading
         * a value, otherwise the next value is read, e.g. year flag 0 then month flag 1 and 3 give
         * year null and month 3.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleRule {
            return with(parcel) {
                ScheduleRule(readString(), readInt().let { it != 0 }, readInt(), readInt(), readString(), readInt(),
                        readInt().let { if (it == 0) null else CleanAttr.CREATOR.createFromParcel(this) },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() },
                        readInt().let { if (it == 0) null else readInt() != 0 },
                        readInt().let { if (it == 0) null else readInt() })
            }
        }

        override fun newArray(size: Int): Array<ScheduleRule?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Mirrors createFromCloudModel with positional arguments, so both must change if the
     * constructor's parameter order changes.
     */
    fun toCloudModel():CloudScheduleRule{
        return CloudScheduleRule(id,enable,sMin,weekDay,mode,alarmMin,cleanAttr?.toCloudModel(),year,month,day,cancel,invalid)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeInt(if (enable) 1 else 0)
            writeInt(sMin)
            writeInt(weekDay)
            writeString(mode)
            writeInt(alarmMin)
            // Snapshot the mutable properties so the null checks below hold
            val cleanAttr = cleanAttr
            if (cleanAttr == null) writeInt(0) else {
                writeInt(1)
                cleanAttr.writeToParcel(this, flags)
            }
            val year = year
            if (year == null) writeInt(0) else {
                writeInt(1)
                writeInt(year)
            }

            val month = month
            if (month == null) writeInt(0) else {
                writeInt(1)
                writeInt(month)
            }

            val day = day
            if (day == null) writeInt(0) else {
                writeInt(1)
                writeInt(day)
            }

            val cancel = cancel
            // cancel uses two ints: the presence flag, then 1 for true or 0 for false.
            if (cancel == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (cancel) 1 else 0)
            }

            val invalid = invalid
            if (invalid == null) writeInt(0) else {
                writeInt(1)
                writeInt(invalid)
            }
        }
    }
}
