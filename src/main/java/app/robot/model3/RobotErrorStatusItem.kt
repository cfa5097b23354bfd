/*
 * Turns a RobotErrorInfo into a display item with the error text, the error id and a flag for
 * whether FAQ help exists.
 */
package app.robot.model3

import app.robot.ui.RobotUiUtils
import com.jaltatia.iot.robot.detail.model.RobotErrorInfo

data class RobotErrorStatusItem(
    val errorName: String,
    val errorId: Long,
    val hasFaq: Boolean
) {

    companion object RobotErrorStatusItemFactory {
        fun fromErrorInfo(error: RobotErrorInfo): RobotErrorStatusItem {
            return RobotErrorStatusItem(
                error.errorInfoText,
                error.errorId,
                RobotUiUtils.getErrorFaqUrl(error.errorCode) != null
            )
        }
    }
}
