package avatar

import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel

/**
 * Model checks of the Tapo sub-G smart switches (S210, S220).
 */
object SwitchAvatarUtils {

    @JvmStatic
    fun isSwitchModel(model: String?): Boolean = when (SubDeviceModel.fromValue(model)) {
        SubDeviceModel.SWITCH_S210, SubDeviceModel.SWITCH_S220 -> true
        else -> false
    }
}
