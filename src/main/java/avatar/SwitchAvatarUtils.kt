package avatar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.devices.switches.view.SwitchRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice

/**
 * Model checks, art and restart guide of the Tapo sub-G smart switches (S210, S220).
 */
object SwitchAvatarUtils {

    @JvmStatic
    fun isSwitchModel(model: String?): Boolean = when (SubDeviceModel.fromValue(model)) {
        SubDeviceModel.SWITCH_S210, SubDeviceModel.SWITCH_S220 -> true
        else -> false
    }

    /** The restart guide of the switch model. */
    @JvmStatic
    fun getRestartGuideModel(model: String): Fragment = SwitchRestartGuideFragment.newInstance(model)

    @JvmStatic
    fun showRestartGuide(fm: FragmentManager, device: BaseALIoTDevice) {
        showSwitchDialogByModel(fm, device.deviceModel.orEmpty())
    }

    /** The restart guide (battery out and back in) of the switch model. */
    @JvmStatic
    fun showSwitchDialogByModel(fm: FragmentManager, model: String) {
        SwitchRestartGuideFragment.newInstance(model).showSingle(fm)
    }

    /** 48dp art of the switch model. */
    @JvmStatic
    fun avatarResource(model: String?): Int =
        if (SubDeviceModel.fromValue(model) == SubDeviceModel.SWITCH_S220) R.mipmap.iot_switch_48 else R.mipmap.iot_switch_s210_48
}
