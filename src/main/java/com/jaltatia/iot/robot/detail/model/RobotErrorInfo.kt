package com.jaltatia.iot.robot.detail.model

import android.content.Context
import android.os.Parcelable
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotErrorStatus
import kotlinx.parcelize.Parcelize
import app.robot.ui.RobotUiUtils

/**
 * Parcelable so one error can be passed between Android components; errorId keeps two reports with
 * the same code distinct.
 */
@Parcelize
data class RobotErrorInfo(
        val errorCode: Int,
        val errorInfoText: String,
        val errorId: Long
) : Parcelable {
    companion object {
        // Returns null when no display text exists for the error code.
        fun fromStatus(context: Context, error: RobotErrorStatus): RobotErrorInfo? {
            val errorInfo = RobotUiUtils.getCleanErrorText(context, error.errorCode)
                    ?: return null
            // Code and id are copied unchanged from the status, and only the display text comes
            // from resources.
            return RobotErrorInfo(
                    errorCode = error.errorCode,
                    errorInfoText = errorInfo,
                    errorId = error.errorId
            )
        }
    }
}
