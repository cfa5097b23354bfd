package com.jaltatia.iot.Utils.iot

import androidx.fragment.app.FragmentManager
import app.login.presenter.PresenterProvider
import appcontext.AppContextHolder
import com.jaltatia.hellotp.util.AvatarIconMapper
import com.jaltatia.iot.view.quicksetup.base.EnumCountry
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.kasa_android.R
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libtapoiotnetwork.bean.plug.IoTPlugDevice
import com.jaltatia.libtapoiotnetwork.bean.sub.IoTSubDevice
import com.jaltatia.libtapoiotnetwork.enumerate.EnumPowerProtectionStatus
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.ElectricityPriceConfig
import com.jaltatia.libtpnetwork.enumerate.EnumPlugBillType
import com.jaltatia.libtpnetwork.enumerate.EnumIoTAvatarType

/**
 * Avatar art of newer-generation plugs: the avatar the user picked, else the plug model's own art.
 */
object IotAvatarUtils {

    /** 36dp avatar; avatars without art of their own show the plug model's icon. */
    @JvmStatic
    fun getIotAvatarRes(type: EnumIoTAvatarType?, model: String?, specs: String?): Int = when (type) {
        EnumIoTAvatarType.FAN -> R.mipmap.iot_fan_36
        EnumIoTAvatarType.HOUSE -> R.mipmap.iot_house_36
        else -> getPlugIconRes(model ?: specs)
    }

    /** 48dp avatar; avatars without art of their own show the plug image. */
    @JvmStatic
    fun getIotAvatarImageRes(type: EnumIoTAvatarType?, model: String?, specs: String?): Int = when (type) {
        EnumIoTAvatarType.HOUSE -> R.mipmap.iot_house_48
        else -> R.mipmap.iot_plug_48
    }

    /** Picture of the plug model of [specs] in [region], else in the detected country. */
    @JvmStatic
    fun getIotIconRes(region: EnumCountry?, specs: String?): Int =
        getPlugIcon(DeviceUtils.extractModelBase(specs), region ?: QuickSetupHelper.detectCountry())

    /** String id of the avatar's name, as its icon is described. */
    @JvmStatic
    fun getAvatarName(type: EnumIoTAvatarType?): Int = AvatarIconMapper.resolveDescriptionRes(type?.getName())

    /**
     * Battery/restart guide of a newer-generation plug, as the device-type dialogs ask for one. Plugs are mains
     * powered and the app holds no guide for them, so nothing is shown.
     */
    @JvmStatic
    fun showPlugDialog(fm: FragmentManager, device: BaseALIoTDevice) = Unit

    /** True when the plug's last reported power protection status is [status]; non-plugs never match. */
    @JvmStatic
    fun hasPowerProtectionStatus(device: BaseALIoTDevice?, status: EnumPowerProtectionStatus): Boolean {
        val plug = device?.localIoTDevice as? IoTPlugDevice ?: return false
        return plug.powerProtectionStatus == status.value
    }

    /**
     * Marks the plug's overload as over once the user turns it back on, so cards and tips stop
     * showing it before the device reports again.
     */
    @JvmStatic
    fun resetPowerProtection(deviceIdMd5: String?) {
        val plug = plugOf(deviceIdMd5) ?: return
        plug.powerProtectionStatus = EnumPowerProtectionStatus.NORMAL.value
        notifyDevicesChanged()
    }

    /** True while the plug reports its charging protection as triggered (any status but normal). */
    @JvmStatic
    fun isEvdaFenActive(device: BaseALIoTDevice?): Boolean {
        val status = (device?.localIoTDevice as? IoTPlugDevice)?.chargingStatus
        return !status.isNullOrEmpty() && status != EnumPowerProtectionStatus.NORMAL.value
    }

    /** Marks the plug's charging protection as over once the user turns it back on. */
    @JvmStatic
    fun clearEvdaFen(deviceIdMd5: String?) {
        val plug = plugOf(deviceIdMd5) ?: return
        plug.chargingStatus = EnumPowerProtectionStatus.NORMAL.value
        notifyDevicesChanged()
    }

    /**
     * True when the plug has no usable bill: no config, or the prices its bill type needs are
     * unset, as the bill settings require them before saving (a constant price above 0; for time
     * of use, summer on- and off-peak above 0 and a mid-peak set).
     */
    @JvmStatic
    fun isInvalidPriceConfig(config: ElectricityPriceConfig?): Boolean {
        if (config == null) {
            return true
        }
        return when (config.type) {
            EnumPlugBillType.CONSTANT.type -> (config.constantPrice ?: 0) <= 0
            EnumPlugBillType.TIME_OF_USE.type -> {
                val summer = config.timeOfUseConfig?.summerConfig
                summer == null || (summer.onPeak ?: 0) <= 0 || summer.midPeak == null || (summer.offPeak ?: 0) <= 0
            }
            else -> true
        }
    }

    /** Whether the device still reports a low battery (a battery sub-device's own flag); an unknown device is not. */
    @JvmStatic
    fun isLowBatteryDevice(deviceIdMd5: String?): Boolean =
        (TPIoTClientManager.getDeviceByIdMD5(deviceIdMd5)?.localIoTDevice as? IoTSubDevice)?.isAtLowBattery == true

    private fun plugOf(deviceIdMd5: String?): IoTPlugDevice? =
        TPIoTClientManager.getDeviceById(deviceIdMd5)?.localIoTDevice as? IoTPlugDevice

    private fun notifyDevicesChanged() {
        PresenterProvider.providePresenter(AppContextHolder.getAppContext(), TPIoTClientManager::class.java)
            .notifyDevicesChanged()
    }

    private fun getPlugIconRes(model: String?): Int = when {
        model == null -> R.mipmap.iot_plug_36
        PlugLedResourceResolver.isP300Model(model) -> R.mipmap.iot_plug_p300_36
        PlugLedResourceResolver.isP400Model(model) ->
            if (model.contains("EP40M")) R.drawable.icon_ep40m else R.mipmap.iot_plug_p400m_36
        else -> R.mipmap.iot_plug_36
    }
}
