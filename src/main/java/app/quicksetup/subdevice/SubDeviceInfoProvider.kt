/*
 * Maps each SubDeviceModel to the SubDeviceInfo used by quick setup, and adds typed lookups for
 * cameras and switches. getDeviceInfo is a when expression with no else, so every SubDeviceModel
 * case must be listed and a new one will not compile until mapped here. Each model maps to a fixed
 * singleton, except BUTTON_S200D, which also depends on the detected country.
 */
package app.quicksetup.subdevice

import com.jaltatia.iot.view.quicksetup.base.EnumCountry
import com.jaltatia.iot.view.quicksetup.base.QuickSetupHelper
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel

/**
 * 根据设备类型提供对应的设备信息配置
 * 统一管理设备类型与设备信息的映射关系
 */
object SubDeviceInfoProvider {

    @JvmStatic
    fun getCameraInfo(model: SubDeviceModel): CameraInfo2 {
        // Reuses getDeviceInfo and keeps only camera results. A non-camera model, for example
        // BUTTON_S200B, quietly yields C420Info instead of failing.
        return when (val deviceInfo = getDeviceInfo(model)) {
            is CameraInfo2 -> deviceInfo
            else -> CameraInfo2.C420Info
        }
    }

    @JvmStatic
    fun getDeviceInfo(model: SubDeviceModel): SubDeviceInfo =
        when (model) {
            SubDeviceModel.SENSOR_T100 -> SensorT100Info.Singleton.INSTANCE
            SubDeviceModel.SENSOR_T110 -> SensorT110Info.Singleton.INSTANCE
            SubDeviceModel.SENSOR_T300 -> T300LeakSensorGuide.T300WaterLeakVariantGuide.INSTANCE
            SubDeviceModel.SENSOR_T310 -> T310SensorGuide.T310InsulationTabGuide.INSTANCE
            SubDeviceModel.SENSOR_T315 -> T310SensorGuide.T315SensorGuide.INSTANCE
            SubDeviceModel.BUTTON_S200B -> ButtonInfo.S200bInfo
            // Detects the country on each call. Only EnumCountry.US gets the US variant, and any
            // other result gets the EU one.
            SubDeviceModel.BUTTON_S200D -> when (QuickSetupHelper.detectCountry()) {
                EnumCountry.US -> ButtonInfo.S200dUsInfo
                else -> ButtonInfo.S200dEuInfo
            }
            SubDeviceModel.SWITCH_S210 -> SwitchInfo.Singleton.INSTANCE
            SubDeviceModel.SWITCH_S220 -> SwitchInfo.S220Info.INSTANCE
            SubDeviceModel.TRV_E100 -> TrvE100Guide.DefaultE100Guide.INSTANCE
            SubDeviceModel.TRV_KE100 -> TrvE100Guide.Ke100Guide.INSTANCE
            SubDeviceModel.TRV_KE110 -> TrvE100Guide.Ke110Guide.INSTANCE
            SubDeviceModel.SENSOR_OTHER -> SubDeviceInfo.T100Info
            SubDeviceModel.CAMERA_C420 -> CameraInfo2.C420Info
            SubDeviceModel.CAMERA_C400 -> CameraInfo2.C400Info
            // D230 and D200 share one doorbell configuration.
            SubDeviceModel.CAMERA_DOORBELL_D230,
            SubDeviceModel.DOORBELL_D200 -> CameraInfo2.D230Info
        }

    @JvmStatic
    fun getSwitchInfo(model: String?): SwitchInfo {
        // Only SWITCH_S220 gets its own info. Any other result of fromValue falls back to the S210
        // singleton that getDeviceInfo uses for SWITCH_S210.
        return when (SubDeviceModel.fromValue(model)) {
            SubDeviceModel.SWITCH_S220 -> SwitchInfo.S220Info.INSTANCE
            else -> SwitchInfo.Singleton.INSTANCE
        }
    }
}
