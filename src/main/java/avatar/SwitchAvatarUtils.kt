package avatar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.jaltatia.iot.devices.switches.view.SwitchRestartGuideFragment
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.hellotp.util.AvatarIconMapper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType

/**
 * Model checks, art and restart guide of the newer-generation sub-G smart switches (S210, S220), and the art
 * and names of the avatars a switch can be given.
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

    /** 36dp art of the switch's avatar; the switch avatars and none show the model's own art. */
    @JvmStatic
    fun getSwitchIconRes(type: EnumSwitchAvatarType?, model: String?): Int = getAvatarRes(type, model, 1)

    /** 48dp art of the switch's avatar. */
    @JvmStatic
    fun getSwitchImageRes(type: EnumSwitchAvatarType?, model: String?): Int = getAvatarRes(type, model, 2)

    /** 48dp art of an avatar, as the avatar list and the device's settings show it. */
    @JvmStatic
    fun getAvatarRes(type: EnumSwitchAvatarType?, model: String?): Int = getAvatarRes(type, model, 2)

    /** 48dp art of an avatar, as the avatar list of the classic-style settings shows it. */
    @JvmStatic
    fun getAvatarImage(type: EnumSwitchAvatarType?, model: String?): Int = getAvatarRes(type, model, 2)

    /** 70dp art of the switch's avatar, as the settings header shows it. */
    @JvmStatic
    fun getProductionAvatarRes(type: EnumSwitchAvatarType?, model: String?): Int = getAvatarRes(type, model, 3)

    /** 70dp art of the switch's avatar, as the settings header shows it outside production. */
    @JvmStatic
    fun getDefaultAvatarRes(type: EnumSwitchAvatarType?, model: String?): Int = getAvatarRes(type, model, 3)

    /** String id of the avatar's name, as its icon is described; the switch avatars read "smart switch". */
    @JvmStatic
    fun getAvatarName(type: EnumSwitchAvatarType?): Int = AvatarIconMapper.resolveDescriptionRes(type?.value)

    /** Art of the avatar at a size (1 = 36dp, 2 = 48dp, else 70dp). */
    private fun getAvatarRes(type: EnumSwitchAvatarType?, model: String?, size: Int): Int = when (type) {
        EnumSwitchAvatarType.TABLE_LAMP_1 -> sized(size, R.mipmap.iot_table_lamp_1_36, R.mipmap.iot_table_lamp_1_48, R.mipmap.iot_table_lamp_1_70)
        EnumSwitchAvatarType.TABLE_LAMP_2 -> sized(size, R.mipmap.iot_table_lamp_2_36, R.mipmap.iot_table_lamp_2_48, R.mipmap.iot_table_lamp_2_70)
        EnumSwitchAvatarType.TABLE_LAMP_3 -> sized(size, R.mipmap.iot_table_lamp_3_36, R.mipmap.iot_table_lamp_3_48, R.mipmap.iot_table_lamp_3_70)
        EnumSwitchAvatarType.TABLE_LAMP_4 -> sized(size, R.mipmap.iot_table_lamp_4_36, R.mipmap.iot_table_lamp_4_48, R.mipmap.iot_table_lamp_4_70)
        EnumSwitchAvatarType.TABLE_LAMP_5 -> sized(size, R.mipmap.iot_table_lamp_5_36, R.mipmap.iot_table_lamp_5_48, R.mipmap.iot_table_lamp_5_70)
        EnumSwitchAvatarType.HANG_LAMP_1 -> sized(size, R.mipmap.iot_hang_lamp_1_36, R.mipmap.iot_hang_lamp_1_48, R.mipmap.iot_hang_lamp_1_70)
        EnumSwitchAvatarType.HANG_LAMP_2 -> sized(size, R.mipmap.iot_hang_lamp_2_36, R.mipmap.iot_hang_lamp_2_48, R.mipmap.iot_hang_lamp_2_70)
        EnumSwitchAvatarType.HANG_LAMP_3 -> sized(size, R.mipmap.iot_hang_lamp_3_36, R.mipmap.iot_hang_lamp_3_48, R.mipmap.iot_hang_lamp_3_70)
        EnumSwitchAvatarType.FLOOR_LAMP_1 -> sized(size, R.mipmap.iot_floor_lamp_1_36, R.mipmap.iot_floor_lamp_1_48, R.mipmap.iot_floor_lamp_1_70)
        EnumSwitchAvatarType.FLOOR_LAMP_2 -> sized(size, R.mipmap.iot_floor_lamp_2_36, R.mipmap.iot_floor_lamp_2_48, R.mipmap.iot_floor_lamp_2_70)
        EnumSwitchAvatarType.FLOOR_LAMP_3 -> sized(size, R.mipmap.iot_floor_lamp_3_36, R.mipmap.iot_floor_lamp_3_48, R.mipmap.iot_floor_lamp_3_70)
        EnumSwitchAvatarType.CEILING_FAN -> sized(size, R.mipmap.iot_fan_36, R.mipmap.iot_fan_48, R.mipmap.iot_fan_70)
        else -> if (SubDeviceModel.fromValue(model) == SubDeviceModel.SWITCH_S210) {
            sized(size, R.mipmap.iot_switch_s210_36, R.mipmap.iot_switch_s210_48, R.mipmap.iot_switch_70)
        } else {
            sized(size, R.mipmap.iot_switch_36, R.mipmap.iot_switch_48, R.mipmap.iot_switch_70)
        }
    }

    private fun sized(size: Int, small: Int, medium: Int, large: Int): Int = when (size) {
        1 -> small
        2 -> medium
        else -> large
    }
}
