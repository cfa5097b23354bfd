package com.jaltatia.iot.cloud.bean.robot

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScheduleRule(
    var id: String?,
    var enable: Boolean,
    @SerializedName("s_min")
    var sMin: Int,
    @SerializedName("week_day")
    var weekDay: Int,
    var mode: String?,
    @SerializedName("alarm_min")
    var alarmMin: Int,
    @SerializedName("clean_attr")
    var cleanAttr: CleanAttr?,
    var year: Int?,
    var month: Int?,
    var day: Int?,
    var cancel: Boolean?,
    var invalid: Int?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in that same
     * order, so adding a field means changing both methods in the same place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // Written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (this.enable) 1 else 0)
        dest.writeInt(this.sMin)
        dest.writeInt(this.weekDay)
        dest.writeString(this.mode)
        dest.writeInt(this.alarmMin)
        // After the flag, CleanAttr writes its own fields inline into this parcel, so its
        // writeToParcel and CREATOR must stay in step with each other.
        if (cleanAttr == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            cleanAttr?.writeToParcel(dest, flags)
        }
        if (year == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(year!!)
        }
        if (month == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(month!!)
        }
        if (day == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(day!!)
        }
        if (cancel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // cancel takes two ints when present: true is written as 1, 1 and false as 1, 0, while
            // null is a single 0.
            dest.writeInt(if (cancel!!) 1 else 0)
        }
        if (invalid == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(invalid!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleRule> = object : Parcelable.Creator<ScheduleRule> {
            override fun createFromParcel(source: Parcel): ScheduleRule {
                val id = source.readString()
                val enable = source.readInt() != 0
                val sMin = source.readInt()
                val weekDay = source.readInt()
                val mode = source.readString()
                val alarmMin = source.readInt()
                // CleanAttr.CREATOR reads from the current position, consuming exactly the ints
                // CleanAttr wrote, so the reads that follow stay aligned.
                val cleanAttr = if (source.readInt() == 0) null else CleanAttr.CREATOR.createFromParcel(source)
                val year = if (source.readInt() == 0) null else source.readInt()
                val month = if (source.readInt() == 0) null else source.readInt()
                val day = if (source.readInt() == 0) null else source.readInt()
                // The first readInt is the presence flag and the second is the value: 1, 0 gives
                // false, and a lone 0 gives null.
                val cancel = if (source.readInt() == 0) null else source.readInt() != 0
                val invalid = if (source.readInt() == 0) null else source.readInt()
                // The arguments follow the constructor's parameter order, which here matches the
                // write order.
                return ScheduleRule(
                    id,
                    enable,
                    sMin,
                    weekDay,
                    mode,
                    alarmMin,
                    cleanAttr,
                    year,
                    month,
                    day,
                    cancel,
                    invalid
                )
            }

            override fun newArray(size: Int): Array<ScheduleRule?> {
                return arrayOfNulls(size)
            }
        }
    }
}
