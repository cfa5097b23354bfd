/*
 * Builds prompt display data from a robot prompt status by resolving its code to text through
 * RobotUiUtils.
 */
package app.robot.model3

import android.content.Context
import app.robot.ui.RobotUiUtils
import com.jaltatia.libtpnetwork.brivalio.datamodel.RobotPromptStatus

data class RobotPromptInfo(val promptCode: Int, val promptInfo: String, val promptId: Long) {


    companion object RobotPromptInfoFactory {
        fun fromPromptStatus(context: Context, prompt: RobotPromptStatus): RobotPromptInfo? {
            // Returns null when no text exists for the code, so prompts the UI cannot describe are
            // dropped.
            return RobotUiUtils.getPromptText(
                context,
                prompt.promptCode
            )?.let { RobotPromptInfo(prompt.promptCode, it, prompt.promptId) }
        }
    }
}
