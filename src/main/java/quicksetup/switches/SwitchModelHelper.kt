/*
 * Maps device models and launching intents to quick-setup choices for switches and dimmers. It
 * picks the avatar list and firmware icon, tests model families, and reads the bean and flags
 * carried in the intent. Most model checks compare the output of extractModelBase with literal
 * base names. The dial helper turns a dial position into a 0 to 100 value along a piecewise curve.
 */
package quicksetup.switches

import android.content.Intent
import app.device.types.isFamilyAliasD
import app.device.types.isModelD
import com.jaltatia.iot.Utils.iot.DeviceUtils.extractModelBase
import com.jaltatia.iot.view.quicksetup.common.CommonQuickSetupBean
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtpnetwork.enumerate.EnumSwitchAvatarType
import kotlin.math.roundToInt

/**
 * 开关模型判断辅助类
 */
object SwitchModelHelper {

    /**
     * 根据模型获取适用的头像列表
     */
    @JvmStatic
    fun getAvatarTypesForModel(deviceModel: String?): List<EnumSwitchAvatarType> {
        // HS220 gets dimmer avatars here but the default firmware icon in getFirmwareIconRes, so
        // the two model lists differ.
        return when (extractModelBase(deviceModel)) {
            "KS225", "S500D", "S505D", "HS220" -> EnumSwitchAvatarType.getDimmerAvatarTypes()
            else -> EnumSwitchAvatarType.getSwitchAvatarTypes()
        }
    }

    /**
     * 根据模型获取固件图标资源ID
     */
    @JvmStatic
    fun getFirmwareIconRes(deviceModel: String?): Int {
        return when (extractModelBase(deviceModel)) {
            "KS225", "S500D", "S505D" -> R.drawable.ic_fw_s500d
            else -> R.drawable.ic_fw_s500
        }
    }

    /**
     * 根据设备类型获取适用的头像列表
     */
    @JvmStatic
    fun getAvatarTypesForFlag(isRegisteredDevice: Boolean): List<EnumSwitchAvatarType> {
        return if (isRegisteredDevice) {
            EnumSwitchAvatarType.getDimmerAvatarTypes()
        } else {
            EnumSwitchAvatarType.getSwitchAvatarTypes()
        }
    }

    /**
     * 为滚盘计算进度值
     */
    @JvmStatic
    fun getDialProgress(value: Int, totalLines: Int): Int {
        // totalLines / 2 is integer division, so an odd total such as 41 divides by 20. Percent is
        // the value relative to the dial's midpoint and spans 0 to 2 over the full dial.
        val percent = value.toFloat() / (totalLines / 2)
        // The segments meet at 0.6 (37.5), 1.4 (62.5) and 2 (100), with a flatter middle. For
        // example, value 10 and totalLines 40 give percent 0.5 and 31.25, which rounds to 31. A
        // negative percent, or one above 2, gives 100.
        val result = when {
            .0f <= percent && percent <= 0.6f -> percent * 62.5f
            0.6f <= percent && percent <= 1.4f -> 18.75f + percent * 31.25f
            1.4f <= percent && percent <= 2f -> percent * 62.5f - 25
            else -> 100.0f
        }
        return result.roundToInt()
    }

    /**
     * 判断是否为已注册的模型
     */
    @JvmStatic
    fun isRegisteredModel(deviceModel: String?): Boolean {
        return isFamilyAliasD(deviceModel)
    }

    /**
     * 判断是否为KS240模型
     */
    @JvmStatic
    fun isKs240Model(deviceModel: String?): Boolean {
        return "KS240" == extractModelBase(deviceModel)
    }

    /**
     * 判断是HS200或HS220模型
     */
    @JvmStatic
    fun isHs200OrHs220(deviceModel: String?): Boolean {
        return "HS200" == extractModelBase(deviceModel) ||
                "HS220" == extractModelBase(deviceModel)
    }

    /**
     * 判断设备是否为Dimmer设备
     */
    fun isDimmerDevice(device: BaseALIoTDevice?): Boolean {
        return isDimmerModel(device?.deviceModel)
    }

    /**
     * 判断设备是否为Dimmer设备
     */
    @JvmStatic
    fun isDimmerModel(deviceModel: String?): Boolean {
        return isModelD(deviceModel)
    }

    /**
     * 从Intent获取CommonQuickSetupBean
     */
    fun getQuickSetupBean(intent: Intent?): CommonQuickSetupBean? {
        val serializableExtra = intent?.getSerializableExtra("common_quick_setup_bean")
        // Returns null when the intent is null, has no such extra, or holds another type.
        return if (serializableExtra is CommonQuickSetupBean) {
            serializableExtra
        } else null
    }

    /**
     * 是否从Onboarding页面启动
     */
    fun isFromOnboarding(intent: Intent?): Boolean {
        return intent?.getBooleanExtra("Extra.FromOnboarding", false) ?: false
    }

    /**
     * 从Intent获取最大亮度值
     */
    fun getMaxLightLevel(intent: Intent?): Int {
        // 80 is used when the intent is null or has no max_light_level extra.
        return intent?.getIntExtra("max_light_level", 80) ?: 80
    }
}
