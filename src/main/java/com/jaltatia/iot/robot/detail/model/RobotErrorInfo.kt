/*
 * Holds a robot error's code, display text and id, and carries them between Android components
 * through a Parcel. fromStatus builds one from a RobotErrorStatus only when display text is found
 * for that code.
 */
package com.jaltatia.iot.robot.detail.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotErrorStatus
import app.robot.ui.RobotUiUtils

data class RobotErrorInfo(
        val errorCode: Int,
        val errorInfoText: String,
        val errorId: Long
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order of int, string, long must match the read order in createFromParcel, or the
     * fields come back scrambled.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(errorCode)
        dest.writeString(errorInfoText)
        dest.writeLong(errorId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RobotErrorInfo> {
            override fun createFromParcel(source: Parcel): RobotErrorInfo =
                RobotErrorInfo(source.readInt(), source.readString().orEmpty(), source.readLong())

            override fun newArray(size: Int): Array<RobotErrorInfo?> = arrayOfNulls(size)
        }

        // Returns null when no display text exists for the error code.
        fun fromStatus(context: Context, error: RobotErrorStatus): RobotErrorInfo? {
            val errorInfo = RobotUiUtils.getCleanErrorText(context, error.errorCode)
                    ?: return null
            return RobotErrorInfo(
                    errorCode = error.errorCode,
                    errorInfoText = errorInfo,
                    errorId = error.errorId
            )
        }
    }
}
