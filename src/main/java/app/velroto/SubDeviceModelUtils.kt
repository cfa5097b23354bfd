/*
 * Converts between sub-device models and their display names and add-device view types.
 * toDisplayName adds a "Kasa " or "Tapo " prefix and stripPrefix removes it. The view-type mappers
 * return null for any model they do not cover.
 */
package app.velroto

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel
import com.jaltatia.iot.Utils.iot.DeviceUtils

internal val kasaPrefix get() = "Kasa "

internal val tapoPrefix get() = "Tapo "

internal fun toDisplayName(model: SubDeviceModel): String {
    return if (model.isKasa) {
        "$kasaPrefix${model.value()}"
    } else {
        "$tapoPrefix${model.value()}"
    }
}

/**
 * Only a leading prefix is checked, but replace then removes every occurrence of it, ignoring
 * case. Example: "Tapo T100" becomes "T100".
 */
internal fun stripPrefix(model: String): String {
    return if (model.startsWith(kasaPrefix)) {
        model.replace(kasaPrefix, "", true)
    } else if (model.startsWith(tapoPrefix)) {
        model.replace(tapoPrefix, "", true)
    } else {
        model
    }
}

/**
 * Null or empty gives null. Otherwise the base model from DeviceUtils.extractModelBase must equal
 * KH100 exactly, and anything else also gives null.
 */
internal fun String?.toHubViewType(): AddDeviceViewType? {
    var viewType: AddDeviceViewType? = null
    if (!this.isNullOrEmpty()) {
        val deviceModelStr = DeviceUtils.extractModelBase(this)
        if (deviceModelStr == "KH100") {
            viewType = AddDeviceViewType.DEVICE_SMART_HUB_KH100
        }
    }
    return viewType
}

/**
 * Nine thermostat, sensor and button models are mapped; every other model gives null.
 */
internal fun toAddDeviceViewType(model: SubDeviceModel): AddDeviceViewType? {
    return when (model) {
        SubDeviceModel.TRV_KE100 -> AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE100
        SubDeviceModel.TRV_KE110 -> AddDeviceViewType.DEVICE_SMART_THERMOSTAT_KE110
        SubDeviceModel.SENSOR_T100 -> AddDeviceViewType.DEVICE_SMART_SENSOR_T100
        SubDeviceModel.SENSOR_T110 -> AddDeviceViewType.DEVICE_SMART_SENSOR_T110
        SubDeviceModel.SENSOR_T300 -> AddDeviceViewType.DEVICE_SMART_SENSOR_T300
        SubDeviceModel.SENSOR_T310 -> AddDeviceViewType.DEVICE_SMART_SENSOR_T310
        SubDeviceModel.SENSOR_T315 -> AddDeviceViewType.DEVICE_SMART_SENSOR_T315
        SubDeviceModel.BUTTON_S200B -> AddDeviceViewType.DEVICE_SMART_SENSOR_S200B
        SubDeviceModel.BUTTON_S200D -> AddDeviceViewType.DEVICE_SMART_SENSOR_S200D
        else -> null
    }
}
